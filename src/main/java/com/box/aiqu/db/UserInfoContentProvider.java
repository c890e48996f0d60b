/*
 * Returns the signed-in user's login record as a Cursor through a content URI. query reads a
 * stored login flag, checks the URI against one registered pattern, and only then asks
 * UserLoginInfoDao for the cursor. Insert, delete and update return 0 or null and change nothing.
 */
package com.box.aiqu.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class UserInfoContentProvider extends ContentProvider {

    public UserInfoContentProvider() {
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    private static final Uri NOTIFY_URI = Uri.parse("content://com.box.aiquuserlogin");
    private static final String AUTHORITY = "com.box.aiqu";
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int MATCH_CODE = 100;

    static {
        // Runs once when the class loads, so the pattern is registered before any query can reach
        // the matcher.
        uriMatcher.addURI(AUTHORITY, "userlogin", MATCH_CODE);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String
            selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Writing "1".equals(isLogined) rather than the reverse means a missing (null) flag counts
        // as logged out instead of throwing.
        String isLogined = SaveUserInfoManager.getInstance(getContext()).get("isLogined");
        if ("1".equals(isLogined)) {
            int match = uriMatcher.match(uri);
            if (match == MATCH_CODE)
                return  UserLoginInfoDao.getInstance(getContext()).getUserInfoCursor();
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String
            selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }
}
