/*
 * Builds the concrete binding for activity_gamehall by mapping view ids to array slots, letting
 * mapBindings collect the views into 17 slots, and casting each slot into the parent's fields. A
 * single dirty bit guarded by the instance lock tracks whether a rebind is pending. Construction
 * ends with invalidateAll, and executeBindings only clears that bit, because no variables or
 * observed fields exist to push into views.
 */
package com.box.aiqu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public class ActivityGamehallBindingImpl extends ActivityGamehallBinding  {

    /**
     * Null, so no child view is handled as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 go to views with ids, each used once, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_top, 1);
        sViewsWithIds.put(R.id.ll_type, 2);
        sViewsWithIds.put(R.id.gamehall_rl_bt, 3);
        sViewsWithIds.put(R.id.gamehall_tv_bt, 4);
        sViewsWithIds.put(R.id.gamehall_img_bt, 5);
        sViewsWithIds.put(R.id.gamehall_rl_new, 6);
        sViewsWithIds.put(R.id.gamehall_new, 7);
        sViewsWithIds.put(R.id.iv_new_game, 8);
        sViewsWithIds.put(R.id.gamehall_rl_discount, 9);
        sViewsWithIds.put(R.id.gamehall_tv_discount, 10);
        sViewsWithIds.put(R.id.gamehall_img_discount, 11);
        sViewsWithIds.put(R.id.gamehall_rl_web, 12);
        sViewsWithIds.put(R.id.gamehall_tv_web, 13);
        sViewsWithIds.put(R.id.gamehall_img_web, 14);
        sViewsWithIds.put(R.id.iv_search, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGamehallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the 16 mapped views plus the root slot; it must exceed the largest slot number in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityGamehallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.gamehall_img_bt maps to 5, so gamehallImgBt is read from
        // bindings[5]; the 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );
        // Slot 0 is the root, cast to LinearLayout, so a different root type in the layout would
        // make this cast fail.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's plain tag is cleared, this binding is stored on the root so a later
        // lookup returns the same instance.
        setRootTag(root);
        // Turns the all-ones starting flag into 1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets the one flag bit under the lock before scheduling, so a pending rebind is visible at
     * once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing, because there are no variable fields, and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No cases exist, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only clears the dirty bit; views are left exactly as callers set them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
