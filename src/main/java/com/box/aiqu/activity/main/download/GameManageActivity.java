package com.box.aiqu.activity.main.download;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.main.GameDownloadAdapter;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.util.APPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Download manager: lists the OkDownload tasks; "管理" switches the row buttons to delete.
 */
public class GameManageActivity extends FragmentActivity implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private List<DownloadTask> mTasks;
    private GameDownloadAdapter mAdapter;
    private TextView navigation_title;
    private ImageView back;
    private TextView text_manger;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_downgame_detail);
        context = this;
        initUI();
        initClickEvents();
        initData();
        APPUtil.settoolbar(getWindow(), this, R.color.common_white);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }


    private void initUI() {
        navigation_title = (TextView) findViewById(R.id.navigation_title);
        navigation_title.setText("游戏管理");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        text_manger= (TextView) findViewById(R.id.text_manger);
        text_manger.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.tv_back);
    }

    private void initClickEvents() {
        back.setOnClickListener(this);

    }

    private void initData() {
        mTasks = new ArrayList<>(OkDownload.getInstance().getTaskMap().values());
        mAdapter = new GameDownloadAdapter(R.layout.item_game_download, mTasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The button text, set by the adapter from the task's state, says what a tap does.
                DownloadTask task = mTasks.get(position);
                String label = ((TextView) view).getText().toString();
                if (label.equals("删除")) {
                    task.remove();
                    mTasks.remove(position);
                    mAdapter.notifyDataSetChanged();
                } else if (label.equals("暂停") || label.equals("等待")) {
                    task.pause();
                } else if (label.equals("安装")) {
                    APPUtil.installApk(context, new File(task.progress.filePath));
                } else if (label.equals("打开")) {
                    APPUtil.openOtherApp(context, ((ApkModel) task.progress.extra1).packagename);
                } else {
                    task.start();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.text_manger:
                // The label toggles between "管理" and "取消"; while it reads "取消" every row
                // button deletes its task.
                text_manger.setText(text_manger.getText().toString().equals("管理")?"取消":"管理");
                mAdapter.setShowDelete(text_manger.getText().toString().equals("取消"));
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
