/*
 * Shows the gold-coin lottery web page inside a WebView under a red title bar. During view setup,
 * it configures the WebView and stamps the current time. It then signs the user's login name, app
 * key and that time with MD5, and loads the page with the name, time, signature and app id as
 * query parameters. No event bus is bound, and the ImmersionBar is released when the activity is
 * destroyed.
 */
package com.box.aiqu.activity.function.PtbCoinCash;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.util.Md5Util;
import com.box.aiqu.service.AppService;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LotteryActivity extends BaseActivity {

    private WebView wv;
    private String url;

    private RelativeLayout mRlToolBar;
    private View mDeliver;

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_red);
        initTitle(R.id.navigation_title, R.id.tv_back, "金币抽奖");

        wv = (WebView) findViewById(R.id.wv_lottery);
        wv.getSettings().setJavaScriptEnabled(true);
        // Returning true after loading the link keeps every navigation inside this WebView rather
        // than passing it to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                view.loadUrl(url);
                // 返回true
                return true;
            }
        });

        mRlToolBar = (RelativeLayout) findViewById(R.id.title);
        mRlToolBar.setBackgroundColor(getResources().getColor(R.color.common_red));
        mDeliver = findViewById(R.id.deliver);
        // The view with id deliver is hidden so the title bar stands without it.
        mDeliver.setVisibility(View.GONE);


        WebSettings webSettings = wv.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode scales the page so its full width fits the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.getUserAgentString();

        // Produces a fourteen-digit timestamp from year down to second. It goes both into the
        // signed string and into the query as logintime, so both sides hash the same value.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = format.format(curDate).trim();

        // The app key is hashed but never sent in the URL. Any change to field order or separators
        // changes the MD5 result.
        String signSource = "username="+ AppService.getUserInfo().getUser_login()+"&key=" + AppService.appkey + "&logintime=" + time + "&YOUR_SIGN_SALT";
        String sign = Md5Util.md5(signSource);
        url = HttpUrl.local("http://www.app-server.example/GoldBox/draw/index")
                + "?username=" + AppService.getUserInfo().getUser_login()
                + "&logintime=" + time
                + "&sign=" + sign
                + "&appid=" + AppService.appId;
        wv.loadUrl(url);

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false leaves onEventComming unused.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_lottery;
    }
}
