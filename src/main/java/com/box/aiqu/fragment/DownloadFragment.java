/*
 * Builds the installed-games list from the download tasks. Each task's ApkModel is checked against
 * the installed packages, and matches go into two parallel lists: one for the adapter rows and one
 * for the package names the row actions need. The list is built once, when the view is created,
 * and no event refreshes it.
 */
package com.box.aiqu.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.adapter.ListDownloadedAdapter;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MyAppInfo;
import com.box.aiqu.util.APPUtil;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装: the downloaded games whose package is installed; the button opens a game, a long press
 * uninstalls it.
 */
public class DownloadFragment extends BaseFragment {

    /**
     * Parallel to mApps: index i of both lists describes the same game, which is how a clicked
     * position finds its package name.
     */
    private List<ApkModel> mApks = new ArrayList<>();
    private List<MyAppInfo> mApps = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView() {
        PackageManager pm = context.getPackageManager();
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            ApkModel apk = (ApkModel) task.progress.extra1;
            PackageInfo info = APPUtil.getOtherPackageInfo(context, apk.packagename);
            // A null PackageInfo means the package is not installed, so the task is left out of
            // both lists together.
            if (info != null) {
                mApks.add(apk);
                // Pairs the name stored in the ApkModel with the installed label and icon read
                // from the system.
                mApps.add(new MyAppInfo(apk.name, info.applicationInfo.loadLabel(pm).toString(), info.applicationInfo.loadIcon(pm)));
            }
        }
        ListDownloadedAdapter adapter = new ListDownloadedAdapter(mApps, context);
        adapter.setOnItemButtonClickListener(new ListDownloadedAdapter.OnItemButtonClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                APPUtil.openOtherApp(context, mApks.get(position).packagename);
            }
        });
        adapter.setOnItemLongClickListener(new ListDownloadedAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + mApks.get(position).packagename)));
            }
        });
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No events are bound, so the list reflects installs only as of initView.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
