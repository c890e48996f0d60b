/*
 * Binds the views of a TabTypeFragment from a source view into the fragment's fields, and sends
 * clicks on four of those views to the fragment's onViewClicked method. The constructor does every
 * lookup at once, so a missing id or a wrong view type fails during binding rather than later. The
 * four private view references are kept only so that unbind can detach their click listeners.
 * unbind then clears the fragment's fields and this object's references, and it may run only once.
 */
package com.box.aiqu.activity.hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class TabTypeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so it also records whether the bindings are
     * still live.
     */
    private TabTypeFragment target;
    private View viewGamehallRlBt;
    private View viewGamehallRlDis;
    private View viewGamehallRlWeb;
    /**
     * The search view gets no field on the fragment, so this is the only reference unbind has for
     * removing its listener.
     */
    private View viewIvSearch;

    @UiThread
    public TabTypeFragment_ViewBinding(final TabTypeFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView and its typed variant throw an IllegalStateException that quotes
        // the description string when the id is absent. castView throws the same way when the view
        // is not of the requested class.
        target.gamehallTvBt = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_bt, "field 'gamehallTvBt'", TextView.class);
        target.gamehallImgBt = Utils.findRequiredView(source, R.id.gamehall_img_bt, "field 'gamehallImgBt'");
        // One lookup serves both the typed field and the click listener. castView checks that the
        // view is a RelativeLayout before it is stored.
        view = Utils.findRequiredView(source, R.id.gamehall_rl_bt, "field 'gamehallRlBt' and method 'onViewClicked'");
        target.gamehallRlBt = Utils.castView(view, R.id.gamehall_rl_bt, "field 'gamehallRlBt'", RelativeLayout.class);
        viewGamehallRlBt = view;
        // DebouncingOnClickListener ignores further clicks until its reset has been posted to the
        // main thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four handlers call the same method with the clicked view, so onViewClicked
                // has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.gamehallTvDis = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_discount, "field 'gamehallTvDis'", TextView.class);
        target.gamehallImgDis = Utils.findRequiredView(source, R.id.gamehall_img_discount, "field 'gamehallImgDis'");
        view = Utils.findRequiredView(source, R.id.gamehall_rl_discount, "field 'gamehallRlDis' and method 'onViewClicked'");
        target.gamehallRlDis = Utils.castView(view, R.id.gamehall_rl_discount, "field 'gamehallRlDis'", RelativeLayout.class);
        viewGamehallRlDis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.gamehallTvWeb = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_web, "field 'gamehallTvWeb'", TextView.class);
        target.gamehallImgWeb = Utils.findRequiredView(source, R.id.gamehall_img_web, "field 'gamehallImgWeb'");
        view = Utils.findRequiredView(source, R.id.gamehall_rl_web, "field 'gamehallRlWeb' and method 'onViewClicked'");
        target.gamehallRlWeb = Utils.castView(view, R.id.gamehall_rl_web, "field 'gamehallRlWeb'", RelativeLayout.class);
        viewGamehallRlWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // This view is bound only for its click method and is never stored on the fragment, so it
        // is not passed through castView.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabTypeFragment target = this.target;
        // A second call to unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gamehallTvBt = null;
        target.gamehallImgBt = null;
        target.gamehallRlBt = null;
        target.gamehallTvDis = null;
        target.gamehallImgDis = null;
        target.gamehallRlDis = null;
        target.gamehallTvWeb = null;
        target.gamehallImgWeb = null;
        target.gamehallRlWeb = null;
        target.ll_type = null;
        target.viewPager = null;

        // Removing the anonymous listeners breaks their hold on the fragment they captured, so the
        // views no longer reference it after unbind.
        viewGamehallRlBt.setOnClickListener(null);
        viewGamehallRlBt = null;
        viewGamehallRlDis.setOnClickListener(null);
        viewGamehallRlDis = null;
        viewGamehallRlWeb.setOnClickListener(null);
        viewGamehallRlWeb = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
