/*
 * Keeps calendar rows in memory so that calendar writes made by the app can be inspected through
 * the public tables map. insert, query and delete all resolve their table through table(), which
 * creates an empty list on first use. Every row gets an _id from one counter shared by all tables,
 * and selections are checked by matches(), which pairs columns with arguments by position.
 */
package com.box.aiqu.games;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's calendar for tests: an in-memory provider under the calendar authority. Tables by
 * the first path segment (calendars, events, reminders); selections of the form "a=? AND b=?".
 */
public class CalendarStore extends ContentProvider {
    /**
     * Public so that tests can read rows directly, for example tables.get("events").get(0).
     */
    public final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * The counter is shared across tables, so ids never repeat within one provider: an event
     * inserted before a reminder gets 1 and the reminder gets 2.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are copied before _id is added, so the caller's ContentValues stays
        // unchanged.
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId++);
        table(uri).add(row);
        // The query is cleared so the returned URI is the path plus the id: .../events?x=1 becomes
        // .../events/1.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A non-null projection is required; a requested column that a row lacks comes back as
        // null.
        MatrixCursor c = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            if (!matches(row, selection, args)) continue;
            Object[] out = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) out[i] = row.get(projection[i]);
            c.addRow(out);
        }
        return c;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // A URI with a second path segment, such as events/3, deletes by that _id and ignores the
        // selection.
        String id = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : null;
        int n = 0;
        // The loop walks a copy because rows are removed from the live list inside it.
        for (ContentValues row : new ArrayList<>(table(uri))) {
            if (id != null ? id.equals(row.getAsString("_id")) : matches(row, selection, args)) {
                table(uri).remove(row);
                n++;
            }
        }
        return n;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) return true;
        // Clauses pair with args by position: "event_id=? AND minutes=?" with {"1","30"} compares
        // event_id with "1" and minutes with "30"; values go through String.valueOf, so a missing
        // column compares as "null".
        String[] parts = selection.split(" AND ");
        for (int i = 0; i < parts.length; i++) {
            String col = parts[i].replace("=?", "").trim();
            if (!String.valueOf(row.get(col)).equals(args[i])) return false;
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
