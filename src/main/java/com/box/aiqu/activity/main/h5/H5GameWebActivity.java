/*
 * Hosts a WebView that signs the current user into an H5 game page and shows that page. initView
 * reads the game URL and a base address from the intent, configures the WebView, and installs
 * clients for navigation and load progress. LoadUrl then posts a form to the base address's login
 * path. The form carries the username, the password stored for that user, a timestamp, the agent
 * id, the encoded game URL and an MD5 signature. Links with non-http schemes go to the system, and
 * the activity closes itself when the page reaches certain payment or order URLs.
 */
package com.box.aiqu.activity.main.h5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.myinterface.JsBrigeInterface;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class H5GameWebActivity extends BaseActivity {

    private WebView wv;
    private String url;
    private String head = "";
    private ProgressBar progressView;

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        url = getIntent().getStringExtra("web_url");
        // Base address that LoadUrl prefixes to the login path; getStringExtra yields null if the
        // extra is absent.
        head = getIntent().getStringExtra("open_url");
        wv = findViewById(R.id.h5_gameweb);
        progressView = findViewById(R.id.progress_view);
        progressView.setProgress(0);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);//开启JavaScript支持
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setAppCacheEnabled(false);// 设置应用程序缓存内容为false
        settings.setLoadWithOverviewMode(true); //设置内容自适应屏幕大小
        settings.setDomStorageEnabled(true); //设置DOM Storage是否可用的
        settings.setUseWideViewPort(true);//缩小到合适范围
        settings.setLoadWithOverviewMode(true);//缩小到合适范围
        settings.setSaveFormData(true);//在WebView中启用或禁用表单数据保存
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setDisplayZoomControls(false);//不显示缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置默认的文本编码名称
        settings.setAllowFileAccess(true); //设置可以访问文件
        // These two settings stop script in pages loaded from file URLs from reading other files
        // or other origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);

        //设置网页加载监听
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);

            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                super.onUnhandledKeyEvent(view, event);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 默认处理：证书错误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are handed to the system through ACTION_VIEW.
                // If no app can handle them, the exception is swallowed. Returning true keeps the
                // WebView from trying to load the URL itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Returning false lets the WebView load http and https links itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Tests the WebView's current URL rather than the url argument. If getUrl
                    // returns null, the exception is caught here and the page keeps loading.
                    if(wv.getUrl().contains("h5/cashierPay.htm") || wv.getUrl().contains("queryordertz.asp")){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The cashier page closes the activity as soon as it starts loading (above), while
                // the order-query page is also checked once loading finishes.
                if(wv.getUrl().contains("queryordertz.asp")){
                    finish();
                }
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            //获得网页的加载进度并显示
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, so each later
                // navigation displays its own progress.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // With no web_url extra, nothing is loaded and no JsBridge object is exposed to the page.
        if (!TextUtils.isEmpty(url)) {
            LoadUrl();
            wv.addJavascriptInterface(new JsBrigeInterface(wv, context), "JsBridge");
        }
    }

    /**
     * 加载URL地址
     */
    private void LoadUrl() {

        // 传参
        try {
            // 平台游戏URL
            String urlPT = URLEncoder.encode(url, "UTF-8");
            // The 14-digit local timestamp is computed once and reused, so the signed string and
            // the posted body carry the same time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = sdf.format(new Date(System.currentTimeMillis())).trim();
//        参数列表
            String  sign = "url=" + url + "&" + "type=an" + "&" + "username=" + AppService.getUserInfo().getUser_login() + "&" + "password=" +
                    UserLoginInfoDao.getInstance(context).getPwdByUsername(AppService.getUserInfo().getUser_login()) + "&" + "time=" + time + "&" + "cpsId=" + APPUtil.getAgentId(context) + "&" +
                    "H5_SIGN_SECRET_PLACEHOLDER";

            // The signed fields run in the order url, type, username, password, time, cpsId, then
            // the trailing constant. The signed url is the raw one, while the body sends the
            // URL-encoded form.
            String md5 = Md5Util.md5(sign);
            String TsUrl = head +"/Gamebox/user/login";
            // Same values as the signed string, but in a different order and without the trailing
            // constant.
            String postData = "username=" + AppService.getUserInfo().getUser_login() + "&" + "password=" +
                    UserLoginInfoDao.getInstance(context).getPwdByUsername(AppService.getUserInfo().getUser_login()) + "&" + "type=an" + "&" + "time=" + time + "&" + "cpsId=" + APPUtil.getAgentId(context);
            // The game URL is encoded so that its own "&" and "=" characters do not split the form
            // body into extra fields.
            postData += "&url=" + urlPT + "&sign=" + md5;
            // 账号和密码放在POST请求体中，不出现在地址里
            wv.postUrl(TsUrl, postData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset that every Java platform must support.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_h5web;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Reports false to BaseActivity's event-bus check, and onEventComming below is left empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
