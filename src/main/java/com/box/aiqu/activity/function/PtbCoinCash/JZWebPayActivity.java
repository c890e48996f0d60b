/*
 * Runs a payment flow inside a WebView. initView reads the "url", "pay_type" and "title" extras
 * from the launching Intent and enables JavaScript and DOM storage. It installs a client that
 * passes non-http links to other apps and closes the screen when certain result pages appear, then
 * calls pay() to load content according to pay_type. Page scripts can call the "JsBridge" object
 * to open game screens or further links; users who are not logged in are sent to the login screen
 * instead. The hardware back key steps through WebView history before closing.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;

import java.util.HashMap;
import java.util.Map;

public class JZWebPayActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv;
    private ImageView tv_back;
    /**
     * For pay_type "zfb_h5" this holds HTML markup that pay() renders directly; for other types it
     * is an address to load.
     */
    private String url;
    private TextView tvTitle;
    /**
     * Must be present in the launching Intent, because pay() calls equals on it without a null
     * check.
     */
    private String payType;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_webpay;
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
        wv = (WebView) findViewById(R.id.JzWeb);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.navigation_title);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        payType = intent.getStringExtra("pay_type");
        tvTitle.setText(intent.getStringExtra("title"));

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setAppCacheEnabled(false);
        wv.getSettings().setDomStorageEnabled(true);
        // Page scripts reach this object through the name "JsBridge", and only methods annotated
        // with @JavascriptInterface can be called.
        wv.addJavascriptInterface(new JsBrigeInterface(), "JsBridge");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                super.onUnhandledKeyEvent(view, event);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself. Any other
                // scheme goes to an external app through ACTION_VIEW, and returning true stops the
                // WebView from trying to load it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                try {
                    // Checks wv.getUrl(), the WebView's current address, rather than the starting
                    // address s. An address containing either fragment closes the activity. An
                    // exception, such as getUrl() returning null before anything has loaded, is
                    // caught and logged.
                    if (wv.getUrl().contains("h5/cashierPay.htm") || wv.getUrl().contains("queryordertz.asp")) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Only the "queryordertz.asp" fragment closes the screen here; the cashier page
                // fragment is checked only when a page starts.
                if (wv.getUrl().contains("queryordertz.asp")) {
                    finish();
                }
            }
        });
        pay();
        tv_back.setOnClickListener(this);
    }

    /**
     * Chooses how to load based on payType: "zfb_h5" renders url as HTML with no base URL, "wx_h5"
     * loads it with extra headers, and any other value loads it as a plain address.
     */
    private void pay() {
        if (payType.equals("zfb_h5")) {
            //此时 url 是页面内容,直接作为 HTML 加载
            wv.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else if (payType.equals("wx_h5")) {
            Map<String, String> header = new HashMap<>();
            // The "wx_h5" request sends this fixed Referer header; the other branches send no
            // extra headers.
            header.put("Referer", "http://www.gamebox.example");
            wv.loadUrl(url, header);
        } else {
            wv.loadUrl(url);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == tv_back.getId()) {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first goes to the previous WebView page and consumes the key. With no history it
        // closes the activity but still returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            }
            finish();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Its methods are called from page JavaScript, not from the UI thread.
     */
    class JsBrigeInterface {
        @JavascriptInterface
        public void onGameClick(String link, String edition) {
            LogUtils.e("onGameClick: " + link + "    eidtion= " + edition);
            if (AppService.isLogined) {
                // Takes everything after the first "//". For example, "MakePoint//42" gives
                // indexOf 9 and substring(11), which is "42". A link with no "//" gives
                // substring(1), which drops only the first character.
                String gameid = link.substring(link.indexOf("//") + 2);
                // "MakePoint" links use edition "MakePointGame", and "GameDetail" links pass the
                // page's edition. http links are posted to the WebView because bridge calls arrive
                // off the UI thread.
                if (link.startsWith("MakePoint"))
                    Util.gotoGame(context, gameid, "MakePointGame", false);
                else if (link.startsWith("GameDetail"))
                    Util.gotoGame(context, gameid, edition, false);
                else if (link.startsWith("http"))
                    wv.post(() -> wv.loadUrl(link));
            } else {
                Util.skip((Activity) context, LoginActivity.class);
            }
        }
    }


}
