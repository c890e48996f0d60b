// Stand-in for the X5 (Tencent TBS) SDK: com.tencent.smtt.sdk.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** False lets the web view load the address itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
