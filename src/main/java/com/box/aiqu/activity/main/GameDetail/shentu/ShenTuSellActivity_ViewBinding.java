/*
 * Connects ShenTuSellActivity to its layout for ButterKnife: it looks up each annotated EditText
 * by id and stores it in the activity's field. It also attaches a debounced click listener on
 * select_zone_root that forwards to onViewClicked. unbind reverses this, nulling the fields and
 * detaching the listener. The views must already be in the window when it is constructed, and
 * unbind may run only once.
 */
package com.box.aiqu.activity.main.GameDetail.shentu;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class ShenTuSellActivity_ViewBinding implements Unbinder {
    private ShenTuSellActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view7f0903d5;

    @UiThread
    public ShenTuSellActivity_ViewBinding(ShenTuSellActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenTuSellActivity_ViewBinding(final ShenTuSellActivity target,
                                          View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an EditText; the description
        // string names the field in that error.
        target.sellPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'sellPrice'", EditText.class);
        target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
          target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
          target.et_server = Utils.findRequiredViewAsType(source, R.id.et_server, "field 'et_server'", EditText.class);
          target.et_role = Utils.findRequiredViewAsType(source, R.id.et_role, "field 'et_role'", EditText.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
          target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
          target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
          target.authentication_et_number = Utils.findRequiredViewAsType(source, R.id.authentication_et_number, "field 'authentication_et_number'", EditText.class);

        view = Utils.findRequiredView(source, R.id.select_zone_root, "method 'onViewClicked'");
        view7f0903d5 = view;
        // DebouncingOnClickListener ignores clicks that arrive too quickly after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenTuSellActivity target = this.target;
        // Clearing target first makes a second unbind call fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sellPrice = null;
        target.et_count = null;
          target.et_pwd = null;
          target.et_server = null;
          target.et_role = null;
          target.et_money = null;
          target.et_phone = null;
          target.et_real_name = null;
          target.authentication_et_number = null;

        view7f0903d5.setOnClickListener(null);
        view7f0903d5 = null;
    }
}
