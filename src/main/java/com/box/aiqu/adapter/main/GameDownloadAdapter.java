/*
 * Shows rows of download tasks, each with an icon, name, byte counts, status text, action button
 * and progress bar. convert fills a row from the task's Progress, then attaches a
 * ListDownloadListener to the task under a fresh tag that it also stores on the holder. The
 * listener redraws the row through GDViewHolder.updateUI only while the holder still carries that
 * tag, so a recycled holder ignores callbacks from the task it showed before. The adapter-wide
 * mShowDelete flag relabels the button the next time a row is drawn.
 */
package com.box.aiqu.adapter.main;

import android.graphics.Color;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.box.aiqu.R;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class GameDownloadAdapter extends BaseQuickAdapter<DownloadTask, GameDownloadAdapter.GDViewHolder> {
    /**
     * Read by updateUI after the status switch. Setting it does not redraw rows by itself; the
     * change shows once rows are bound or updated again.
     */
    private boolean mShowDelete = false;

    public GameDownloadAdapter(int layoutResId, List<DownloadTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(GDViewHolder holder, DownloadTask data) {
        // Every task's Progress must carry an ApkModel in extra1, because both this cast and the
        // one in updateUI rely on it.
        ApkModel apkModel = (ApkModel) data.progress.extra1;
        Glide.with(mContext).load(apkModel.iconUrl).into(holder.imageViewLogo);
        holder.textViewName.setText(apkModel.name);
        // Routes taps on the action button to the adapter's child-click listener rather than
        // handling them here.
        holder.addOnClickListener(R.id.text_button);
        holder.updateUI(data.progress);
        // 每次绑定生成新的标签,旧监听器的回调因标签不一致而不再刷新此条目
        if (holder.task != null && holder.getTag() != null) {
            // Drops the listener this holder registered on the task it showed before, found by the
            // tag stored at that time.
            holder.task.unRegister(holder.getTag());
        }
        // The tag is a random UUID, an underscore and the download's own tag, such as
        // <uuid>_game42, so two binds of the same task never share a tag.
        String tag = genTag(data.progress.tag);
        data.register(new ListDownloadListener(tag, holder));
        holder.setTag(tag);
        holder.task = data;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;
    }

    private String genTag(String tag) {
        return UUID.randomUUID() + "_" + tag;
    }

    /**
     * Download callback tied to one holder. The tag passed to super is the same String object that
     * convert stores on that holder.
     */
    private class ListDownloadListener extends DownloadListener {

        private GDViewHolder holder;

        ListDownloadListener(Object tag, GDViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Identity comparison is enough because convert hands this listener and the holder one
            // shared String. Once the holder is rebound it holds a new String, and this test
            // fails.
            if (tag == holder.getTag()) {
                holder.updateUI(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Reports the error with a stack trace and a toast only when the Progress carries an
            // exception. The row itself is not redrawn here.
            Throwable throwable = progress.exception;
            if (throwable != null){
                throwable.printStackTrace();
                Util.toast(mContext,"下载出错,删除下载记录后重新下载!");
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (tag == holder.getTag()) {
                holder.updateUI(progress);
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    class GDViewHolder extends BaseViewHolder {
        @BindView(R.id.image_logo)
        ImageView imageViewLogo;
        @BindView(R.id.text_name)
        TextView textViewName;
        @BindView(R.id.text_size)
        TextView textViewSize;
        @BindView(R.id.tv_status)
        TextView textViewStatus;
        @BindView(R.id.text_button)
        TextView textViewButton;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        /**
         * tag and task are set by convert and used on the next bind to unregister this holder's
         * previous listener.
         */
        private String tag;
        private DownloadTask task;

        public GDViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Redraws size, status, button and progress bar from one Progress. convert calls it on
         * bind, and the listener calls it on progress and finish.
         */
        public void updateUI(Progress progress) {
            ApkModel apkModel = (ApkModel) progress.extra1;
            textViewSize.setText(Formatter.formatFileSize(mContext, progress.currentSize) + "/" + Formatter.formatFileSize(mContext, progress.totalSize));
            switch (progress.status) {
                case Progress.NONE:
                    textViewStatus.setText("停止");
                    textViewButton.setText("下载");
                    textViewButton.setBackgroundResource(R.drawable.bg_game_download_pause);
                    textViewButton.setTextColor(Color.parseColor("#FF9238"));
                    break;
                case Progress.PAUSE:
                    textViewStatus.setText("暂停中");
                    textViewButton.setText("继续");
                    textViewButton.setBackgroundResource(R.drawable.bg_game_download_pause);
                    textViewButton.setTextColor(Color.parseColor("#FF9238"));
                    break;
                case Progress.ERROR:
                    textViewStatus.setText("下载出错");
                    textViewButton.setText("下载");
                    textViewButton.setBackgroundResource(R.drawable.bg_game_download_pause);
                    textViewButton.setTextColor(Color.parseColor("#FF9238"));
                    break;
                case Progress.WAITING:
                    textViewStatus.setText("等待中");
                    textViewButton.setText("等待");
                    textViewButton.setBackgroundResource(R.drawable.bg_game_download_pause);
                    textViewButton.setTextColor(Color.parseColor("#FF9238"));
                    break;
                case Progress.FINISH:
                    // A finished row depends on the disk and on installed apps. If the file is
                    // present, the button reads install, or open when the app is installed. If the
                    // file is gone, it reads open when installed, otherwise download.
                    if (APPUtil.isApkFileExit(progress.filePath)){
                        textViewStatus.setText("下载完成");
                        if (APPUtil.isAPPInstalled(mContext, apkModel.packagename)) {
                            textViewButton.setText("打开");
                            textViewButton.setBackgroundResource(R.drawable.bg_game_download_pause);
                            textViewButton.setTextColor(Color.parseColor("#FF9238"));
                        } else {
                            textViewButton.setText("安装");
                            textViewButton.setBackgroundResource(R.drawable.bg_game_download_install);
                            textViewButton.setTextColor(Color.WHITE);
                        }
                    }else{
                        textViewStatus.setText("文件已删除");
                        if (APPUtil.isAPPInstalled(mContext, apkModel.packagename)) {
                            textViewButton.setText("打开");
                            textViewButton.setBackgroundResource(R.drawable.bg_game_download_pause);
                            textViewButton.setTextColor(Color.parseColor("#FF9238"));
                        } else {
                            textViewButton.setText("下载");
                            textViewButton.setBackgroundResource(R.drawable.bg_game_download_pause);
                            textViewButton.setTextColor(Color.parseColor("#FF9238"));
                        }
                    }

                    break;
                case Progress.LOADING:
                    // Speed is formatted like the sizes and shown per second, for example 1.2
                    // MB/s.
                    String speed = Formatter.formatFileSize(mContext, progress.speed);
                    textViewStatus.setText(String.format("%s/s", speed));
                    textViewButton.setText("暂停");
                    textViewButton.setBackgroundResource(R.drawable.bg_game_download_ing);
                    textViewButton.setTextColor(Color.parseColor("#848484"));
                    break;
            }
            // A scale of 10000 gives the bar steps of 0.01 percent, so a fraction of 0.25 becomes
            // progress 2500.
            progressBar.setMax(10000);
            progressBar.setProgress((int) (progress.fraction * 10000));
            // Delete mode only replaces the button label; status, colours and background still
            // follow the download state.
            if (mShowDelete)
                textViewButton.setText("删除");
        }

    }
}
