// Stand-in for OkGo 3.x Progress: the state of one download task, as OkServer reports it.
package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * Not Serializable in this stub, unlike OkGo's Progress, which implements Serializable.
 */
public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** 0..1 */
    public float fraction;
    /** -1 while unknown */
    public long totalSize = -1;
    public long currentSize;
    /** bytes per second */
    public long speed;
    public int status = NONE;
    public int priority;
    public Serializable extra1;
    public Throwable exception;
}
