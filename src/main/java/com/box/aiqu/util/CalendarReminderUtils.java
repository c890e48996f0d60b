package com.box.aiqu.util;

import android.content.Context;

import com.box.aiqu.util.calendar.CalendarEvent;
import com.box.aiqu.util.calendar.CalendarProviderManager;

/**
 * 首发提醒写入系统日历（TimeUtils.addCalendar）。
 */
public class CalendarReminderUtils {

    /**
     * timestamp 为秒；事件持续10分钟，提前30分钟提醒，与预约页面写入的事件相同。
     */
    public static void addCalendarEvent(Context context, String gameName, String timestamp) {
        long start = Long.valueOf(timestamp) * 1000;
        CalendarEvent event = new CalendarEvent(0, gameName + "-首发上线提醒", gameName + "-30分钟后即将首发上线",
                gameName, start, start + 10 * 60 * 1000, 30, null);
        int state = CalendarProviderManager.addCalendarEvent(context, event);
        if (state != 0) {
            LogUtils.e("写入日历失败");
        }
    }
}
