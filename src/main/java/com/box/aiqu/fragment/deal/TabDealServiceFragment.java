/*
 * Service tab of the trading section: on first lazy load it colours the status bar and wires click
 * handlers on a consult button, a reminder bar and four service entries. The fragment itself
 * handles all clicks, sending the first two to ServiceActivity and each service entry to
 * DealServiceDetailActivity with its index from 1 to 4.
 */
package com.box.aiqu.fragment.deal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.deal.DealServiceDetailActivity;
import com.box.aiqu.activity.function.ServiceActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.gyf.barlibrary.ImmersionBar;

public class TabDealServiceFragment extends LazyLoadFragment implements View.OnClickListener {

    private TextView rightText;
    private LinearLayout llService1, llService2, llService3, llService4;
    private RelativeLayout rv_hint;

    @Override
    protected void lazyLoad() {

        // Runs on lazy load, so the bar colour is applied only once the tab is loaded; onDestroy
        // releases it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.primaryTextColor)     //状态栏颜色，不写默认透明色
                .init();

        initView();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_deal_service;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();  //必须调用该方法，防止内存泄漏
    }

    @Override
    protected void onEventComming(EventCenter event) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true, while onEventComming leaves every event unhandled.
        return true;
    }


    //初始化客服消息按钮
    private void initView() {
        // Every view found here gets this fragment as its click listener, so onClick must cover
        // each id.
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
    public void onClick(View v) {
        switch (v.getId()) {

            // Falls through on purpose, so both the consult text and the reminder bar open the
            // same screen.
            case R.id.contact_text_right://咨询
            case R.id.server_rl_hint://服务提醒
                Intent intent = new Intent(mActivity, ServiceActivity.class);
                startActivity(intent);
                break;
            // The number passed selects which service detail DealServiceDetailActivity shows,
            // matching the entry's position 1 to 4.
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
                // Clicks from ids not listed here are ignored.
                break;
        }


    }
}
