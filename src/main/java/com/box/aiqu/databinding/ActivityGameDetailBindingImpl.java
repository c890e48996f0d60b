/*
 * Builds the concrete binding for activity_game_detail. A static table gives each view id a slot
 * number, mapBindings walks the root view into a 37-slot array using that table, and the private
 * constructor casts each slot into the matching parent-class field. There are no variables or
 * observed fields, so the dirty flag only records whether a rebind is pending; executeBindings
 * clears it and changes no view. invalidateAll runs at the end of construction, so each new
 * instance starts with one pending rebind.
 */
package com.box.aiqu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public class ActivityGameDetailBindingImpl extends ActivityGameDetailBinding  {

    /**
     * Null, so mapBindings treats no child view as an included layout with a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is a view's id resource, value is its slot in the bindings array; slot 0 is kept for
        // the root, so the values run 1 to 36 with no gaps or repeats.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.cl_bg, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.cl_game, 5);
        sViewsWithIds.put(R.id.iv_game, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.tv_number, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.ll_welfare, 11);
        sViewsWithIds.put(R.id.ll_star, 12);
        sViewsWithIds.put(R.id.ll_score, 13);
        sViewsWithIds.put(R.id.tv_score, 14);
        sViewsWithIds.put(R.id.tv_score_1, 15);
        sViewsWithIds.put(R.id.rating, 16);
        sViewsWithIds.put(R.id.tv_rating_number, 17);
        // Worked example: R.id.btn_sell maps to 18, so the constructor reads btnSell from
        // bindings[18].
        sViewsWithIds.put(R.id.btn_sell, 18);
        sViewsWithIds.put(R.id.ll_discount, 19);
        sViewsWithIds.put(R.id.tv_discount_title, 20);
        sViewsWithIds.put(R.id.tv_discount, 21);
        sViewsWithIds.put(R.id.tv_second_discount, 22);
        sViewsWithIds.put(R.id.rl_deduction, 23);
        sViewsWithIds.put(R.id.iv_deduction, 24);
        sViewsWithIds.put(R.id.tv_deduction1, 25);
        sViewsWithIds.put(R.id.tv_deduction_money, 26);
        sViewsWithIds.put(R.id.tv_deduction_count, 27);
        sViewsWithIds.put(R.id.iv_right, 28);
        sViewsWithIds.put(R.id.game_detail_toolbar, 29);
        sViewsWithIds.put(R.id.tab, 30);
        sViewsWithIds.put(R.id.vp, 31);
        sViewsWithIds.put(R.id.v1, 32);
        sViewsWithIds.put(R.id.tv_collect, 33);
        sViewsWithIds.put(R.id.tv_comment, 34);
        sViewsWithIds.put(R.id.tv_download, 35);
        sViewsWithIds.put(R.id.tv_booking, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills 37 entries, 36 id-mapped views plus the root, and passes them on; 37 must
     * stay one more than the largest slot in sViewsWithIds or the highest slot has no room.
     */
    public ActivityGameDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument reads the slot its id was given above, listed in the parent constructor's
     * parameter order; the 0 means no observable fields are registered, matching the empty
     * onFieldChange.
     */
    private ActivityGameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.google.android.material.tabs.TabLayout) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.box.aiqu.view.DownloadProgressButton) bindings[35]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[32]
            , (com.box.aiqu.view.CustomViewPager) bindings[31]
            );
        // Slot 0 holds the root view itself, cast to RelativeLayout; the cast fails if the root of
        // the layout is some other type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag now that mapping has read it; setRootTag then stores this
        // binding on the root so a later lookup of the view's binding returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag used; it is set under the lock before requestRebind, so
     * hasPendingBindings reports true until executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flag is checked, since there are no included bindings whose pending
     * state would count too.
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
     * No variable fields exist here, so nothing is stored and true comes back for any id and any
     * value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has no cases, so no field change ever starts a rebind and the result is always
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets the flag; with no expressions to evaluate, views keep whatever values callers
     * set on them directly.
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
