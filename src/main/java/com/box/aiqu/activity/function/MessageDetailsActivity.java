/*
 * Shows a web page whose address arrives as the "url" extra, in a WebView from
 * com.tencent.smtt.sdk. initView reads the extra, configures the settings, starts the load, then
 * installs two clients. The page client hands a few link schemes to other apps and keeps every
 * other link in this view. The chrome client drives the progress bar. startSelf is the entry point
 * that puts the extra in place.
 */
package com.box.aiqu.activity.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MessageDetailsActivity extends BaseActivity {
    private TextView navigation_title;
    private ImageView tv_back;
    private WebView wv;
    private String url;
    private ProgressBar progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The key must match the one startSelf writes; with no extra this is null.
        url = getIntent().getStringExtra("url");
        setToolBarColor(R.color.common_white);
        wv = (WebView) findViewById(R.id.gm_webview);
        progressView = (ProgressBar) findViewById(R.id.progress_view);
        progressView.setProgress(0);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置javascript脚本执行
        webSettings.setLoadsImagesAutomatically(true);
        // A later setAppCacheEnabled(true) in this method is the call that stays in effect.
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // 缩放操作
        webSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
// 其他细节操作
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
// 设置WebView是否允许访问文件
        webSettings.setAllowFileAccess(true);
// 设置File域下的页面是否允许跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        //设置WebView是否开启应用程序缓存的功能AppCache
        webSettings.setAppCacheEnabled(true);
        // 设置HTTP缓存cacheMode
        /**
         * 常量	                值	        描述
         * LOAD_CACHE_ELSE_NETWORK	1	    当缓存结果存在，即使过期也返回缓存结果，否则加载网络数据
         * LOAD_CACHE_ONLY	        3	    直接返回缓存结果，没有则加载失败
         * LOAD_DEFAULT	            -1	    使用缓存，但是过期以后会重新加载
         * LOAD_NO_CACHE	        2	    不使用缓存，直接加载网络数据
         */
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
// 媒体播放无需手势触发
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Loading is asynchronous, so the clients set in the next lines still receive this page's
        // navigation and progress callbacks.
        wv.loadUrl(url);
        //启用支持javascript
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            //return false 代表不拦截url,按照url中的跳转方式跳转 （如：重定向）,否则拦截
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url == null) return false;
                    // These schemes are passed to whichever app handles them through ACTION_VIEW,
                    // and returning true keeps the WebView from trying to load them itself.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                            ) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                //其他url在当前WebView中加载
                view.loadUrl(url);
                // Other links are loaded here and true is returned, so every navigation stays in
                // this view instead of opening an outside browser.
                return true;
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again, so a new navigation
                // brings the bar back.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        navigation_title = (TextView) findViewById(R.id.navigation_title);
        navigation_title.setText("资讯详情");
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon closes the screen; it does not step back through the page history.
                finish();
            }
        });
    }


    /**
     * Stores the address under the "url" key that initView reads.
     */
    public static void startSelf(Context context, String url) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        // This layout must hold gm_webview, progress_view, navigation_title and tv_back.
        return R.layout.activity_message_details;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus subscription, so onEventComming stays empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
