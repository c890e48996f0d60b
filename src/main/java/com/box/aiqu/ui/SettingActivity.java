/*
 * Shows system settings for logging out, going back, showing the current version and checking for
 * an update. The update check asks the server for version info and compares it with the installed
 * version code. If the server's number is higher, a dialog offers to download the package.
 * Confirming starts the download and registers receiver for download-complete broadcasts. The
 * receiver installs the downloaded package from a fixed path only when its package name and
 * signatures match the running app. onDestroy unregisters that receiver.
 */
package com.box.aiqu.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UpdateResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DownloadManagerUtil;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.StorageApkUtil;
import com.box.aiqu.util.Util;

import java.io.File;
import java.util.Arrays;

import okhttp3.Request;

/**
 * 系统设置
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private Button logoutButton;

    private TextView setting_tv_version, navigationTitle;
    private ImageView tv_back;

    // 版本信息
    private RelativeLayout setting_rl_versionupdate;
    /**
     * Reacts to every download-complete broadcast, not only this app's update, so the signature
     * check is what limits installs to a matching package.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // This fixed path is the same one that the update handler deletes stale copies from,
            // so the two must change together.
            File apk = new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk");
            if (hasSameSignature(context, apk)) {
                APPUtil.installApk(context, apk);
            }
        }
    };

    /**
     * Returns false if the archive can't be parsed, has no signatures, or has a different package
     * name. Otherwise it compares the archive's signature array with the installed one, element by
     * element and in order.
     */
    private static boolean hasSameSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        navigationTitle = (TextView) findViewById(R.id.navigation_title);
        navigationTitle.setText(getResources().getString(R.string.system_setting));
        setting_tv_version = (TextView) findViewById(R.id.setting_tv_version);
        // The label shows the version name, for example "V1.2", while the update check below
        // compares the integer version code.
        setting_tv_version.setText("V" + APPUtil.getVersionName(this));
        logoutButton.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        //版本信息更新
        setting_rl_versionupdate = (RelativeLayout) findViewById(R.id.setting_rL_versionupdate);
        setting_rl_versionupdate.setOnClickListener(this);

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // 退出登录
                MyApplication.logout();
                // 同时退出极光登录
                JMessageClient.logout();
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.setting_rL_versionupdate:
                //版本更新
                //1.获取版本信息
                NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(context),MyApplication.phoneType, new OkHttpClientManager.ResultCallback<UpdateResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(final UpdateResult response) {
                        // A status of "1" means the server sent version data; any other status
                        // shows the server's message from getB instead.
                        if (response.getA().equals("1")) {
                            // A leftover package from an earlier update is deleted first, so a new
                            // download doesn't collide with it.
                            if (StorageApkUtil.isApkExit("游戏盒子")) {
                                File file = new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk");
                                StorageApkUtil.deleteFile(file, SettingActivity.this);
                            }
                            //判断当前的版本是否是最新的，如果是最新的无须更新，如果不是最新的，提示用户进行版本更新
                            if (APPUtil.getVersionCode(SettingActivity.this) < Integer.valueOf(response.getC().getVersion())) {

                                //说明用户当前的版本不是最新的
                                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                                builder.setTitle("版本更新");
                                builder.setMessage("点击下载安装包");

                                //点击更新按钮
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DownloadManagerUtil.getInstance().downloadAPK(response.getC().getDownload_url(), SettingActivity.this);
                                        // The receiver is registered only after the download has
                                        // been queued. Pressing confirm again registers the same
                                        // receiver again.
                                        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                    }
                                });
                                //点击取消按钮
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.show();
                            } else {
                                Util.toast(SettingActivity.this, "你的版本已经是最新的了");
                            }
                        } else {
                            Util.toast(SettingActivity.this,response.getB());
                        }

                    }

                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered once the update is confirmed; unregistering one that is not
        // registered throws, so the exception is caught and only logged here.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
