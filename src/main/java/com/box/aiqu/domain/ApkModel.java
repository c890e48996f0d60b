/*
 * Holds the details of one download: its identity, package, icon and download URL, plus an int
 * priority.
 */
package com.box.aiqu.domain;

import java.io.Serializable;

/**
 * A download entry. It rides in OkDownload's Progress.extra1, which is stored, so it must stay
 * Serializable. Callers read and write the public fields directly.
 */
public class ApkModel implements Serializable {
    public String id;
    public String name;
    public String packagename;
    public String iconUrl;
    public String url;
    /**
     * Defaults to 0 when never assigned.
     */
    public int priority;
}
