/*
 * Shows the treasure rules page in a WebView once the fragment loads, fetching the address held in
 * HttpUrl.SnatchTreasureDelegateURL.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.HttpUrl;

/**
 * 中奖规则：显示夺宝说明页
 */
public class SnatchTreasureWinRuleFragment extends LazyLoadFragment {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_snatch_treasure_win_rule;
    }

    @Override
    protected void lazyLoad() {
        // Links open inside this page rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Loaded in lazyLoad, so the page is requested only after the bound webView exists.
        webView.loadUrl(HttpUrl.SnatchTreasureDelegateURL);
    }
}
