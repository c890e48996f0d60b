package com.box.aiqu.service;

import com.box.aiqu.domain.BoxSetting;
import com.box.aiqu.domain.UserInfo;

/**
 * The app's global state, held in statics: login flag, the current user and the box settings.
 */
public class AppService {
    public static boolean isLogined = false;
    /**
     * The box's own app id and game id, and the game opened on first start. Their values are not
     * in the sources; empty means none.
     */
    public static String appId = "";
    public static String gameId = "";
    public static String startGameId = "";
    /**
     * The box's app key, signed into the lottery page URL; its value is not in the sources either.
     */
    public static String appkey = "";
    /**
     * Sent as the "type" of many requests; the other requests send the literal "android".
     */
    public static String phoneType = "android";
    /**
     * File path of the APK last downloaded by the game detail screen.
     */
    public static String lastApkPath;

    /**
     * Never null, so the many getUserInfo().getX() calls made before login read empty values.
     */
    private static UserInfo userInfo = new UserInfo();

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /**
     * The shared settings object; HttpUrl reads its package name when it is first loaded.
     */
    public static BoxSetting getMboxSettingBean() {
        return BoxSetting.getInstance();
    }

    /**
     * Drops the login state and the current user.
     */
    public static void logout() {
        isLogined = false;
        userInfo = new UserInfo();
    }
}
