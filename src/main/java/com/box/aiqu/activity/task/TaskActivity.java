/*
 * Hosts the task centre: a white toolbar over a TaskCenterFragment added to fl_container, with the
 * back icon closing the screen.
 */
package com.box.aiqu.activity.task;

import android.view.View;

import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

/**
 * 任务中心页面：标题栏加 TaskCenterFragment。
 */
public class TaskActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_task;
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
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, new TaskCenterFragment()).commit();
    }

    /**
     * ButterKnife calls this for taps on iv_back; finish returns to the screen that opened this
     * one.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
