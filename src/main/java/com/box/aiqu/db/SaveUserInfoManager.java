/*
 * Holds one SharedPreferences file for the whole process: getInstance creates the manager once,
 * save writes a string, and get reads it back.
 */
package com.box.aiqu.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store for the user's settings (uid, imei, OAID, flags), kept in SharedPreferences.
 */
public class SaveUserInfoManager {
    private static SaveUserInfoManager instance;
    private SharedPreferences sp;

    private SaveUserInfoManager(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    public static synchronized SaveUserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new SaveUserInfoManager(context);
        }
        return instance;
    }

    public void save(String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key never saved.
     */
    public String get(String key) {
        return sp.getString(key, "");
    }
}
