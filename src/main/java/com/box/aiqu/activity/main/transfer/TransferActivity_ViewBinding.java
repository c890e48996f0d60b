/*
 * Binds TransferActivity's two tab headers, their text and indicator images, and its ViewPager in
 * the ButterKnife style. Both header layouts are wired to onViewClicked through debouncing
 * listeners. unbind nulls every bound field, removes both listeners, and may be called only once.
 */
package com.box.aiqu.activity.main.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class TransferActivity_ViewBinding implements Unbinder {
    private TransferActivity target;

    /**
     * Kept so unbind can detach the listeners from the two header layouts.
     */
    private View viewTransferRlGame;
    private View viewTransferRlRecord;

    @UiThread
    public TransferActivity_ViewBinding(TransferActivity target) {
        // Without an explicit source, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent, naming the field it was meant for.
        target.transferTvGame = Utils.findRequiredViewAsType(source, R.id.transfer_tvGame, "field 'transferTvGame'", TextView.class);
        target.transferImgGame = Utils.findRequiredViewAsType(source, R.id.transfer_imgGame, "field 'transferImgGame'", ImageView.class);
        // Each header layout is both stored in a field and given the click handler, so the lookup
        // is followed by a cast check against RelativeLayout.
        view = Utils.findRequiredView(source, R.id.transfer_rl_game, "field 'transferRlGame' and method 'onViewClicked'");
        target.transferRlGame = Utils.castView(view, R.id.transfer_rl_game, "field 'transferRlGame'", RelativeLayout.class);
        viewTransferRlGame = view;
        // The debouncing listener forwards the tap to onViewClicked, which maps it to tab 0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.transferTvRecord = Utils.findRequiredViewAsType(source, R.id.transfer_tvRecord, "field 'transferTvRecord'", TextView.class);
        target.transferImgRecord = Utils.findRequiredViewAsType(source, R.id.transfer_imgRecord, "field 'transferImgRecord'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.transfer_rl_record, "field 'transferRlRecord' and method 'onViewClicked'");
        target.transferRlRecord = Utils.castView(view, R.id.transfer_rl_record, "field 'transferRlRecord'", RelativeLayout.class);
        viewTransferRlRecord = view;
        // Forwards taps on the record header to onViewClicked, which maps them to tab 1.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityTransferViewpager = Utils.findRequiredViewAsType(source, R.id.activity_transfer_viewpager, "field 'activityTransferViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferActivity target = this.target;
        // Nulling target first makes a repeated unbind throw instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transferTvGame = null;
        target.transferImgGame = null;
        target.transferRlGame = null;
        target.transferTvRecord = null;
        target.transferImgRecord = null;
        target.transferRlRecord = null;
        target.activityTransferViewpager = null;

        // Removing the listeners drops their references to the activity.
        viewTransferRlGame.setOnClickListener(null);
        viewTransferRlGame = null;
        viewTransferRlRecord.setOnClickListener(null);
        viewTransferRlRecord = null;
    }
}
