// Stand-in for JMessage (cn.jpush.im) JMessageClient: no chat service is reachable here, so there is
// no chat user (getMyInfo() is null) and every call tells its callback that it failed.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    private static final int FAILED = 1;

    public static UserInfo getMyInfo() {
        return null;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        callback.gotResult(FAILED, "no chat user");
    }

    public static void updateUserPassword(String oldPassword, String newPassword, BasicCallback callback) {
        callback.gotResult(FAILED, "no chat user");
    }

    public static void logout() {
    }
}
