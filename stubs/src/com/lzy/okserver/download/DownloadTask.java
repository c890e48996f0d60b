// Stand-in for OkServer 2.x DownloadTask: downloads one URL over OkHttp 3 into a file, on a
// background thread, and tells its listeners on the main thread. pause() cancels the call and
// keeps the partial file, and start() resumes it with a Range request; remove() deletes the file.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private static final long REFRESH_MS = 300;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final OkHttpClient client;
    private final ExecutorService executor;
    private volatile Call call;
    private Future<?> future;

    public DownloadTask(String tag, String url, String folder, OkHttpClient client, ExecutorService executor) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = url;
        progress.folder = folder;
        this.client = client;
        this.executor = executor;
    }

    /**
     * Only stored here, because this stub's pool runs tasks in the order they were submitted,
     * while OkServer puts waiting tasks in a queue ordered by this priority.
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** OkServer writes the task to its database here; this stand-in keeps tasks in memory only. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    public synchronized void start() {
        int status = progress.status;
        if (status == Progress.NONE || status == Progress.PAUSE || status == Progress.ERROR) {
            progress.exception = null;
            progress.status = Progress.WAITING;
            post(EVENT_START, null);
            post(EVENT_PROGRESS, null);
            future = executor.submit(this);
        } else if (status == Progress.FINISH) {
            File file = progress.filePath == null ? null : new File(progress.filePath);
            if (file != null && file.exists() && file.length() == progress.totalSize) {
                post(EVENT_FINISH, file);
            } else {
                progress.exception = new IOException("the file of task " + progress.tag + " is missing or damaged");
                post(EVENT_ERROR, null);
            }
        }
    }

    public synchronized void pause() {
        if (progress.status == Progress.WAITING) {
            if (future != null) future.cancel(false);
            progress.status = Progress.PAUSE;
            post(EVENT_PROGRESS, null);
        } else if (progress.status == Progress.LOADING) {
            // the download thread sees PAUSE (or the cancelled call) and reports it
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            Call c = call;
            if (c != null) c.cancel();
        }
    }

    /** Stops the task, deletes its file and forgets the task. */
    public DownloadTask remove() {
        pause();
        if (progress.filePath != null) new File(progress.filePath).delete();
        OkDownload.getInstance().removeTask(progress.tag);
        post(EVENT_REMOVE, null);
        return this;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) return;
            progress.status = Progress.LOADING;
        }
        File file = progress.filePath == null ? null : new File(progress.filePath);
        long start = file != null && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(progress.url);
        if (start > 0) builder.header("Range", "bytes=" + start + "-");
        try {
            call = client.newCall(builder.build());
            if (progress.status == Progress.PAUSE) call.cancel();
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + progress.url);
                if (response.code() != 206) start = 0;
                ResponseBody body = response.body();
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : start + length;
                if (file == null) {
                    if (TextUtils.isEmpty(progress.fileName)) progress.fileName = fileName(response);
                    File folder = new File(progress.folder);
                    folder.mkdirs();
                    file = new File(folder, progress.fileName);
                    progress.filePath = file.getAbsolutePath();
                }
                progress.currentSize = start;
                byte[] buffer = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastSize = start;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                    int n;
                    while (progress.status == Progress.LOADING && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastTime >= REFRESH_MS) {
                            progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                            lastTime = now;
                            lastSize = progress.currentSize;
                            updateFraction();
                            post(EVENT_PROGRESS, null);
                        }
                    }
                }
            }
        } catch (IOException e) {
            if (progress.status != Progress.PAUSE) {
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
                post(EVENT_ERROR, null);
                return;
            }
        }
        if (progress.status == Progress.PAUSE) {
            updateFraction();
            post(EVENT_PROGRESS, null);
            return;
        }
        if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
        progress.fraction = 1f;
        progress.speed = 0;
        progress.status = Progress.FINISH;
        post(EVENT_FINISH, file);
    }

    private void updateFraction() {
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
    }

    /** File name from Content-Disposition, else the last segment of the URL's path. */
    private String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                if (!name.isEmpty()) return name;
            }
        }
        String path = response.request().url().encodedPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        return name.isEmpty() ? "download_" + System.currentTimeMillis() : name;
    }

    private static final int EVENT_START = 0, EVENT_PROGRESS = 1, EVENT_ERROR = 2, EVENT_FINISH = 3, EVENT_REMOVE = 4;

    // onError and onFinish come after an onProgress with the new status, as in OkServer
    private void post(int event, File file) {
        MAIN.post(() -> {
            ArrayList<DownloadListener> list;
            synchronized (listeners) {
                list = new ArrayList<>(listeners.values());
            }
            for (DownloadListener l : list) {
                switch (event) {
                    case EVENT_START:
                        l.onStart(progress);
                        break;
                    case EVENT_PROGRESS:
                        l.onProgress(progress);
                        break;
                    case EVENT_ERROR:
                        l.onProgress(progress);
                        l.onError(progress);
                        break;
                    case EVENT_FINISH:
                        l.onProgress(progress);
                        l.onFinish(file, progress);
                        break;
                    case EVENT_REMOVE:
                        l.onRemove(progress);
                        break;
                }
            }
            if (event == EVENT_REMOVE) {
                synchronized (listeners) {
                    listeners.clear();
                }
            }
        });
    }
}
