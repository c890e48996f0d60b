/*
 * Screen with the trading rules. startSelf opens it from any Context, and initView only sets the
 * title bar through BaseActivity.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.content.Context;
import android.content.Intent;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

/**
 * 交易须知: the rules for buying and selling accounts, as fixed text.
 */
public class DealNoticeActivity extends BaseActivity {

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, DealNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_notice;
    }

    @Override
    protected void initView() {
        // Uses the one-argument initTitle, unlike screens that pass explicit title and back view
        // ids.
        initTitle("交易须知");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
