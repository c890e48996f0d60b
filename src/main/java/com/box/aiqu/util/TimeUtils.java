/*
 * Formats and parses dates with SimpleDateFormat patterns held as constants, converts second-based
 * timestamps, and turns the gap between a past date and now into a relative label. The label runs
 * from "just now" through minutes and hours to a few days, then falls back to a full date after
 * five days. calDiffs underlies that label, dividing the millisecond gap by the CAL_* unit
 * constants. addCalendar asks for calendar permission through HiPermission before handing the
 * event to CalendarReminderUtils, or passes it on directly when permission is already held.
 */
package com.box.aiqu.util;

import android.Manifest;
import android.content.Context;

import com.box.aiqu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 时间类工具
 * yyyyMMddHHmmss YMDHMS
 */
public class TimeUtils {

    public static final String YMDHMS = "yyyyMMddHHmmss";
    public static final String YMD_MOUTH_DAY = "MM-dd";
    public static final String YMD_YEAR = "yyyy";
    public static final String YMD = "yyyy年MM月dd日";
    public static final String YMD_HM = "HH:mm";
    public static final String YMDHMS_BREAK = "yyyy-MM-dd HH:mm:ss";
    public static final String YMDHMS_BREAK_HALF = "yyyy-MM-dd HH:mm";
    /**
     * Milliseconds per day, hour and minute, used as divisors for calDiffs; the day value,
     * 86,400,000, still fits in an int.
     */
    public static final int CAL_DAYS = 3600000 * 24;
    public static final int CAL_HOURS = 3600000;
    public static final int CAL_MINUTES = 60000;

    public static String getNowDateText(String ymdhms) {
        return getSimpleDateFormat(ymdhms).format(new Date());
    }

    public static String getDateText(Date date, String ymdhms) {
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(ymdhms);
        return simpleDateFormat.format(date);
    }

    public static String stampToDate(String s, String datetype) {
        // Appending three zeros turns a seconds timestamp into milliseconds, e.g. "1700" becomes
        // 1700000; a non-numeric s makes the Long parse throw NumberFormatException.
        s += "000";
        long lt = new Long(s);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datetype);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null when dateText does not match the pattern; the parse error is only printed.
     */
    public static Date getDate(String dateText, String ymdhms) {
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(ymdhms);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * A new formatter is built on every call, in the default locale and time zone, so no formatter
     * instance is shared between callers.
     */
    private static SimpleDateFormat getSimpleDateFormat(String ymdhms) {
        return new SimpleDateFormat(ymdhms);
    }

    public static Long getTime(Date date) {
        return date.getTime();
    }

    /**
     * Parses text in yyyy-MM-dd HH:mm:ss form and re-formats it as month-day, MM-dd.
     */
    public static String dateToYR(String yyyyMMddHHmmss) {
        Long longTime = getTime(getDate(yyyyMMddHHmmss, YMDHMS_BREAK));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YMD_MOUTH_DAY);
        Date date = new Date(longTime);
        return simpleDateFormat.format(date);
    }

    /**
     * Result is (two - one) in whole units, truncated toward zero by long division: a gap of
     * 119,000 ms with CAL_MINUTES gives 1; it is negative when two is before one.
     */
    public static long calDiffs(Date one, Date two, int unit) {
        Long time = getTime(one);
        Long time1 = getTime(two);
        return (time1 - time) / unit;
    }

    public static String timeDiffText(Date then, Date now) {

        // Gaps under one full minute give 刚刚 ("just now"), and gaps under 60 minutes give a
        // minutes-ago label.
        long minDiff = calDiffs(then, now, CAL_MINUTES);
        if (minDiff == 0) {
            return "刚刚";
        }
        if (minDiff < 60) {
            return minDiff + "分钟前";
        }

        // Hours are computed separately; 24 to 47 hours map to 2天前, so a 30-hour gap reads "2 days
        // ago", and each next 24-hour band adds a day up to 5天前 below 120 hours.
        long hourdiff = calDiffs(then, now, CAL_HOURS);
        if (hourdiff < 24) {
            return hourdiff + "小时前";
        }
        if (hourdiff < 48) {
            return "2天前";
        }
        if (hourdiff < 72) {
            return "3天前";
        }
        if (hourdiff < 96) {
            return "4天前";
        }
        if (hourdiff < 120) {
            return "5天前";
        }
        // At 120 hours or more the absolute date in yyyy-MM-dd HH:mm is shown instead.
        return getDateText(then, YMDHMS_BREAK_HALF);
    }

    /**
     * Compares against the current clock at call time.
     */
    public static String showTimeText(Date date) {
        return timeDiffText(date,
                new Date());
    }

    /**
     * 添加到3方日历
     *
     * @param context
     * @param gameName
     * @param content
     * @param timestamp
     */
    public static void addCalendar(final Context context, final String gameName, final String content, final String timestamp) {
        //检测是否有授权
        if (!HiPermission.checkPermission(context, Manifest.permission.READ_CALENDAR)) {
            //没有授权，编写申请权限代码
            List<PermissionItem> permissonItems = new ArrayList<>();
            // Only READ_CALENDAR is checked above, but both read and write calendar permissions
            // are requested in one HiPermission flow.
            permissonItems.add(new PermissionItem(Manifest.permission.READ_CALENDAR, "读日历", R.drawable.permission_ic_calendar));
            permissonItems.add(new PermissionItem(Manifest.permission.WRITE_CALENDAR, "写日历卡", R.drawable.permission_ic_calendar));
            HiPermission.create(context)
                    .permissions(permissonItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs once the permission flow completes and adds the event
                            // with gameName and timestamp; the other callbacks do nothing.
                            CalendarReminderUtils.addCalendarEvent(context, gameName, timestamp);
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        } else {
            // Permission is already held, so the event is added straight away.
            CalendarReminderUtils.addCalendarEvent(context, gameName, timestamp);
        }
    }

    public static void deleteCalanderEvent() {
    }
}
