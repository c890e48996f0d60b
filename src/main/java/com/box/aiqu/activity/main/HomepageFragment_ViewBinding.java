/*
 * Connects HomepageFragment's view fields to views found by id under a given root and routes
 * clicks from nine views to target.onViewClicked, then undoes all of it in unbind. The constructor
 * looks up each required view, casting it where the field has a specific type; the quoted
 * description string is what Utils uses to describe a missing or mistyped view. The nine clickable
 * views are also kept in fields of this class so unbind can detach their listeners; three of them
 * are stored on the target as well (tvGivingGet, iv_first_pay, iv_server), while the other six are
 * held only here. unbind works once: it clears the target's fields and the listeners, and a second
 * call throws.
 */
package com.box.aiqu.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.box.aiqu.R;

/**
 * @Desc: HomepageFragment的视图绑定
 */
public class HomepageFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null marks the binding as already cleared.
     */
    private HomepageFragment target;

    /**
     * Each of these holds a view that was given a click listener, so unbind can remove the
     * listener from that exact instance.
     */
    private View view2131297982;
    private View view2131296948;
    private View view2131297010;
    private View view2131298142;
    private View view2131298117;
    private View view2131298043;
    private View view2131298140;
    private View view2131297956;
    private View view2131298021;

    /**
     * Must run on the UI thread; source is the root whose subtree holds every id looked up below,
     * and a missing required view makes the lookup throw.
     */
    @UiThread
    public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
        this.target = target;

        // Fields are assigned in order, so if one lookup throws, the fields before it stay set and
        // those after it stay unset.
        target.rvGiving = Utils.findRequiredViewAsType(source, R.id.rv_giving, "field 'rvGiving'", RecyclerView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.cbTab = Utils.findRequiredViewAsType(source, R.id.cb_tab, "field 'cbTab'", ConvenientBanner.class);
        target.llGameWeek = Utils.findRequiredViewAsType(source, R.id.ll_game_week, "field 'llGameWeek'", LinearLayout.class);
        target.llGameHot2 = Utils.findRequiredViewAsType(source, R.id.ll_game_hot2, "field 'llGameHot2'", LinearLayout.class);
        target.llGameHot = Utils.findRequiredViewAsType(source, R.id.ll_game_hot, "field 'llGameHot'", LinearLayout.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        target.llClub1 = Utils.findRequiredViewAsType(source, R.id.ll_club_1, "field 'llClub1'", LinearLayout.class);
        target.llClub2 = Utils.findRequiredViewAsType(source, R.id.ll_club_2, "field 'llClub2'", LinearLayout.class);
        target.llClub3 = Utils.findRequiredViewAsType(source, R.id.ll_club_3, "field 'llClub3'", LinearLayout.class);
        target.llClub4 = Utils.findRequiredViewAsType(source, R.id.ll_club_4, "field 'llClub4'", LinearLayout.class);
        target.llClub5 = Utils.findRequiredViewAsType(source, R.id.ll_club_5, "field 'llClub5'", LinearLayout.class);
        target.llClub6 = Utils.findRequiredViewAsType(source, R.id.ll_club_6, "field 'llClub6'", LinearLayout.class);
        target.clGiving = Utils.findRequiredViewAsType(source, R.id.cl_giving, "field 'clGiving'", ConstraintLayout.class);
        target.tvGivingTitle = Utils.findRequiredViewAsType(source, R.id.tv_giving_title, "field 'tvGivingTitle'", TextView.class);
        target.tvGivingDescribe = Utils.findRequiredViewAsType(source, R.id.tv_giving_describe, "field 'tvGivingDescribe'", TextView.class);
        target.tv_giving_number = Utils.findRequiredViewAsType(source, R.id.tv_giving_number, "field 'tv_giving_number'", TextView.class);
        // Looked up as a plain View first so the same instance can receive the listener and be
        // kept for unbind; castView then checks that it is a TextView before it is stored on the
        // target.
        view2131297982 = Utils.findRequiredView(source, R.id.tv_giving_get, "field 'tvGivingGet' and method 'onViewClicked'");
        target.tvGivingGet = Utils.castView(view2131297982, R.id.tv_giving_get, "field 'tvGivingGet'", TextView.class);
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        view2131297982.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view calls the same handler, so onViewClicked must tell them apart
                // from the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.rvNewGame = Utils.findRequiredViewAsType(source, R.id.rv_new_game, "field 'rvNewGame'", RecyclerView.class);
        target.rvPreOpen = Utils.findRequiredViewAsType(source, R.id.rv_pre_open, "field 'rvPreOpen'", RecyclerView.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
        target.tvTitleNewGame = Utils.findRequiredViewAsType(source, R.id.tv_title_new_game, "field 'tvTitleNewGame'", TextView.class);
        target.tvTitlePreOpen = Utils.findRequiredViewAsType(source, R.id.tv_title_pre_open, "field 'tvTitlePreOpen'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        // The field holds a SwipeRefreshLayout found at id swipe_container, whatever its name
        // suggests.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'smartRefreshLayout'", SwipeRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.game_nsv, "field 'nestedScrollView'", NestedScrollView.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'flipper'", AdapterViewFlipper.class);
        // iv_first_pay and iv_server below follow the same pattern as tvGivingGet: kept here for
        // unbinding and also cast and stored on the target.
        view2131296948 = Utils.findRequiredView(source, R.id.iv_first_pay, "field 'iv_first_pay' and method 'onViewClicked'");
        target.iv_first_pay = Utils.castView(view2131296948, R.id.iv_first_pay, "field 'iv_first_pay'", ImageView.class);
        view2131296948.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297010 = Utils.findRequiredView(source, R.id.iv_server, "field 'iv_server' and method 'onViewClicked'");
        target.iv_server = Utils.castView(view2131297010, R.id.iv_server, "field 'iv_server'", ImageView.class);
        view2131297010.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        // From here on, the clickable views have no field on the target; the listener and the
        // reference kept in this class are their only bindings.
        view2131298142 = Utils.findRequiredView(source, R.id.tv_voucher, "method 'onViewClicked'");
        view2131298142.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298117 = Utils.findRequiredView(source, R.id.tv_task, "method 'onViewClicked'");
        view2131298117.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298043 = Utils.findRequiredView(source, R.id.tv_points, "method 'onViewClicked'");
        view2131298043.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298140 = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
        view2131298140.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297956 = Utils.findRequiredView(source, R.id.tv_event, "method 'onViewClicked'");
        view2131297956.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298021 = Utils.findRequiredView(source, R.id.tv_new_game_more, "method 'onViewClicked'");
        view2131298021.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageFragment target = this.target;
        // The guard makes a second call fail at once instead of running the clearing steps against
        // a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first and the local copy is used for the rest, so the binding
        // counts as cleared from this point on.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old views, so they can
        // be collected while the fragment object lives on.
        target.rvGiving = null;
        target.rvRecommend = null;
        target.cbTab = null;
        target.llGameWeek = null;
        target.llGameHot2 = null;
        target.llGameHot = null;
        target.llFirst = null;
        target.llClub1 = null;
        target.llClub2 = null;
        target.llClub3 = null;
        target.llClub4 = null;
        target.llClub5 = null;
        target.llClub6 = null;
        target.clGiving = null;
        target.tvGivingTitle = null;
        target.tvGivingDescribe = null;
        target.tv_giving_number = null;
        target.tvGivingGet = null;
        target.rvNewGame = null;
        target.rvPreOpen = null;
        target.rvVideo = null;
        target.rvClassification = null;
        target.tvTitleNewGame = null;
        target.tvTitlePreOpen = null;
        target.tvVideo = null;
        target.smartRefreshLayout = null;
        target.nestedScrollView = null;
        target.flipper = null;
        target.iv_first_pay = null;
        target.iv_server = null;
        target.rl_content = null;

        // Each listener captures target, so it is removed from the view before the reference is
        // dropped; otherwise the view would keep the fragment reachable through it.
        view2131297982.setOnClickListener(null);
        view2131297982 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
        view2131298142.setOnClickListener(null);
        view2131298142 = null;
        view2131298117.setOnClickListener(null);
        view2131298117 = null;
        view2131298043.setOnClickListener(null);
        view2131298043 = null;
        view2131298140.setOnClickListener(null);
        view2131298140 = null;
        view2131297956.setOnClickListener(null);
        view2131297956 = null;
        view2131298021.setOnClickListener(null);
        view2131298021 = null;
    }
}
