// Stand-in for JMessage (cn.jpush.im) BasicCallback: the result of a chat call (0 is success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
