/*
 * Hosts the complaint and feedback screen. It sets the title and toolbar colour and shows a
 * right-hand text button that opens ComplaintFeedBackRecordActivity. It puts one
 * ReportComplaintsFragment into fl_container, or shows the fragment already there. Activity
 * results are passed down recursively to every fragment and to each fragment's children, so a
 * picker started with this activity as caller still reaches the nested page that asked for it.
 */
package com.box.aiqu.activity.function.feedback;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.Util;

/**
 * 投诉jubao
 */
public class ComplaintFeedBackActivity extends BaseActivity {
    @BindView(R.id.text_manger)
    TextView tvRight;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_complaint_feed_back;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void initView() {

        initTitle(R.id.navigation_title, R.id.tv_back, "投诉反馈");
        setToolBarColor(R.color.common_white);
        tvRight.setText("我的投诉");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.skip((Activity) context, ComplaintFeedBackRecordActivity.class);
            }
        });

        // After recreation the fragment manager has already restored the fragment, so it is shown
        // instead of being added again.
        ReportComplaintsFragment fragment = new ReportComplaintsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (existing == null) {
            transaction.add(R.id.fl_container, fragment);
        }else transaction.show(existing);
        transaction.commit();
    }

    /**
     * 图片选择器由 Activity 打开，结果在这里转给各页及其子页（游戏反馈页在 ReportComplaintsFragment 里）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, so each one must check requestCode itself;
        // GameFeedBackFragment, for example, acts only on its own code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            handleResult(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * Depth first: a fragment handles the result before its children do, and the recursion goes
     * down through every level of child fragment managers.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            handleResult(child, requestCode, resultCode, data);
        }
    }

}
