/*
 * Builds the concrete binding for activity_download_detail by finding 29 views under the root and
 * passing them to the base constructor. The public constructor runs mapBindings with the static
 * table that maps view ids to slots. The private constructor casts each slot to its field's type,
 * tags the root and schedules a first pass with invalidateAll. No variables or observable fields
 * are declared, so a binding pass only clears mDirtyFlags. After that, hasPendingBindings reports
 * false until invalidateAll is called again.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public class ActivityDownloadDetailBindingImpl extends ActivityDownloadDetailBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id the slot index it gets in the bindings array. Slots 1 to 28 are listed
     * here, and slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so a binding counts as pending before the constructor's invalidateAll runs.
     * Every read and write is done under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register_back, 1);
        sViewsWithIds.put(R.id.register_divider, 2);
        sViewsWithIds.put(R.id.phone_register, 3);
        sViewsWithIds.put(R.id.tv_phone_register, 4);
        sViewsWithIds.put(R.id.phone_view, 5);
        sViewsWithIds.put(R.id.normal_register, 6);
        sViewsWithIds.put(R.id.tv_normal_register, 7);
        sViewsWithIds.put(R.id.normal_view, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.rl_username, 10);
        sViewsWithIds.put(R.id.rg_et_username, 11);
        sViewsWithIds.put(R.id.rl_yzm, 12);
        sViewsWithIds.put(R.id.et_yzm, 13);
        sViewsWithIds.put(R.id.register_send, 14);
        sViewsWithIds.put(R.id.rl_pwd, 15);
        sViewsWithIds.put(R.id.et_pwd, 16);
        sViewsWithIds.put(R.id.iv_pwdishow, 17);
        sViewsWithIds.put(R.id.rl_retext, 18);
        sViewsWithIds.put(R.id.ll_agreement, 19);
        sViewsWithIds.put(R.id.iv_agree, 20);
        sViewsWithIds.put(R.id.tv_user_aggrement, 21);
        sViewsWithIds.put(R.id.checkbox, 22);
        sViewsWithIds.put(R.id.tv_agreement, 23);
        sViewsWithIds.put(R.id.btn_login, 24);
        sViewsWithIds.put(R.id.register_tv_got, 25);
        sViewsWithIds.put(R.id.register_tv_backlogin, 26);
        sViewsWithIds.put(R.id.tv_other_loginway, 27);
        sViewsWithIds.put(R.id.tv_change, 28);
    }

    public ActivityDownloadDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length: 28 listed slots plus the root in slot 0. For example,
        // R.id.btn_login maps to 24, so bindings[24] becomes btnLogin.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base-constructor order, not slot order. The first parameter, btnLogin,
        // takes bindings[24], and rlGroup takes bindings[0]. The 0 means no local observable
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[22]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            );
        // Removes the tag the layout put on the root to mark it for mapping, freeing the tag for
        // other use.
        this.rlGroup.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here, and executeBindings clears all bits together,
                // whichever are set.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It posts the pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1.
            if (mDirtyFlags != 0) {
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
        // With zero local fields no id can arrive here, so every call returns false and no rebind
        // is requested.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Resetting to 0 ends the pending state. There are no expressions, so no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
