/*
 * Fills the write-comments binding's fields from the inflated tree and keeps the root LinearLayout
 * in its own field. Construction runs mapBindings into 15 slots, casts each to its widget type,
 * tags the root and queues a first pass. No variable or expression is bound, so the overrides only
 * set, test or clear mDirtyFlags, a single bit guarded by the object's lock.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.box.aiqu.R;

public class ActivityWritecommentsBindingImpl extends ActivityWritecommentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so these 14 ids take slots 1 to 14 and mapBindings is sized 15.
        sViewsWithIds.put(R.id.writecomments_title, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.navigation_title, 3);
        sViewsWithIds.put(R.id.btn_comment_rule, 4);
        sViewsWithIds.put(R.id.deliver, 5);
        sViewsWithIds.put(R.id.writecomments_cardview, 6);
        sViewsWithIds.put(R.id.rating, 7);
        sViewsWithIds.put(R.id.writecomments_content, 8);
        sViewsWithIds.put(R.id.recycler_photo, 9);
        sViewsWithIds.put(R.id.tv_quick1, 10);
        sViewsWithIds.put(R.id.tv_quick2, 11);
        sViewsWithIds.put(R.id.tv_quick3, 12);
        sViewsWithIds.put(R.id.tv_quick4, 13);
        sViewsWithIds.put(R.id.writecomments_send, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWritecommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWritecommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, so btnCommentRule takes slot 4 first and
        // writecommentsTitle takes slot 1 last; a type mismatch here throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that mapping is done and the root is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones flags from the field initializer to 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, including the initial all-ones value, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
