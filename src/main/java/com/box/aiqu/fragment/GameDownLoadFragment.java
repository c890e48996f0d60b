/*
 * Row taps are dispatched on the button's label. 删除 removes the task, 暂停 or 等待 pauses it, 安装
 * installs the file, 打开 launches the package, and any other label starts the task.
 */
package com.box.aiqu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.adapter.main.GameDownloadAdapter;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.APPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 未安装: the OkDownload tasks; the manager's sticky event 40 ("取消") switches the row buttons to
 * delete. The adapter exists from construction, so the event may arrive before the view.
 */
public class GameDownLoadFragment extends BaseFragment {

    /**
     * A copy of the task map taken when the fragment is built, so tasks added later appear only in
     * a new fragment. mTasks and the adapter share this one list.
     */
    private List<DownloadTask> mTasks = new ArrayList<>(OkDownload.getInstance().getTaskMap().values());
    private GameDownloadAdapter mAdapter = new GameDownloadAdapter(R.layout.item_game_download, mTasks);

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_download;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The button text, set by the adapter from the task's state, says what a tap does.
                DownloadTask task = mTasks.get(position);
                String label = ((TextView) view).getText().toString();
                // Dispatch depends on the exact label text, so changing a label in the adapter
                // changes behaviour here too.
                if (label.equals("删除")) {
                    // Drops the task from OkDownload, then from the list the adapter shares, and
                    // refreshes so the row disappears.
                    task.remove();
                    mTasks.remove(position);
                    mAdapter.notifyDataSetChanged();
                } else if (label.equals("暂停") || label.equals("等待")) {
                    // A running task and a waiting task are paused the same way.
                    task.pause();
                } else if (label.equals("安装")) {
                    APPUtil.installApk(context, new File(task.progress.filePath));
                } else if (label.equals("打开")) {
                    APPUtil.openOtherApp(context, ((ApkModel) task.progress.extra1).packagename);
                } else {
                    // Every other label falls through to start, so a new label added in the
                    // adapter starts the task unless it is handled above.
                    task.start();
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventCenter.EventCode.GAME_DOWNLOAD_MANAGER) {
            // Only the data "取消" turns delete mode on; any other value, including null, turns it
            // off. The full refresh then redraws every button label.
            mAdapter.setShowDelete("取消".equals(eventCenter.getData()));
            mAdapter.notifyDataSetChanged();
        }
    }
}
