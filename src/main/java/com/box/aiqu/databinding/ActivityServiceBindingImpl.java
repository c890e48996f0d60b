/*
 * Connects the service screen's layout to its views, with no variables or expressions bound. A
 * static table maps each view id to a slot in the array that mapBindings fills from the root view.
 * The private constructor passes those slots to the superclass in that constructor's parameter
 * order. The rebind cycle only moves one dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public class ActivityServiceBindingImpl extends ActivityServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indexes into the bindings array. Numbering starts at 1
     * because slot 0 holds the root view, activityService.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_kefu, 1);
        sViewsWithIds.put(R.id.btn_atention, 2);
        sViewsWithIds.put(R.id.ll_time, 3);
        sViewsWithIds.put(R.id.tv_1, 4);
        sViewsWithIds.put(R.id.tv_2, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.rl_vip, 7);
        sViewsWithIds.put(R.id.iv_flag, 8);
        sViewsWithIds.put(R.id.ll_card, 9);
        sViewsWithIds.put(R.id.rv_2, 10);
        sViewsWithIds.put(R.id.tv_customer_qq, 11);
        sViewsWithIds.put(R.id.service_btn_qq, 12);
        sViewsWithIds.put(R.id.tv_player_group, 13);
        sViewsWithIds.put(R.id.service_btn_group, 14);
        sViewsWithIds.put(R.id.service_wechat, 15);
        sViewsWithIds.put(R.id.tv_wechat, 16);
        sViewsWithIds.put(R.id.wechat_btn, 17);
        sViewsWithIds.put(R.id.rv_complaint, 18);
        sViewsWithIds.put(R.id.service_iv_complaint, 19);
        sViewsWithIds.put(R.id.tv_complaint_qq, 20);
        sViewsWithIds.put(R.id.tv_phone_2, 21);
        sViewsWithIds.put(R.id.tv_3, 22);
        sViewsWithIds.put(R.id.service_btn_complaint, 23);
        sViewsWithIds.put(R.id.iv_back, 24);
    }

    /**
     * -1L sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings. After that, only bit 0x1 is ever set again.
     */
    private long mDirtyFlags = -1L;

    public ActivityServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: the root plus the 24 ids in sViewsWithIds, covering indexes 0 to
        // 24. A smaller count would leave no slot for iv_back at 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the superclass parameter at that position, taking the slot that
        // sViewsWithIds gave the id. For example, bindings[2] is btn_atention as a Button and
        // bindings[24] is iv_back as an ImageView. The 0 is the count of observed local fields,
        // which fits onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[17]
            );
        // The root's tag is cleared, then setRootTag ties this binding to the root view.
        // invalidateAll then queues the first pass.
        this.activityService.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this object's lock, here, in
        // hasPendingBindings and in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value, stores nothing and reports true. Nothing in this class reads a
     * variable.
     */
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
            mDirtyFlags = 0;
        }
    }
}
