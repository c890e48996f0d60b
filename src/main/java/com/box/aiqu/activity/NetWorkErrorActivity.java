/*
 * Screen for a lost connection. The retry button re-tests connectivity at tap time and finishes
 * this activity only if the network is back. That reveals the screen beneath it; otherwise a toast
 * asks the user to check their settings and the screen stays.
 */
package com.box.aiqu.activity;

import android.view.View;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetworkImpl;
import com.box.aiqu.util.Util;

/**
 * 网络断开时显示；点重试后网络已恢复就回到原页面。
 */
public class NetWorkErrorActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_network_error;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "网络异常");
        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap rather than cached, so a connection restored while this
                // screen is open is noticed on the next tap.
                if (NetworkImpl.isNetWorkConneted(context)) {
                    finish();
                } else {
                    Util.toast(context, "网络连接失败，请检查网络设置");
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
