/*
 * Shows the user agreement, or another page passed in, in a WebView under a fixed title.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.HttpUrl;

/**
 * 用户协议的显示页面
 */
public class UerAgreementActivity extends BaseActivity {

    private WebView webView;
    private ImageView imageView;
    private TextView navigation_title;
    @Override
    protected void initView() {

        // The title stays "用户协议" even when a different page is loaded through the url extra.
        initTitle(R.id.navigation_title,R.id.tv_back,"用户协议");
        webView = (WebView) this.findViewById(R.id.wv_useragreement_navigation);
        // Callers pass the agreement or privacy page as "url"; the user agreement is the default.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : HttpUrl.agreement_url);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {


    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_uer_agreement;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus binding, so onEventComming stays empty.
        return false;
    }

}
