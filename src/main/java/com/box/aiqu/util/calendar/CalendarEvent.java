/*
 * Immutable record of one calendar event: the constructor sets all eight fields, and only getters
 * follow. CalendarProviderManager reads one when inserting, copying rRule only when it is non-null
 * and using advanceTime as the reminder's minutes, and builds one from each row it queries.
 */
package com.box.aiqu.util.calendar;

/**
 * 系统日历中的一条事件。
 */
public class CalendarEvent {
    /**
     * When the object comes from queryAccountEvent, this is the row id in the system calendar and
     * can be passed to deleteCalendarEvent; addCalendarEvent never reads it, because the provider
     * assigns the id.
     */
    private long id;
    private String title;
    private String description;
    private String eventLocation;
    private long start;
    private long end;
    /**
     * 提前提醒的分钟数
     */
    private int advanceTime;
    /**
     * 重复规则，null 表示不重复
     */
    private String rRule;

    /**
     * start 和 end 为毫秒时间戳。
     */
    public CalendarEvent(long id, String title, String description, String eventLocation,
                         long start, long end, int advanceTime, String rRule) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }
}
