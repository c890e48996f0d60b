// Stand-in for JShare (cn.jiguang.share): the SDK's obfuscated WeChat helper (named b_2 in the
// first commit's Wechat.java). No WeChat client is installed, so isClientValid's b() is false
// and JShareInterface.share reports that before any of these would run.
package cn.jiguang.share.wechat;

import android.content.Context;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.ShareParams;

class b_2 {

    private static final b_2 INSTANCE = new b_2();

    static b_2 a() {
        return INSTANCE;
    }

    /** Registers the platform. */
    void a(AbsPlatform platform) {
    }

    /** Initialises with the WeChat app id and secret. */
    void a(Context context, String appId, String appKey) {
    }

    /** Whether the WeChat client is installed. */
    boolean b() {
        return false;
    }

    boolean checkShareParams(ShareParams params) {
        return params != null;
    }

    void doGetUserInfo() {
    }

    void doShare(ShareParams params) {
    }

    void doAuth(String scope) {
    }
}
