/*
 * Holds an installed game as built by its constructor: a game name, an app name and a Drawable
 * icon, none of which can change later because there are no setters.
 */
package com.box.aiqu.domain;

import android.graphics.drawable.Drawable;

/**
 * An installed game as the download manager's installed page shows it.
 */
public class MyAppInfo {
    private String gameName;
    private String appName;
    /**
     * Kept by reference, so this object shares the Drawable passed to the constructor.
     */
    private Drawable image;

    public MyAppInfo(String gameName, String appName, Drawable image) {
        this.gameName = gameName;
        this.appName = appName;
        this.image = image;
    }

    public String getGameName() {
        return gameName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getImage() {
        return image;
    }
}
