/*
 * A screen with a white toolbar, a fixed title and one image view from its layout; it supplies
 * that layout to the base activity, leaves the event handler empty and returns false from the
 * event-bus binding hook.
 */
package com.box.aiqu.ui;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

public class GmTipActivity extends BaseActivity {

    private ImageView iv_tip;

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.toolbar_title, R.id.toolbar_image_left, "GM攻略");
        iv_tip= (ImageView) findViewById(R.id.iv_tip);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_gm_tip;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
