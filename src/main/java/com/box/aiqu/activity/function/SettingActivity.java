/*
 * Settings screen that shows the installed version name, logs the user out, closes on back and
 * checks for an app update. Clicks from the logout button, the back icon and the version row all
 * go to onClick. The version row asks the server for update info and compares its version with the
 * installed version code. If the server version is newer and the user confirms,
 * DownloadManagerUtil starts the download and the shared receiver field is registered for
 * download-complete broadcasts. That receiver installs the APK from a fixed path in the Downloads
 * folder, and onDestroy unregisters it.
 */
package com.box.aiqu.activity.function;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UpdateResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DownloadManagerUtil;
import com.box.aiqu.util.StorageApkUtil;
import com.box.aiqu.util.Util;

import java.io.File;

import okhttp3.Request;

/**
 *设置页面，例如退出当前的账号、检查版本更新
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

    private Button logoutBtn;
    private ImageView tv_back;
    private TextView textView;
    private TextView setting_tv_version;
    /**
     * Row whose click starts the update check; its id differs from the field name only in the
     * capital L used in R.id.setting_rL_versionupdate.
     */
    private RelativeLayout setting_rl_versionupdate;

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);

        logoutBtn = (Button) findViewById(R.id.btn_logout);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        textView = (TextView) findViewById(R.id.navigation_title);
        textView.setText(getResources().getString(R.string.system_setting));
        setting_tv_version = (TextView) findViewById(R.id.setting_tv_version);
        String version = APPUtil.getVersionName(SettingActivity.this);
        // The version name gets a "V" prefix, so a version name of 2.1 is shown as V2.1.
        setting_tv_version.setText("V"+version);
        logoutBtn.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        setting_rl_versionupdate = (RelativeLayout) findViewById(R.id.setting_rL_versionupdate);
        setting_rl_versionupdate.setOnClickListener(this);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_logout:
                logout();
                break;
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.setting_rL_versionupdate:
                // The request carries the agent id and AppService.phoneType; onError is empty, so
                // a failed request shows the user nothing.
                NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(context), AppService.phoneType, new OkHttpClientManager.ResultCallback<UpdateResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(final UpdateResult response) {
                        // Only a status of "1" leads to the version comparison; any other status
                        // shows the server's getB() text as a toast.
                        if (response.getA().equals("1")) {
                            // Any previously downloaded package is removed first, because the
                            // completion receiver installs whatever file sits at that same fixed
                            // path.
                            if (StorageApkUtil.isApkExit("游戏盒子")) {
                                StorageApkUtil.deleteFile(new File("/mnt/sdcard/"+ Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk"), SettingActivity.this);
                            }
                            int versioncode = APPUtil.getVersionCode(SettingActivity.this);
                            // The server version must parse as an integer, or Integer.valueOf
                            // throws inside the callback; for example, installed code 12 and
                            // server "13" opens the dialog, while "12" shows the up-to-date toast.
                            int n = Integer.valueOf(response.getC().getVersion());

                            if(versioncode < n ){
                                //弹出AlertDialog
                                new AlertDialog.Builder(SettingActivity.this)
                                        .setTitle("版本更新")
                                        .setMessage("点击下载安装包")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                DownloadManagerUtil downloadManagerUtil = DownloadManagerUtil.getInstance();
                                                String downloadUrl = response.getC().getDownload_url();
                                                downloadManagerUtil.downloadAPK(downloadUrl,SettingActivity.this);
                                                // The receiver is registered only after the download
                                                // is queued; until then onDestroy's unregister call
                                                // hits the caught exception.
                                                registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {}
                                        })
                                        .show();
                            }else {
                                Util.toast(SettingActivity.this, "你的版本已经是最新的了");
                            }
                        }else {
                            Util.toast(SettingActivity.this, response.getB());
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

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setting;
    }

    /**
     * 退出当前的账号
     */
    private void logout() {
        // Clears the app's own session first, then signs out of the JMessage IM client, then
        // closes the screen.
        AppService.logout();
        JMessageClient.logout();
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false keeps this activity off the event bus, which is why onEventComming has
        // no body.
        return false;
    }

    /**
     * Created with the activity so onDestroy always has a non-null instance to unregister; it
     * reacts to every download-complete broadcast it receives, and the install path matches the
     * file deleted before the version check.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            APPUtil.installApk(context, new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk"));
        }
    };
}
