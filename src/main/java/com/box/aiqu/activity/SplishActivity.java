/*
 * Launch screen that shows the logo, then opens MainActivity after a one-second delay and finishes
 * itself.
 */
package com.box.aiqu.activity;

import android.os.Handler;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.domain.EventCenter;

/**
 * 启动页：停留片刻后打开首页。instance 留给打开游戏详情的页面关闭启动页。
 */
public class SplishActivity extends BaseActivity {
    /**
     * Points at the live splash screen. It is set in initView and cleared in onDestroy, so it is
     * null whenever no splash screen exists.
     */
    public static SplishActivity instance;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_splish;
    }

    @Override
    protected void initView() {
        instance = this;
        ((ImageView) findViewById(R.id.iv_splish)).setImageResource(R.mipmap.splish_logo);
        // The Runnable runs on the main looper 1000 ms later. Calling finish right after startSelf
        // removes the splash from the back stack, so Back from the home screen does not return
        // here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startSelf(SplishActivity.this);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
