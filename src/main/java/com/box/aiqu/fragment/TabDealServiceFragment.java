/*
 * Sets the status bar colour on first lazy load and binds a contact text, a hint row and four
 * service rows to one click handler. The contact text and the hint row both open ServiceActivity,
 * and the four rows open DealServiceDetailActivity with the numbers 1 to 4.
 */
package com.box.aiqu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.ui.DealServiceDetailActivity;
import com.box.aiqu.ui.ServiceActivity;
import com.gyf.barlibrary.ImmersionBar;

public class TabDealServiceFragment extends LazyLoadFragment implements View.OnClickListener {
    private TextView rightText;
    private RelativeLayout rv_hint;
    private LinearLayout llService1, llService2, llService3, llService4;

    @Override
    protected int setContentView() {
        return R.layout.fragment_deal_service;
    }

    @Override
    protected void lazyLoad() {
        // The status bar colour is applied on the first lazy load, not when the fragment is
        // created.
        ImmersionBar.with(this)
                .statusBarColor(R.color.primaryTextColor)
                .init();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar tied to this fragment after the base class has torn down.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }


    /**
     * All six views share this fragment as their click listener, and onClick tells them apart by
     * view id.
     */
    private void initView() {
        rightText = (TextView) findViewById(R.id.contact_text_right);
        rightText.setOnClickListener(this);
        rv_hint = (RelativeLayout) findViewById(R.id.server_rl_hint);
        rv_hint.setOnClickListener(this);
        llService1 = (LinearLayout) findViewById(R.id.service_1_root);
        llService2 = (LinearLayout) findViewById(R.id.service_2_root);
        llService3 = (LinearLayout) findViewById(R.id.service_3_root);
        llService4 = (LinearLayout) findViewById(R.id.service_4_root);

        llService1.setOnClickListener(this);
        llService2.setOnClickListener(this);
        llService3.setOnClickListener(this);
        llService4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_text_right:
                startActivity(new Intent(mActivity, ServiceActivity.class));
                break;
            // Each service row passes its own number, 1 to 4 in row order, to the detail screen.
            case R.id.service_1_root:
                DealServiceDetailActivity.startSelf(mActivity, 1);
                break;
            case R.id.service_2_root:
                DealServiceDetailActivity.startSelf(mActivity, 2);
                break;
            case R.id.service_3_root:
                DealServiceDetailActivity.startSelf(mActivity, 3);
                break;
            case R.id.service_4_root:
                DealServiceDetailActivity.startSelf(mActivity, 4);
                break;
            case R.id.server_rl_hint:
                startActivity(new Intent(mActivity, ServiceActivity.class));
                break;
        }
    }
}
