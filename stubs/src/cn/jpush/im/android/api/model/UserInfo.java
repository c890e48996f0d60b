// Stand-in for JMessage (cn.jpush.im) UserInfo: a chat user's profile (none exists here, so nothing is kept).
package cn.jpush.im.android.api.model;

public class UserInfo {

    public enum Field {
        nickname
    }

    public void setNickname(String nickname) {
    }
}
