// Stand-in for JVerification (cn.jiguang.verifysdk) LoginSettings: options of loginAuth; the login page is
// never shown here, so they are accepted and not kept.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
