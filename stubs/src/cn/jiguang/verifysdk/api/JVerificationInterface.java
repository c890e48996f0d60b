// Stand-in for JVerification (cn.jiguang.verifysdk) JVerificationInterface: one-key login is not available
// here (the SDK is never initialised and no carrier is reachable), so isInitSuccess() and
// checkVerifyEnable() are false and preLogin/loginAuth report failure to their listeners,
// which lets the app fall back to password login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** preLogin's failure code (7000 is success). */
    private static final int PRELOGIN_FAIL = 7001;
    /** loginAuth's failure code (6000 is success). */
    private static final int LOGIN_FAIL = 6001;

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        // The timeout is ignored, and the listener hears the failure on the caller's thread before
        // preLogin returns; JVerification answers later, after its attempt with the carrier.
        if (listener != null) listener.onResult(PRELOGIN_FAIL, "one-key login is not available");
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) listener.onResult(LOGIN_FAIL, "one-key login is not available", "");
    }

    public static void dismissLoginAuthActivity() {
    }
}
