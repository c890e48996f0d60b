// Stand-in for JVerification (cn.jiguang.verifysdk) VerifyListener: loginAuth's result (code, token or message, operator).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
