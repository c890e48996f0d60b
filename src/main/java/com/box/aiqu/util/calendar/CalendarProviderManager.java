/*
 * Writes, lists and deletes events in the device calendar through the CalendarContract content
 * provider, using one local calendar that it finds by account name and creates on first use. Every
 * public method first checks both calendar permissions and reports problems with sentinels instead
 * of throwing: -2 or null without permission, -1 on failure. addCalendarEvent takes its calendar
 * id from obtainCalendarAccountID, inserts the event, then inserts a reminder row pointing at the
 * new event id, so the two inserts must run in that order. Provider exceptions are caught and
 * printed, never propagated.
 */
package com.box.aiqu.util.calendar;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 通过系统日历（CalendarContract）写入、查询、删除本应用账户下的提醒事件。
 */
public class CalendarProviderManager {
    /**
     * Used as both the name and the display name of the calendar this class creates.
     */
    private static final String CALENDAR_NAME = "aiqu";
    /**
     * Account name and owner of the calendar. checkCalendarAccount finds the calendar by this name
     * together with the local account type, so after changing it a calendar created earlier is no
     * longer found and a new one is created.
     */
    private static final String CALENDAR_ACCOUNT_NAME = "aiqu@box.com";

    /**
     * Both read and write must be granted; with only one of them, every public method behaves as
     * if neither were.
     */
    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 本应用日历账户的 id，没有则创建；没有权限或失败时返回 -1。
     */
    public static long obtainCalendarAccountID(Context context) {
        if (!hasPermission(context)) {
            return -1;
        }
        // The lookup runs before any insert, so repeated calls reuse one calendar instead of
        // creating a new one each time.
        long id = checkCalendarAccount(context);
        if (id >= 0) {
            return id;
        }
        return createCalendarAccount(context);
    }

    /**
     * Returns the _ID of the first calendar row whose account name and type match, or -1 when none
     * exists, the cursor is null or the query throws. The finally block closes the cursor on every
     * path, including the early returns.
     */
    private static long checkCalendarAccount(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                    new String[]{CALENDAR_ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts a visible local calendar with owner access in the device's default time zone.
     * Returns its id, parsed from the returned URI, or -1 when the provider returns null or
     * throws.
     */
    private static long createCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // CalendarContract accepts inserts into Calendars only from a sync adapter, so the URI
        // carries CALLER_IS_SYNCADAPTER together with the account name and type it writes as.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        try {
            Uri result = context.getContentResolver().insert(uri, values);
            return result == null ? -1 : ContentUris.parseId(result);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 写入事件并按 advanceTime 分钟设置提醒。
     *
     * @return 0 成功，-1 失败，-2 没有日历权限
     */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        // Checked here as well as in obtainCalendarAccountID, so a missing permission gives -2
        // rather than the -1 that the account lookup would return.
        if (!hasPermission(context)) {
            return -2;
        }
        long calId = obtainCalendarAccountID(context);
        if (calId < 0) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation());
        values.put(CalendarContract.Events.DTSTART, event.getStart());
        values.put(CalendarContract.Events.DTEND, event.getEnd());
        // The provider requires an event time zone on insert; the device's current default zone is
        // used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // Marks the event as having reminders; the reminder row itself is inserted after the
        // event.
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        if (event.getRRule() != null) {
            values.put(CalendarContract.Events.RRULE, event.getRRule());
        }
        try {
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (eventUri == null) {
                return -1;
            }
            // The reminder needs the new event's id, parsed from the event URI, so it can only be
            // inserted after the event. If this second insert returns null, the method returns -1,
            // but the event row written by the first insert stays in the calendar.
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            // Minutes before the start. For example, advanceTime 15 with a start at 10:00 alerts
            // at 9:45.
            reminder.put(CalendarContract.Reminders.MINUTES, event.getAdvanceTime());
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            if (context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
                return -1;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 账户下的全部事件（id 为系统日历中的事件 id）；没有权限或查询失败时返回 null。
     */
    public static List<CalendarEvent> queryAccountEvent(Context context, long calId) {
        // Returns every event whose CALENDAR_ID equals calId, in provider order. An empty calendar
        // gives an empty list; missing permission, a null cursor or an exception give null.
        // Reminders are not queried, so advanceTime is always 0 in the returned events.
        if (!hasPermission(context)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                            CalendarContract.Events.DESCRIPTION, CalendarContract.Events.EVENT_LOCATION,
                            CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND,
                            CalendarContract.Events.RRULE},
                    CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calId)}, null);
            if (cursor == null) {
                return null;
            }
            List<CalendarEvent> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Cursor indexes follow the projection order: 0 id, 1 title, 2 description, 3
                // location, 4 start, 5 end, 6 recurrence rule.
                list.add(new CalendarEvent(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4), cursor.getLong(5), 0, cursor.getString(6)));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * @return 删除的行数，-2 没有日历权限
     */
    public static int deleteCalendarEvent(Context context, long id) {
        // Deletes by event id alone, whichever calendar holds the event. Returns the provider's
        // count of deleted rows: 0 when no such event exists, -2 without permission and -1 when
        // the delete throws.
        if (!hasPermission(context)) {
            return -2;
        }
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
            return context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
