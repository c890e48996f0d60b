/*
 * Finds the views of the fragment_taskcenter layout in one pass over the root and hands them to
 * the parent constructor, then tracks only whether a rebind is pending. A static table maps each
 * view id to a slot in the array that mapBindings fills, with slot 0 holding the root ScrollView.
 * No variables or observable fields are bound, so executeBindings clears the dirty flag and
 * changes no view. After its initializer, mDirtyFlags is read and written only under the instance
 * lock.
 */
package com.box.aiqu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public class FragmentTaskcenterBindingImpl extends FragmentTaskcenterBinding {

    /**
     * Null, so mapBindings receives no included layouts to bind as separate child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slots run 1 to 49
     * without a gap, and slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.bg takes slot 1, so bindings[1] becomes the bg field, the first view
        // argument of the parent constructor.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.taskcenter_tv_title, 2);
        sViewsWithIds.put(R.id.taskcenter_rl_upgrade, 3);
        sViewsWithIds.put(R.id.taskcenter_img_userlogo, 4);
        sViewsWithIds.put(R.id.btn_user_center, 5);
        sViewsWithIds.put(R.id.taskcenter_img_line, 6);
        sViewsWithIds.put(R.id.taskcenter_tv_goldcoinuse, 7);
        sViewsWithIds.put(R.id.iv_gold, 8);
        sViewsWithIds.put(R.id.taskcenter_tv_goidnum, 9);
        sViewsWithIds.put(R.id.tv_refresh, 10);
        sViewsWithIds.put(R.id.tv_exchange, 11);
        sViewsWithIds.put(R.id.taskcenter_rl_qd, 12);
        sViewsWithIds.put(R.id.taskcenter_img_qd, 13);
        sViewsWithIds.put(R.id.taskcenter_tv_qdhint, 14);
        sViewsWithIds.put(R.id.taskcenter_tv_qdtext, 15);
        sViewsWithIds.put(R.id.taskcenter_img_qdmore, 16);
        sViewsWithIds.put(R.id.taskcenter_tv_qd_finish, 17);
        sViewsWithIds.put(R.id.taskcenter_img_qd_finish, 18);
        sViewsWithIds.put(R.id.taskcenter_rl_novice, 19);
        sViewsWithIds.put(R.id.taskcenter_img_novice, 20);
        sViewsWithIds.put(R.id.taskcenter_tv_novicehint, 21);
        sViewsWithIds.put(R.id.taskcenter_tv_novicetext, 22);
        sViewsWithIds.put(R.id.taskcenter_img_novicemore, 23);
        sViewsWithIds.put(R.id.taskcenter_tv_novice_finish, 24);
        sViewsWithIds.put(R.id.taskcenter_img_novice_finish, 25);
        sViewsWithIds.put(R.id.taskcenter_rl_task, 26);
        sViewsWithIds.put(R.id.taskcenter_img_task, 27);
        sViewsWithIds.put(R.id.taskcenter_tv_taskhint, 28);
        sViewsWithIds.put(R.id.taskcenter_tv_tasktext, 29);
        sViewsWithIds.put(R.id.taskcenter_img_taskmore, 30);
        sViewsWithIds.put(R.id.taskcenter_tv_task_finish, 31);
        sViewsWithIds.put(R.id.taskcenter_img_task_finish, 32);
        sViewsWithIds.put(R.id.taskcenter_try_task, 33);
        sViewsWithIds.put(R.id.taskcenter_tryimg_task, 34);
        sViewsWithIds.put(R.id.taskcenter_trytv_taskhint, 35);
        sViewsWithIds.put(R.id.taskcenter_trytv_tasktext, 36);
        sViewsWithIds.put(R.id.taskcenter_tryimg_taskmore, 37);
        sViewsWithIds.put(R.id.taskcenter_trytv_task_finish, 38);
        sViewsWithIds.put(R.id.taskcenter_tryimg_task_finish, 39);
        sViewsWithIds.put(R.id.rl_5, 40);
        sViewsWithIds.put(R.id.iv5, 41);
        sViewsWithIds.put(R.id.tv5, 42);
        sViewsWithIds.put(R.id.tv5_hint, 43);
        sViewsWithIds.put(R.id.iv_5_right, 44);
        sViewsWithIds.put(R.id.rl_6, 45);
        sViewsWithIds.put(R.id.iv6, 46);
        sViewsWithIds.put(R.id.tv6, 47);
        sViewsWithIds.put(R.id.tv6_hint, 48);
        sViewsWithIds.put(R.id.iv_6_right, 49);
    }
    /**
     * The root ScrollView from slot 0; no public field exposes it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 50 is the array length: the root in slot 0 plus the 49 mapped ids. Adding an id therefore
     * means adding a table entry and raising this count.
     */
    public FragmentTaskcenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it in the parent's parameter order, which
     * differs from slot order. For example, the second argument, btnUserCenter, comes from
     * bindings[5]. A view of the wrong class in a slot throws ClassCastException here.
     */
    private FragmentTaskcenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears any tag on the root ScrollView; setRootTag then records this binding on the root
        // so DataBindingUtil can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a first rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // each read or write.
        synchronized(this) {
                // Only bit 0 is used; it is the single flag for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is no observable whose change could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind; there are no expressions to evaluate, so no
            // view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at all ones. Java runs this initializer after the parent constructor returns and
     * before the rest of this constructor, where invalidateAll overwrites it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
