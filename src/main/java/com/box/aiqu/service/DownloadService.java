/*
 * Runs one download at a time for a bound client. DownloadBinder starts, pauses or cancels a
 * DownloadTask, and listener forwards progress to the notifier held in MyApplication. On success
 * it resets MyApplication's download state, installs Constant.downloadFile and stops the service.
 * A null downloadTask means idle, and each final callback clears it so that a new start is
 * accepted.
 */
package com.box.aiqu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Constant;
import com.box.aiqu.util.DownloadTask;
import com.box.aiqu.util.DownloadUtils;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;

import java.io.File;

public class DownloadService extends Service {

    private DownloadTask downloadTask;

    private String downloadUrl;

    private Intent intent;

    private DownloadUtils.DownloadListener listener = new DownloadUtils.DownloadListener() {
        @Override
        public void onProgress(int progress) {
            // MyApplication.mDownloadNotifyListener must be set before progress arrives; success
            // sets it to null.
            MyApplication.mDownloadNotifyListener.progress(progress);
        }

        @Override
        public void onSuccess() {
            Toast.makeText(DownloadService.this, "下载成功", Toast.LENGTH_SHORT).show();
            MyApplication.mDownloadNotifyListener.success();
            // The shared static state returns to its idle values: null notifier, empty game id,
            // status -1.
            MyApplication.mDownloadNotifyListener=null;
            MyApplication.downloadGameId="";
            MyApplication.download_status=-1;
            // The installer opens Constant.downloadFile, not the filename passed to starDownload,
            // so the two must name the same file.
            APPUtil.installApk(MyApplication.getContext(), new File(Constant.downloadFile));
            downloadTask = null;
            stopSelf();
        }

        @Override
        public void onFailed() {
            // Failure, pause and cancel only clear the task so a later starDownload can create
            // one. MyApplication's notifier and status stay as they are.
            downloadTask = null;
        }

        @Override
        public void onPaused() {
            downloadTask = null;
        }

        @Override
        public void onCanceled() {
            downloadTask = null;
        }
    };

    private DownloadBinder downloadBinder = new DownloadBinder();


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("--------ServiceDestory--------");
    }

    @Override
    public IBinder onBind(Intent intent) {
        this.intent=intent;
        return downloadBinder;
    }

    public class DownloadBinder extends Binder {
        public void starDownload(String url,String filename) {
            // A start while a task is running is ignored without a toast, and its url and filename
            // are dropped.
            if (downloadTask == null) {
                downloadUrl = url;
                downloadTask = new DownloadTask(listener,filename);
                downloadTask.execute(downloadUrl);
                Toast.makeText(DownloadService.this, "正在下载中...", Toast.LENGTH_SHORT).show();
            }
        }

        public void pauseDownload() {
            if (downloadTask != null) {
                downloadTask.pauseDownload();
            }
            // The toast appears even when no task was running.
            Toast.makeText(DownloadService.this, "游戏下载已经暂停...", Toast.LENGTH_SHORT).show();
        }

        public void cancelDownload() {
            // With no running task, cancel does nothing.
            if (downloadTask != null) {
                downloadTask.cancelDownload();
            } else {
                if (downloadUrl != null) {
                }
            }
        }

        public void setNotifyProgressListener(){

        }
    }
}
