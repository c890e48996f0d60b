// Stand-in for the QQ open SDK (com.tencent.tauth) Tencent: only the session setters the app
// calls. No QQ client is installed and nothing here talks to QQ, so the session is not kept.
package com.tencent.tauth;

public class Tencent {

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }
}
