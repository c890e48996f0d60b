// Stand-in for JVerification (cn.jiguang.verifysdk) PreLoginListener.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String message);
}
