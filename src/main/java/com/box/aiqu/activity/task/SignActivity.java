/*
 * Hosts the daily sign-in page: it sets a white toolbar and places a new SignFragment in
 * fl_container when the view is built.
 */
package com.box.aiqu.activity.task;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

/**
 * 每日签到页面：承载 SignFragment（返回键在 Fragment 的布局里）。
 */
public class SignActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_sign;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        // commit schedules the add, so the fragment attaches after initView returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, new SignFragment()).commit();
    }
}
