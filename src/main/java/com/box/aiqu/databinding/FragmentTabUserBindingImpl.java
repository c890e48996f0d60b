/*
 * Concrete binding for fragment_tab_user. The constructor walks the inflated tree into a 60-slot
 * array, passes slots 1–59 to the parent's fields in declaration order and keeps slot 0, the
 * ScrollView root. Its one bound expression puts the click listener on rl9: setClickListener
 * raises bit 0x1 and requests a rebind. executeBindings later copies and clears the flags under
 * the object lock, wraps the listener in a reused OnClickListenerImpl and sets that wrapper on
 * rl9. invalidateAll raises bit 0x2 so this path also runs once after construction.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public class FragmentTabUserBindingImpl extends FragmentTabUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 2–59; slot 0, the root, and slot 1, rl9, are absent here and are found
        // by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.iv_message, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.iv_user, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.iv_vip, 7);
        sViewsWithIds.put(R.id.tv_identify, 8);
        sViewsWithIds.put(R.id.tv_username, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.iv_sign, 11);
        sViewsWithIds.put(R.id.tv_sign, 12);
        sViewsWithIds.put(R.id.iv_card, 13);
        sViewsWithIds.put(R.id.iv_mouthcard_icon, 14);
        sViewsWithIds.put(R.id.tv_huiyuan, 15);
        sViewsWithIds.put(R.id.tv_card_tips, 16);
        sViewsWithIds.put(R.id.tv_card_time, 17);
        sViewsWithIds.put(R.id.ll_3, 18);
        sViewsWithIds.put(R.id.rl_ptb, 19);
        sViewsWithIds.put(R.id.tv_ptb_count, 20);
        sViewsWithIds.put(R.id.tv_ptb, 21);
        sViewsWithIds.put(R.id.ptb_open_btn, 22);
        sViewsWithIds.put(R.id.ll_gold, 23);
        sViewsWithIds.put(R.id.tv_coin_count, 24);
        sViewsWithIds.put(R.id.tv_gold, 25);
        sViewsWithIds.put(R.id.coin_open_btn, 26);
        sViewsWithIds.put(R.id.ll_balance, 27);
        sViewsWithIds.put(R.id.tv_cash_count, 28);
        sViewsWithIds.put(R.id.tv_balance, 29);
        sViewsWithIds.put(R.id.cash_open_btn, 30);
        sViewsWithIds.put(R.id.tv_task, 31);
        sViewsWithIds.put(R.id.iv_normal_func1, 32);
        sViewsWithIds.put(R.id.tv_rebate, 33);
        sViewsWithIds.put(R.id.iv_normal_func3, 34);
        sViewsWithIds.put(R.id.tv_voucher, 35);
        sViewsWithIds.put(R.id.iv_normal_func4, 36);
        sViewsWithIds.put(R.id.tv_snatch, 37);
        sViewsWithIds.put(R.id.iv_normal_func2, 38);
        sViewsWithIds.put(R.id.tv_event, 39);
        sViewsWithIds.put(R.id.iv_normal_func5, 40);
        sViewsWithIds.put(R.id.tv_gift, 41);
        sViewsWithIds.put(R.id.iv_normal_func6, 42);
        sViewsWithIds.put(R.id.tv_invite, 43);
        sViewsWithIds.put(R.id.iv_normal_func7, 44);
        sViewsWithIds.put(R.id.tv_service, 45);
        sViewsWithIds.put(R.id.iv_normal_func8, 46);
        sViewsWithIds.put(R.id.rl10, 47);
        sViewsWithIds.put(R.id.rl11, 48);
        sViewsWithIds.put(R.id.rl12, 49);
        sViewsWithIds.put(R.id.tv_introduce, 50);
        sViewsWithIds.put(R.id.iv_bottom1, 51);
        sViewsWithIds.put(R.id.tv_collection, 52);
        sViewsWithIds.put(R.id.iv_bottom2, 53);
        sViewsWithIds.put(R.id.tv_report, 54);
        sViewsWithIds.put(R.id.iv_bottom3, 55);
        sViewsWithIds.put(R.id.tv_wiki, 56);
        sViewsWithIds.put(R.id.iv_bottom4, 57);
        sViewsWithIds.put(R.id.tv_about, 58);
        sViewsWithIds.put(R.id.iv_bottom5, 59);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Created on first need and reused on later rebinds, so a pass with a non-null listener does
     * not allocate a new wrapper.
     */
    @Nullable
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public FragmentTabUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 60 is the slot count: the root, rl9 and the 58 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private FragmentTabUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slot numbers jump around; for example, the
        // first argument, cashOpenBtn, is slot 30 because R.id.cash_open_btn maps to 30.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[56]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // rl9's tag carried its slot marker for mapping and is cleared once the view is held in a
        // field.
        this.rl9.setTag(null);
        setRootTag(root);
        // Raises bit 0x2 and schedules a rebind, so the first executeBindings applies the current
        // listener, null at first, to rl9.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only; bit 0x1 belongs to setClickListener, but executeBindings
                // tests both bits together, so either one causes rl9 to be updated.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are nonzero from construction until the first executeBindings, and again
            // after each setClickListener until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the clickListener variable
        if (1 == variableId) {
            // The cast means a value that is not a View.OnClickListener throws ClassCastException
            // here.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any id other than 1 returns false, since this layout declares no other variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is stored before the bit is raised, so the rebind that follows reads the
        // new value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks under id 1, the clickListener variable.
        notifyPropertyChanged(1);
        // The actual setOnClickListener call is deferred to executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setClickListener arriving
            // during this pass raises its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers bit 0x1 (a new listener) and bit 0x2 (invalidateAll). After construction,
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null listener no wrapper is made, and the local stays null, which removes
                // rl9's listener below.
                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerOnClickAndroidViewViewOnClickListener = (((mClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickListenerOnClickAndroidViewViewOnClickListener).setValue(clickListener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // rl9 gets the wrapper, not the caller's listener, so its clicks go through
            // OnClickListenerImpl.onClick.
            this.rl9.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards each click to the listener last given to setValue; the binding keeps one instance
     * and retargets it on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value gives rl9 no listener at all instead of a wrapper
            // around null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
