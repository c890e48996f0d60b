// Stand-in for JShare (cn.jiguang.share) AbsPlatform: the base of the SDK's platform classes, with
// the hooks that the first commit's cn.jiguang.share.wechat.Wechat overrides.
package cn.jiguang.share.android.api;

import android.content.Context;

public abstract class AbsPlatform extends Platform {

    private final Context context;

    public AbsPlatform(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract boolean checkShareParams(ShareParams params);

    protected abstract void doGetUserInfo();

    public abstract void doShare(ShareParams params);

    public abstract void follow(String uid);

    public abstract int getType();

    public abstract boolean hasShareCallback();

    public abstract void init(String appKey);

    public abstract boolean isClientValid();

    public abstract boolean isWebViewEnable();

    public abstract void setNetworkDevinfo();

    public abstract int getVcode();

    public abstract boolean isSupportAuthorize();

    public abstract void doAuthorize(String[] scopeArray);

    public abstract boolean checkAuthorize(int orientation, Object extra);
}
