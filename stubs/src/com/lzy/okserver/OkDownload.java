// Stand-in for OkServer 2.x OkDownload: keeps the download tasks by tag (in memory, for the life
// of the process) and runs them on a small thread pool; files go to <external storage>/download/.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    // Three downloads at a time, as OkServer does by default
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "OkDownload");
        t.setDaemon(true);
        return t;
    });

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** Returns the task under this tag, or a new one that is kept under it. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request.getBaseUrl(), folder(), INSTANCE.client, INSTANCE.executor);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    // Read when a task is made, as the external storage directory can change while the process runs
    private static String folder() {
        return Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
    }

    /** Takes an Object, as listeners pass their own tag field here. */
    public DownloadTask getTask(Object tag) {
        return tag == null ? null : taskMap.get(tag);
    }

    /** All tasks by tag. */
    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /** Forgets the task; it neither stops it nor deletes its file. */
    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
