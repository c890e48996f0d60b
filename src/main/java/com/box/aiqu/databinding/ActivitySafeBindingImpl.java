/*
 * Concrete binding for activity_safe that finds each identified view once, stores it in the
 * inherited fields and then runs an empty binding pass. A static table maps view ids to slots in
 * the array that mapBindings fills, and the private constructor casts each slot to the type the
 * parent constructor expects. A single dirty-flag word is guarded by synchronizing on this.
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it, because there
 * are no expressions to evaluate.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.box.aiqu.R;

public class ActivitySafeBindingImpl extends ActivitySafeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slot numbers must be unique and below the 34 passed to mapBindings. Slot 0 is left out
        // because it holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.safe_navigation, 1);
        sViewsWithIds.put(R.id.safe_tv_username, 2);
        sViewsWithIds.put(R.id.rl_user_icon, 3);
        sViewsWithIds.put(R.id.tv_sdownload, 4);
        sViewsWithIds.put(R.id.user_iv_icon, 5);
        sViewsWithIds.put(R.id.safe_rl_nicheng, 6);
        sViewsWithIds.put(R.id.iv_indicator_nicheng, 7);
        sViewsWithIds.put(R.id.tv_nike_name, 8);
        sViewsWithIds.put(R.id.safe_rl_qq, 9);
        sViewsWithIds.put(R.id.iv_indicator_qq, 10);
        sViewsWithIds.put(R.id.tv_qq, 11);
        sViewsWithIds.put(R.id.rl_bind, 12);
        sViewsWithIds.put(R.id.tv_download, 13);
        sViewsWithIds.put(R.id.tv_bind_state, 14);
        sViewsWithIds.put(R.id.iv_indicator_download, 15);
        sViewsWithIds.put(R.id.rl_password, 16);
        sViewsWithIds.put(R.id.tv_mygift, 17);
        sViewsWithIds.put(R.id.iv_indicator_gift, 18);
        sViewsWithIds.put(R.id.safe_rl_rz, 19);
        sViewsWithIds.put(R.id.iv_indicator_rz, 20);
        sViewsWithIds.put(R.id.safe_tv_rzhint, 21);
        sViewsWithIds.put(R.id.safe_rl_skin, 22);
        sViewsWithIds.put(R.id.iv_indicator_skin, 23);
        sViewsWithIds.put(R.id.safe_tv_skin, 24);
        sViewsWithIds.put(R.id.top_switch, 25);
        sViewsWithIds.put(R.id.iv_switch_zhendong, 26);
        sViewsWithIds.put(R.id.tv_clear, 27);
        sViewsWithIds.put(R.id.iv_disclaimer_indicator, 28);
        sViewsWithIds.put(R.id.iv_user_grant_indicator, 29);
        sViewsWithIds.put(R.id.iv_juveniles_indicator, 30);
        sViewsWithIds.put(R.id.rl_about, 31);
        sViewsWithIds.put(R.id.tv_version, 32);
        sViewsWithIds.put(R.id.tv_logout, 33);
    }

    public ActivitySafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 34 slots break down as follows: the 33 ids in the table take slots 1 to 33, and slot
        // 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivitySafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // R.id.iv_disclaimer_indicator was given slot 28, so bindings[28] is the second view
        // argument and becomes ivDisclaimerIndicator. A localFieldCount of 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the root's plain tag after mapping. setRootTag then attaches this binding to
        // root, and invalidateAll schedules the first pass.
        this.activitySafe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialization sets every bit before the constructor body runs. This
                // narrows the word to bit 0, which alone still counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due. The lock makes this read see the latest value
            // written by invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work of a pass. After it, hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
