// Stand-in for JShare (cn.jiguang.share) JShareInterface. No client app (WeChat, QQ) is installed
// here, so share() reports onError(platform, ACTION_SHARE, CLIENT_NOT_INSTALLED, error) to the
// listener, on the main thread.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike JShare, share ignores params completely, so nothing set on them reaches any platform.
 */
public class JShareInterface {

    private static final int CLIENT_NOT_INSTALLED = 40009;

    /** Called from the Application; this stand-in needs no set-up. */
    public static void init(Context context) {
    }

    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) return;
        final Platform platform = new Platform() {
            @Override
            public String getName() {
                return platformName;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, Platform.ACTION_SHARE,
                CLIENT_NOT_INSTALLED, new Throwable(platformName + " client is not installed")));
    }

    /** A platform's key from the SDK's config file; there is none here. */
    public static String getFieldByName(String platformName, String fieldName) {
        return null;
    }
}
