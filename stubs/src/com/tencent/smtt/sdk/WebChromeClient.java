// Stand-in for the X5 (Tencent TBS) SDK: com.tencent.smtt.sdk.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
