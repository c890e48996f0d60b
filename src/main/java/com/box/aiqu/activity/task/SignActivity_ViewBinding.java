/*
 * Wires the views of SignActivity's sign-in screen into the activity's fields and hooks two
 * clickable views to its onViewClicked. The constructor looks up each view by id under a root view
 * and stores it in the matching field. It also keeps the two clickable views in its own fields.
 * Unbind clears every activity field and detaches both listeners. Both click paths call the same
 * method with the clicked view, so the activity tells them apart by that view. The binding must be
 * built after the layout is in place and can be unbound only once.
 */
package com.box.aiqu.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class SignActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SignActivity target;

    /**
     * The two clickable views, held so unbind can remove their listeners; the second one has no
     * activity field of its own.
     */
    private View view2131296507;
    private View view2131296505;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target) {
        // Searches the whole window's decor view, so every bound id must be inside the activity's
        // current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method when the id is absent,
        // and castView then fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.daily_tv_signin, "field 'dailyTvSignin' and method 'onViewClicked'");
        target.dailyTvSignin = Utils.castView(view, R.id.daily_tv_signin, "field 'dailyTvSignin'", TextView.class);
        view2131296507 = view;
        // DebouncingOnClickListener drops a click that follows an accepted one before its posted
        // re-enable step runs, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // There are seven numbered slots, bound in order 1 to 7, each as a TextView, an ImageView,
        // a LinearLayout and a gold TextView. A missing id or a wrong widget type fails the whole
        // binding at that slot.
        target.signTv1 = Utils.findRequiredViewAsType(source, R.id.sign_tv_1, "field 'signTv1'", TextView.class);
        target.signImg1 = Utils.findRequiredViewAsType(source, R.id.sign_img_1, "field 'signImg1'", ImageView.class);
        target.signLl1 = Utils.findRequiredViewAsType(source, R.id.sign_ll_1, "field 'signLl1'", LinearLayout.class);
        target.signGold1 = Utils.findRequiredViewAsType(source, R.id.sign_gold_1, "field 'signGold1'", TextView.class);
        target.signTv2 = Utils.findRequiredViewAsType(source, R.id.sign_tv_2, "field 'signTv2'", TextView.class);
        target.signImg2 = Utils.findRequiredViewAsType(source, R.id.sign_img_2, "field 'signImg2'", ImageView.class);
        target.signLl2 = Utils.findRequiredViewAsType(source, R.id.sign_ll_2, "field 'signLl2'", LinearLayout.class);
        target.signGold2 = Utils.findRequiredViewAsType(source, R.id.sign_gold_2, "field 'signGold2'", TextView.class);
        target.signTv3 = Utils.findRequiredViewAsType(source, R.id.sign_tv_3, "field 'signTv3'", TextView.class);
        target.signImg3 = Utils.findRequiredViewAsType(source, R.id.sign_img_3, "field 'signImg3'", ImageView.class);
        target.signLl3 = Utils.findRequiredViewAsType(source, R.id.sign_ll_3, "field 'signLl3'", LinearLayout.class);
        target.signGold3 = Utils.findRequiredViewAsType(source, R.id.sign_gold_3, "field 'signGold3'", TextView.class);
        target.signTv4 = Utils.findRequiredViewAsType(source, R.id.sign_tv_4, "field 'signTv4'", TextView.class);
        target.signImg4 = Utils.findRequiredViewAsType(source, R.id.sign_img_4, "field 'signImg4'", ImageView.class);
        target.signLl4 = Utils.findRequiredViewAsType(source, R.id.sign_ll_4, "field 'signLl4'", LinearLayout.class);
        target.signGold4 = Utils.findRequiredViewAsType(source, R.id.sign_gold_4, "field 'signGold4'", TextView.class);
        target.signTv5 = Utils.findRequiredViewAsType(source, R.id.sign_tv_5, "field 'signTv5'", TextView.class);
        target.signImg5 = Utils.findRequiredViewAsType(source, R.id.sign_img_5, "field 'signImg5'", ImageView.class);
        target.signLl5 = Utils.findRequiredViewAsType(source, R.id.sign_ll_5, "field 'signLl5'", LinearLayout.class);
        target.signGold5 = Utils.findRequiredViewAsType(source, R.id.sign_gold_5, "field 'signGold5'", TextView.class);
        target.signTv6 = Utils.findRequiredViewAsType(source, R.id.sign_tv_6, "field 'signTv6'", TextView.class);
        target.signImg6 = Utils.findRequiredViewAsType(source, R.id.sign_img_6, "field 'signImg6'", ImageView.class);
        target.signLl6 = Utils.findRequiredViewAsType(source, R.id.sign_ll_6, "field 'signLl6'", LinearLayout.class);
        target.signGold6 = Utils.findRequiredViewAsType(source, R.id.sign_gold_6, "field 'signGold6'", TextView.class);
        target.signTv7 = Utils.findRequiredViewAsType(source, R.id.sign_tv_7, "field 'signTv7'", TextView.class);
        target.signImg7 = Utils.findRequiredViewAsType(source, R.id.sign_img_7, "field 'signImg7'", ImageView.class);
        target.signLl7 = Utils.findRequiredViewAsType(source, R.id.sign_ll_7, "field 'signLl7'", LinearLayout.class);
        target.signGold7 = Utils.findRequiredViewAsType(source, R.id.sign_gold_7, "field 'signGold7'", TextView.class);
        target.dailyQddays = Utils.findRequiredViewAsType(source, R.id.daily_qddays, "field 'dailyQddays'", TextView.class);
        // The todayCoinTv field is filled from the daily_qdhint id, not from an id matching its
        // name.
        target.todayCoinTv = Utils.findRequiredViewAsType(source, R.id.daily_qdhint, "field 'todayCoinTv'", TextView.class);
        // Bound only for its click, with no activity field, so the description string lists just
        // the method.
        view = Utils.findRequiredView(source, R.id.daily_tomall, "method 'onViewClicked'");
        view2131296505 = view;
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
        SignActivity target = this.target;
        // Reading the field into a local first lets the activity's fields be cleared after
        // this.target has been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, including all seven slot groups, so
        // the activity keeps no view references after unbind.
        target.dailyTvSignin = null;
        target.signTv1 = null;
        target.signImg1 = null;
        target.signLl1 = null;
        target.signGold1 = null;
        target.signTv2 = null;
        target.signImg2 = null;
        target.signLl2 = null;
        target.signGold2 = null;
        target.signTv3 = null;
        target.signImg3 = null;
        target.signLl3 = null;
        target.signGold3 = null;
        target.signTv4 = null;
        target.signImg4 = null;
        target.signLl4 = null;
        target.signGold4 = null;
        target.signTv5 = null;
        target.signImg5 = null;
        target.signLl5 = null;
        target.signGold5 = null;
        target.signTv6 = null;
        target.signImg6 = null;
        target.signLl6 = null;
        target.signGold6 = null;
        target.signTv7 = null;
        target.signImg7 = null;
        target.signLl7 = null;
        target.signGold7 = null;
        target.dailyQddays = null;
        target.todayCoinTv = null;

        // Listeners are removed through the held views because the second view has no activity
        // field to reach it through.
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
    }
}
