/*
 * Generic web page screen. startSelf passes the url and title as extras, and initView puts the
 * title into the bar. initView then enables JavaScript and DOM storage on the WebView, sets UTF-8
 * as the default encoding and loads the url. The back icon finishes the activity.
 */
package com.box.aiqu.activity.forpublic;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

/**
 * 通用网页页面：加载 "url"，标题栏显示 "title"。
 */
public class H5WebActivity extends BaseActivity {

    private WebView webView;

    public static void startSelf(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_h5_web;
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
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // DOM storage is enabled alongside JavaScript so pages that use localStorage can run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing url extra leaves the WebView blank instead of calling loadUrl with null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Finishes the screen directly instead of stepping back through the page's own history.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
