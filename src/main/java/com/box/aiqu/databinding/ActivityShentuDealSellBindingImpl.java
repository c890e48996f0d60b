/*
 * Wires the shentu deal sell form's views into ActivityShentuDealSellBinding and runs an empty
 * rebind cycle, because no variable or expression is bound. mapBindings fills a 26-slot array from
 * the root view using the id-to-slot table. The private constructor casts each slot to the type
 * its superclass parameter expects. The dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public class ActivityShentuDealSellBindingImpl extends ActivityShentuDealSellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the listed order, 1 to 25. Slot 0 is absent because it holds the root,
     * which becomes sellRoot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sell_number_toolbar, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.select_zone_root, 3);
        sViewsWithIds.put(R.id.et_count, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
        sViewsWithIds.put(R.id.et_server, 6);
        sViewsWithIds.put(R.id.et_role, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.et_real_name, 9);
        sViewsWithIds.put(R.id.authentication_et_number, 10);
        sViewsWithIds.put(R.id.et_money, 11);
        sViewsWithIds.put(R.id.title_root, 12);
        sViewsWithIds.put(R.id.image_title, 13);
        sViewsWithIds.put(R.id.title_show, 14);
        sViewsWithIds.put(R.id.description_root, 15);
        sViewsWithIds.put(R.id.text_description, 16);
        sViewsWithIds.put(R.id.des_show, 17);
        sViewsWithIds.put(R.id.image_description, 18);
        sViewsWithIds.put(R.id.screenshot_root, 19);
        sViewsWithIds.put(R.id.screenshot_title_root, 20);
        sViewsWithIds.put(R.id.screenshot_des, 21);
        sViewsWithIds.put(R.id.recycler_photo, 22);
        sViewsWithIds.put(R.id.select_price_root, 23);
        sViewsWithIds.put(R.id.input_price, 24);
        sViewsWithIds.put(R.id.btn_sell, 25);
    }

    /**
     * All bits set at start, so a pending rebind is reported until executeBindings has run once.
     */
    private long mDirtyFlags = -1L;

    public ActivityShentuDealSellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root plus the 25 ids, indexes 0 to 25. btn_sell at 25 needs the last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityShentuDealSellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's name-sorted parameter order, so the indexes jump
        // around. authenticationEtNumber comes first but sits at slot 10, btnSell at 25 and
        // sellRoot at 0. A cast that disagrees with the inflated view throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root. The first
        // invalidateAll then schedules a pass.
        this.sellRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag this class sets; requestRebind then asks for executeBindings to
        // run.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is stored: every id is accepted, the value is ignored and the result is true.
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
