/*
 * Keeps a log of username and password pairs in a single SQLite table ordered by its autoincrement
 * _id. Every save adds a row, and all reads sort by _id descending, so the latest save comes
 * first. One DbHelper opened on the application context is shared through the singleton. Each
 * query closes its own cursor, except getUserInfoCursor, which leaves that to the caller.
 */
package com.box.aiqu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.box.aiqu.domain.BoxUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, with their passwords, in SQLite. Newest first.
 */
public class UserLoginInfoDao {
    private static final String TABLE = "userlogin";
    private static UserLoginInfoDao instance;
    private DbHelper helper;

    private UserLoginInfoDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public static synchronized UserLoginInfoDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserLoginInfoDao(context);
        }
        return instance;
    }

    public void saveUserLoginInfo(String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        // Always inserts: saving a name twice leaves two rows, and readers take the one with the
        // higher _id.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean findUserLoginInfoByName(String username) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select _id from " + TABLE + " where username = ?", new String[]{username});
        // True when at least one row holds the name.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void deleteUserLoginByName(String username) {
        // Removes every row with that name, duplicates included.
        helper.getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
    }

    /**
     * The stored password of username, or "" if it is not stored.
     */
    public String getPwdByUsername(String username) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select password from " + TABLE + " where username = ? order by _id desc", new String[]{username});
        // Example: rows (1, "a", "p1") and (2, "a", "p2") give "p2", the newer save.
        String pwd = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return pwd;
    }

    public List<BoxUserInfo> getUserLoginInfo() {
        List<BoxUserInfo> list = new ArrayList<>();
        Cursor cursor = getUserInfoCursor();
        // moveToNext starts before the first row, so the loop reads every row in order.
        while (cursor.moveToNext()) {
            list.add(read(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * The account saved last; with none saved, a BoxUserInfo whose fields are empty.
     */
    public BoxUserInfo getUserInfoLast() {
        Cursor cursor = getUserInfoCursor();
        BoxUserInfo info;
        // Under the descending sort, the first row is the newest save.
        if (cursor.moveToFirst()) {
            info = read(cursor);
        } else {
            info = new BoxUserInfo();
            info.username = "";
            info.password = "";
        }
        cursor.close();
        return info;
    }

    /**
     * All rows, newest first, with the columns username and password; the caller closes it.
     */
    public Cursor getUserInfoCursor() {
        return helper.getReadableDatabase().rawQuery(
                "select username, password from " + TABLE + " order by _id desc", null);
    }

    private BoxUserInfo read(Cursor cursor) {
        BoxUserInfo info = new BoxUserInfo();
        // Columns 0 and 1 follow the select list username, password, and the queries that use read
        // must keep that order.
        info.username = cursor.getString(0);
        info.password = cursor.getString(1);
        return info;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // The database file is userlogin.db at version 1, and onCreate runs only when the file
            // is first made.
            super(context, "userlogin.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE
                    + " (_id integer primary key autoincrement, username text, password text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
