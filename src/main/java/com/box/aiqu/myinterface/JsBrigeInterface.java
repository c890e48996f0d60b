/*
 * Lets JavaScript in a WebView open native screens, games, links or a browser page. onGameClick
 * acts only when AppService.isLogined is set; otherwise it opens the login screen. It then routes
 * on the prefix of its first argument. openGameBox either finishes the hosting screen or opens a
 * browser URL. Both methods cast the stored context to Activity, so it must be an Activity.
 */
package com.box.aiqu.myinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;

public class JsBrigeInterface {

    private WebView webView;
    private Context context;

    public JsBrigeInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void onGameClick(String gameId, String edition) {
        LogUtils.e("onGameClick: " + gameId + " eidtion= " + edition);
        if (AppService.isLogined) {
            // The id is the text after the first "//", so "GameDetail//123" gives "123". Without
            // "//", indexOf returns -1 and only the first character is dropped. Prefixes are
            // tested in order, and an unmatched prefix does nothing.
            String id = gameId.substring(gameId.indexOf("//") + 2);
            if (gameId.startsWith("MakePoint")) {//点币游戏
                Util.gotoGame(context, id,"MakePointGame",false);
            } else if (gameId.startsWith("GameDetail")) {
                Util.gotoGame(context, id, edition,false);
            } else if (gameId.startsWith("FanLi")) {
                Util.skip((Activity) context, RebateActivity.class);
            } else if (gameId.startsWith("http")) {
                // The link is loaded whole, on the web view's own thread.
                webView.post(() -> webView.loadUrl(gameId));
            } else if (gameId.startsWith("SnatchTreasure")) {
                Util.skip((Activity) context, SnatchTreasureMainActivity.class);
            }
        } else {
            Util.skip((Activity) context, LoginActivity.class);
        }
    }

    @JavascriptInterface
    public void openGameBox(String packName) {
        // The check looks for the package com.box.aiqu, not the packName argument. When it is
        // installed, the current activity is closed.
        boolean install = APPUtil.isAppInstalled(context, "com.box.aiqu");
        if (install) {
            ((Activity) context).finish();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The agent id is appended to whatever string HttpUrl.local returns. The result is
            // handed to the system as an ACTION_VIEW intent.
            intent.setData(Uri.parse(HttpUrl.local("http://m.gamebox.example/index.php?channel=") + APPUtil.getAgentId(context)));
            context.startActivity(intent);
        }
    }
}
