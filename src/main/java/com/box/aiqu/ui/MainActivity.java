/*
 * Hosts the main screen: a pager that does not swipe, holding four fragments switched by a bottom
 * tab bar, plus the startup work run from initView. initView fills MyApplication.imei from the
 * phone permission or from a random UUID, builds the tabs, shows a server notice at most once
 * every 24 hours and reports the push registration ID. initData then wires the pager. Once the
 * storage permission flow ends, it opens a first-install game page, checks for an app update and
 * signs in to chat with the saved name and password. The update check stores newVersion, which
 * onResume compares with the installed version code.
 */
package com.box.aiqu.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.box.aiqu.R;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UpdateResult;
import com.box.aiqu.fragment.TabChatFragment;
import com.box.aiqu.fragment.TabDealFragment;
import com.box.aiqu.fragment.TabMainFragment;
import com.box.aiqu.fragment.TaskCenterFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DateUtils;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.NotSlideViewpager;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Static so other code can switch pages directly. It holds the pager of the most recently
     * created MainActivity and is assigned in initView.
     */
    public static NotSlideViewpager mViewPager;
    /**
     * The page order is fixed in initData: 0 main, 1 deal, 2 chat, 3 task center. selectTab takes
     * tab ids 3 and 4 and maps them to pages 2 and 3.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    private ImageView mImgGame;
    private ImageView mImgGift;
    private ImageView mImgMessage;
    private ImageView mImgUser;
    private LinearLayout mTabGame;
    private LinearLayout mTabGift;
    private LinearLayout mTabMessage;
    private LinearLayout mTabUser;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    private ImageView mIvAdd;
    /**
     * Server version code from the last update response. It stays 0 until a response parses, so
     * the onResume check cannot fire before then.
     */
    private int newVersion;
    /**
     * These are created in initView before initData runs, because the adapter list is filled from
     * them. getItem always returns these same instances.
     */
    private TabMainFragment mainFragment;
    private TabDealFragment tabDealFragment;
    private TaskCenterFragment eventFragment;
    private TabChatFragment userFragment3;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Used when the phone-state dialog is closed or denied. A random UUID string replaces a
     * missing device id so the app still has an identifier, and an id that is already set is kept.
     * The second check falls back to a fixed string only if the value is still empty.
     */
    private void genarateImei() {
        //用户禁止授权
        if (TextUtils.isEmpty(MyApplication.imei)) {
            MyApplication.imei = UUID.randomUUID().toString();
        }
        if (TextUtils.isEmpty(MyApplication.imei)) {
            MyApplication.imei = "00000000";
        }
    }

    /**
     * Order matters here. initData needs the fragment fields and the views assigned above it. The
     * notice check and the push report run after the tabs exist.
     */
    @Override
    protected void initView() {

        settoolbar(R.color.toolbarcolor);

        // Fetched before the permission check so the asynchronous onGuarantee callback can read
        // the device id once the permission is granted.
        final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE a permission dialog is shown and the imei is filled later by a
        // callback. The rest of initView therefore runs before the imei is known.
        if (!HiPermission.checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
            permissonItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "读取设备信息", R.drawable.permission_ic_phone));
            HiPermission.create(this)
                    .permissions(permissonItems)
                    .checkSinglePermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
                        @Override
                        public void onClose() {
                            LogUtils.e("onClose");
                            genarateImei();
                        }

                        @Override
                        public void onFinish() {
                            LogUtils.e("onFinish");
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                            LogUtils.e("onDeny");
                            genarateImei();
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                            LogUtils.e("onGuarantee1");
                            if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                                LogUtils.e("onGuarantee2");
                                // The device id is read only when the granted permission is
                                // READ_PHONE_STATE. onFinish does nothing, so the imei comes
                                // either from here or from genarateImei.
                                MyApplication.imei = tm.getDeviceId();
                            }
                        }
                    });
        } else {
            LogUtils.e("have permission");
            // The permission is already held, so the device id is read right away.
            MyApplication.imei = tm.getDeviceId();
        }

        mainFragment = new TabMainFragment();
        tabDealFragment = new TabDealFragment();
        eventFragment = new TaskCenterFragment();
        userFragment3 = new TabChatFragment();

        mViewPager = (NotSlideViewpager) findViewById(R.id.vp_content);
        mImgGame = (ImageView) findViewById(R.id.ib_game);
        mImgGift = (ImageView) findViewById(R.id.ib_gift);
        mImgMessage = (ImageView) findViewById(R.id.ib_message);
        mImgUser = (ImageView) findViewById(R.id.ib_user);

        mTabGame = (LinearLayout) findViewById(R.id.ll_game);
        mTabGift = (LinearLayout) findViewById(R.id.ll_gift);
        mTabMessage = (LinearLayout) findViewById(R.id.ll_message);
        mTabUser = (LinearLayout) findViewById(R.id.ll_user);

        tv1 = (TextView) findViewById(R.id.tv_game);
        tv2 = (TextView) findViewById(R.id.tv_gift);
        tv3 = (TextView) findViewById(R.id.tv_message);
        tv4 = (TextView) findViewById(R.id.tv_user);
        mIvAdd = (ImageView) findViewById(R.id.iv_function);
        //默认显示首页
        tv1.setTextColor(getResources().getColor(R.color.new_primary_color));
        // Same icon states that selectTab(0) sets, so the bar matches page 0 before any tap.
        mIvAdd.setImageResource(R.mipmap.bottom_function);
        mImgGame.setImageResource(R.mipmap.bottom_homepage_selected);
        mImgGift.setImageResource(R.mipmap.bottom_game_normal);
        mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
        mImgUser.setImageResource(R.mipmap.bottom_message_normal);
        //监听tab的点击事件
        initEvents();
        //初始化FragmentPagerAdapter数据
        initData();
        // showNotice saves this timestamp only after a notice is actually shown, so an empty value
        // means no notice has been shown yet.
        if (TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("main_show_notice_time"))) {
            showNotice();
        } else {
            // Both values are milliseconds from DateUtils.getTime, and 86400000 ms is 24 hours.
            // For example, a notice saved at 1,000,000 is shown again once the current time
            // reaches 87,400,000.
            long oldTime = Long.valueOf(SaveUserInfoManager.getInstance(context).get("main_show_notice_time"));
            long newTime = DateUtils.getTime(new Date());
            if (newTime - oldTime >= 86400000) {
                showNotice();
            }
        }
        LogUtils.e("极光推送参数=" + JPushInterface.getRegistrationID(getApplicationContext()));
        // Reports the push registration ID to the server. The response and any error are ignored,
        // so a failure is silent and is only tried again the next time initView runs.
        NetWork.getInstance().getJpushUrl(JPushInterface.getRegistrationID(getApplicationContext()),"android","","box", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }


    /**
     * Every tab container and the function button go to onClick, which picks the action by view
     * id.
     */
    private void initEvents() {
        mTabGame.setOnClickListener(this);
        mTabGift.setOnClickListener(this);
        mTabMessage.setOnClickListener(this);
        mTabUser.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    /**
     * Builds the pager adapter, then runs the launch work behind the storage permission. That work
     * appears twice, once in the permission callback and once in the already-granted branch, so a
     * change to one copy must also be made in the other.
     */
    private void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(mainFragment);
        mFragments.add(tabDealFragment);
        mFragments.add(userFragment3);
        mFragments.add(eventFragment);

        // getItem returns the prebuilt instances instead of creating new ones, and getCount
        // follows the list. Adding a page therefore needs a list entry plus a matching case in
        // selectTab.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LogUtils.e("实例化fragment" + position);
                return super.instantiateItem(container, position);
            }
        };

        mViewPager.setAdapter(mAdapter);

        // A limit of 3 with four pages keeps every fragment attached once it is created, so
        // switching tabs does not rebuild a page's view.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mViewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // When the permission is missing, the launch work runs from onFinish, the only callback
        // here with a body. onClose, onDeny and onGuarantee are empty.
        if (!HiPermission.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
            permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡权限", R.drawable.permission_ic_storage));
            HiPermission.create(this)
                    .permissions(permissonItems)
                    .checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {

                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onFinish() {
                            // isFirstInstalled is written only when a start game id is present. A
                            // launch without one leaves the flag empty, and the check repeats on
                            // the next launch.
                            String isFirstInstalled = SaveUserInfoManager.getInstance(context).get("isFirstInstalled");
                            if (isFirstInstalled == null || isFirstInstalled.equals("")) {
                                if (!TextUtils.isEmpty(MyApplication.startGameId)) {
                                    SaveUserInfoManager.getInstance(context).save("isFirstInstalled", "false");
                                    // Opens the game detail page on top of this screen. The flag
                                    // saved just before it stops the page from opening again on
                                    // later launches.
                                    GameDetailsLIActivity.startSelf(context, MyApplication.startGameId, "BT");

                                }
                            }
                            // The update check and the chat sign-in are reached in this path only
                            // through onFinish.
                            update();
                            final String name = SaveUserInfoManager.getInstance(context).get("name");
                            final String pwd = SaveUserInfoManager.getInstance(context).get("pwd");
                            // Chat login needs both saved credentials, so a user with no saved
                            // name or password skips it.
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                                jiGuangLogin(name, pwd);
                            }
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
        }
        else
        {
            // The permission is already held, so the same first-install, update and chat steps as
            // onFinish above run immediately.
            String isFirstInstalled = SaveUserInfoManager.getInstance(context).get("isFirstInstalled");
            if (isFirstInstalled == null || isFirstInstalled.equals("")) {
                if (!TextUtils.isEmpty(MyApplication.startGameId)) {
                    SaveUserInfoManager.getInstance(context).save("isFirstInstalled", "false");
                    GameDetailsLIActivity.startSelf(context, MyApplication.startGameId, "BT");

                }
            }
            update();
            final String name = SaveUserInfoManager.getInstance(context).get("name");
            final String pwd = SaveUserInfoManager.getInstance(context).get("pwd");
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                jiGuangLogin(name, pwd);
            }
        }
    }

    /**
     * Signs in to the chat service with the app account's name and password. Code 0 is only
     * logged. Code 801003 registers the same name and password, and if registration returns 0 it
     * logs in again and sets the nickname. Any other code ends the flow without action.
     */
    private void jiGuangLogin(final String userName, final String pwd) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            return;
        }
        JMessageClient.login(userName, pwd, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String LoginDesc) {
                if (responseCode == 801003) {
                    JMessageClient.register(userName, pwd, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                LogUtils.e("聊天系统注册" + s);
                                JMessageClient.login(userName, pwd, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        LogUtils.e("聊天系统登录" + s);

                                        // The profile is read after the second login. A nonzero
                                        // login code or a null profile stops before the nickname
                                        // update.
                                        cn.jpush.im.android.api.model.UserInfo userInfo = JMessageClient.getMyInfo();
                                        if (i != 0 || userInfo == null) {
                                            return;
                                        }
                                        // Concatenating with an empty string turns
                                        // MyApplication.role into text, whatever its type.
                                        userInfo.setNickname(MyApplication.role + "");
                                        JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname, userInfo, new BasicCallback() {
                                            @Override
                                            public void gotResult(int i, String s) {
                                                Log.e("聊天系统初始化个人信息", "i:" + i + "\ts:" + s);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                } else if (responseCode == 0) {
                    LogUtils.e("聊天系统登录" + LoginDesc);
                }
            }
        });
    }

    /**
     * Asks the server for the latest version for this agent id and phone type. The update dialog
     * opens only when getA() is "1", getC() holds a numeric version and that version is higher
     * than the installed version code. Errors, null responses, a missing getC() and a non-numeric
     * version all end silently.
     */
    private void update() {
        NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(context), MyApplication.phoneType, new OkHttpClientManager.ResultCallback<UpdateResult>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final UpdateResult response) {
                if (response == null) return;
                if ("1".equals(response.getA())) {
                    if (response.getC() == null) return;
                    try {
                        // newVersion is stored before the comparison, so the onResume check
                        // applies from this point on. For example, with version 5 installed and 6
                        // on the server, any later resume of this screen ends the process.
                        newVersion = Integer.valueOf(response.getC().getVersion());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    //有新版本时弹出升级对话框
                    if (APPUtil.getVersionCode(MainActivity.this) < newVersion) {
                        DialogUtil.updateDialog(context, response.getC().getText(), new DialogUtil.UpdateBack() {
                            @Override
                            public void onOkClick(ProgressBar progressBar, AlertDialog alertDialog, TextView textView) {
                                try {

                                    String url = response.getC().getDownload_url();
                                    // Any earlier task for the same url is removed first, so a
                                    // stored task for that url is not reused.
                                    OkDownload.getInstance().removeTask(url);
                                    if (url != null) {
                                        ApkModel apkModel = new ApkModel();
                                        apkModel.name = response.getC().getText();
                                        apkModel.url = url;
                                        // The url is both the download tag and the listener tag.
                                        // The ApkModel is attached as extra1, and save() stores
                                        // the task before start(). Any exception in this block is
                                        // swallowed, and the dialog stays open without a download.
                                        OkDownload.request(apkModel.url, OkGo.get(apkModel.url))
                                                .priority(apkModel.priority)
                                                .extra1(apkModel)
                                                .save()
                                                .register(new GameDownloadListener(url, progressBar, alertDialog, textView, url))
                                                .start();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        LogUtils.e("你的版本已经是最新的了");
                    }
                } else {
                    LogUtils.e(response.getB());
                }
            }
        });
    }

    /**
     * Feeds download progress into the update dialog's bar and label, starts the installer when
     * the file is complete, and closes the dialog.
     */
    private class GameDownloadListener extends DownloadListener {
        private ProgressBar progressBar;
        private AlertDialog alertDialog;
        private TextView textView;
        private String url;

        public GameDownloadListener(Object tag, ProgressBar progressBar, AlertDialog alertDialog, TextView textView, String url) {
            super(tag);
            this.progressBar = progressBar;
            this.alertDialog = alertDialog;
            this.textView = textView;
            this.url = url;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            ApkModel apkModel = (ApkModel) progress.extra1;
            // fraction runs from 0 to 1 and is scaled by 10000, so 0.4567 becomes 4567. The bar's
            // maximum must use the same scale for the fill to be correct.
            progressBar.setProgress((int) (progress.fraction * 10000));
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                    // The stopped, paused and failed states all show the resume text on the label.
                    textView.setText("继续下载");
                    break;
                case Progress.WAITING:
                    textView.setText("等待");
                    break;
                case Progress.LOADING:
                    // The label shows the same fraction as a percentage with two decimals, so
                    // 0.4567 appears as 45.67%.
                    textView.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                    break;
                case Progress.FINISH:
                    // The file path is read from the task registered under this url, which is why
                    // the listener keeps the url as well as its tag.
                    DownloadTask task = OkDownload.getInstance().getTask(url);
                    APPUtil.installApk(context, new File(task.progress.filePath));
                    break;
            }
        }

        @Override
        public void onError(Progress progress) {
            // Failures are only printed, and the dialog is left open.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The dialog closes only through this callback, after the download completes.
            alertDialog.dismiss();
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Updates the tab highlight, the status bar colour and the visible page together. Tab ids are
     * 0, 1, 3 and 4, not page indexes. Ids 0 and 1 pass straight through, 3 shows page 2 and 4
     * shows page 3, and any other value changes nothing.
     */
    private void selectTab(int i) {

        switch (i) {

            case 0:

                settoolbar(R.color.common_white);

                mImgGame.setImageResource(R.mipmap.bottom_homepage_selected);
                mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                mImgUser.setImageResource(R.mipmap.bottom_message_normal);

                tv1.setTextColor(getResources().getColor(R.color.new_primary_color));
                tv2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv4.setTextColor(getResources().getColor(R.color.common_text_gray_l));

                mViewPager.setCurrentItem(i);


                break;

            case 1:
                settoolbar(R.color.common_white);

                mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                mImgGift.setImageResource(R.mipmap.bottom_game_selected);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                mImgUser.setImageResource(R.mipmap.bottom_message_normal);

                tv1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv2.setTextColor(getResources().getColor(R.color.new_primary_color));
                tv3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv4.setTextColor(getResources().getColor(R.color.common_text_gray_l));

                mViewPager.setCurrentItem(i);

                break;


            case 3:
                // Only this tab gives the status bar the background colour; the other tabs use
                // white.
                settoolbar(R.color.colorBackground);

                mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_selected);
                mImgUser.setImageResource(R.mipmap.bottom_message_normal);

                tv1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv3.setTextColor(getResources().getColor(R.color.new_primary_color));
                tv4.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                // Page 2 is the chat fragment in mFragments.
                mViewPager.setCurrentItem(2);

                break;
            case 4:
                settoolbar(R.color.common_white);

                mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                mImgUser.setImageResource(R.mipmap.bottom_message_selected);

                tv1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv4.setTextColor(getResources().getColor(R.color.new_primary_color));
                // Page 3 is the task center fragment, the last entry in mFragments.
                mViewPager.setCurrentItem(3);
                break;


        }
    }

    /**
     * The user tab and the function button both require login. Without it they open LoginActivity,
     * and the highlighted tab stays as it was.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_game:
                selectTab(0);
                break;
            case R.id.ll_gift:
                selectTab(1);
                break;
            case R.id.ll_message:
                selectTab(3);
                break;
            case R.id.ll_user:
                if (MyApplication.isLogined) {
                    selectTab(4);
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.iv_function:
                if (MyApplication.isLogined) {
                    startActivity(new Intent(this, FunctionActivity.class));
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
        }
    }


    /**
     * 双击退出函数
     */
    private long exitTime = 0;

    /**
     * A back press within 2000 ms of the last hint finishes the activity and ends the process; an
     * earlier or first press only shows the hint and resets the timer. For example, presses at
     * 10,000 and 11,500 exit, while presses at 10,000 and 12,500 only show the hint again.
     * Returning true stops the default back handling in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) // System.currentTimeMillis()无论何时调用，肯定大于2000
            {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called on start and on every tab switch to recolour the status bar, with dark status bar
     * text.
     */
    public void settoolbar(int color) {

        ImmersionBar.with(this)
                .statusBarColor(color) // 状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Releases the ImmersionBar state set by settoolbar. It also clears every sticky EventBus
     * event, which affects all subscribers, not just this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends the process whenever the installed version code is below the server version that update
     * saved. newVersion is 0 until a response arrives, so this cannot fire earlier.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (APPUtil.getVersionCode(context) < newVersion) {
            System.exit(0);
        }
    }

    /**
     * Launches the main screen from any context, with no extras.
     */
    public static void startSelf(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Fetches the server notice and shows it in a dialog. The time is stored only when getA() is
     * "1", so a failed or rejected fetch leaves the 24-hour window unchanged and the next launch
     * asks again.
     */
    private void showNotice() {
        NetWork.getInstance().getBoxNotice(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("获取公告错误");
            }

            @Override
            public void onResponse(ABCResult response) {
                if (response == null) {
                    return;
                }
                if (response.getA().equals("1")) {
                    final String notice = response.getC();
                    DialogUtil.noticeDialog(context, notice);
                    SaveUserInfoManager.getInstance(context).save("main_show_notice_time", String.valueOf(DateUtils.getTime(new Date())));
                }
            }
        });
    }
}
