/*
 * Shows a web page in the Tencent SDK WebView, titled with the gamename extra, with a progress bar
 * that hides at full progress. The address is built from the url extra, the logged-in user's login
 * name and the gid extra. Links with weixin, alipays, mailto or tel schemes go to the system
 * through ACTION_VIEW, and every other link loads in the same WebView.
 */
package com.box.aiqu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.service.AppService;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GmWebActivity extends BaseActivity  {

    private WebView wv;
    private ProgressBar progressView;

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, getIntent().getStringExtra("gamename"));

        wv = (WebView) findViewById(R.id.gm_webview);
        progressView = (ProgressBar) findViewById(R.id.progress_view);

        progressView.setProgress(0);

        // Where a setting is applied more than once below, the last call is the one in effect; app
        // cache, for example, ends up enabled by the later setAppCacheEnabled(true).
        WebSettings wbset = wv.getSettings();
        wbset.setJavaScriptEnabled(true);
        wbset.setLoadsImagesAutomatically(true);
        wbset.setAppCacheEnabled(false);
        wbset.setLoadWithOverviewMode(true);// 跟browser一样寬度自设定
        wbset.setDomStorageEnabled(true);// 支持本地缓存

        wbset.setDomStorageEnabled(true);
        wbset.setUseWideViewPort(true);
        wbset.setLoadWithOverviewMode(true);
        wbset.setSupportZoom(true);
        wbset.setBuiltInZoomControls(true);
        wbset.setDisplayZoomControls(false);
        wbset.setJavaScriptCanOpenWindowsAutomatically(true);
        wbset.setLoadsImagesAutomatically(true);
        wbset.setDefaultTextEncodingName("utf-8");
        wbset.setAllowFileAccess(true);
        wbset.setAllowUniversalAccessFromFileURLs(false);
        wbset.setAllowFileAccessFromFileURLs(false);
        wbset.setAllowContentAccess(true);
        wbset.setAppCacheEnabled(true);
        // LOAD_DEFAULT: cached content is used according to its HTTP cache headers.
        wbset.setCacheMode(WebSettings.LOAD_DEFAULT);
        wbset.setMediaPlaybackRequiresUserGesture(false);

        String url=getIntent().getStringExtra("url");
        String gid=getIntent().getStringExtra("gid");
        // Plain concatenation with no separator before the login: url "X/", login "u" and gid "12"
        // load X/u/12.html, so the url extra must already end where the login belongs.
        wv.loadUrl(url+AppService.getUserInfo().getUser_login()+"/"+gid+".html");
        wv.getSettings().setJavaScriptEnabled(true);

        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {

                // A null link returns false, leaving the WebView to handle it.
                if (uri == null) {
                    return false;
                }

                // 外部应用的链接交给系统处理
                try {
                    // These schemes belong to other apps, so they are handed to the system;
                    // returning true stops the WebView from trying to load them.
                    if (uri.startsWith("weixin://") // weixin
                            || uri.startsWith("alipays://") // alipay
                            || uri.startsWith("mailto:") // email
                            || uri.startsWith("tel:")){//tel
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If no app accepts the intent, startActivity throws
                    // ActivityNotFoundException, and returning false lets the WebView handle the
                    // link itself.
                    return false;
                }
                // Every other link is loaded in this same view and true is returned, so navigation
                // stays inside this activity.
                view.loadUrl(uri);
                return true;
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again with that progress, so
                // a new navigation brings it back.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_gmweb;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

}
