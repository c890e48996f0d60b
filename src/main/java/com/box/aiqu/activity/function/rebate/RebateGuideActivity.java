/*
 * Shows a rebate guide as an expandable list filled by GuideViewAdapter, under a toolbar with a
 * fixed title whose left image closes the screen.
 */
package com.box.aiqu.activity.function.rebate;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.func.GuideViewAdapter;
import com.box.aiqu.util.APPUtil;

public class RebateGuideActivity extends FragmentActivity implements View.OnClickListener {


    private TextView toolbarTitle;
    private ImageView toolbarLeft;
    private ExpandableListView mGuideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_guide);
        //状态栏设置
        APPUtil.settoolbar(getWindow(), this, R.color.common_white);
        initViews();
    }

    private void initViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("返利指南");
        toolbarLeft = findViewById(R.id.toolbar_image_left);
        toolbarLeft.setOnClickListener(this);
        mGuideView = findViewById(R.id.elv_guide);
        // Indicator bounds are pixel offsets from the list's left edge; on a 1080-pixel-wide
        // display they become 1000 to 1065, putting the expand arrow near the right edge.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mGuideView.setIndicatorBounds(width - 80, width - 15);
        mGuideView.setAdapter(new GuideViewAdapter(this));
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar's left image registers this listener, so any other id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
