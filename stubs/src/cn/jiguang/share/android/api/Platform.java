// Stand-in for JShare (cn.jiguang.share) Platform: a share target, as the listeners see it.
package cn.jiguang.share.android.api;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 3;

    public static final int ACTION_SHARE = 9;

    public abstract String getName();
}
