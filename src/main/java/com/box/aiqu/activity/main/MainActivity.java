/*
 * Hosts the app's five-page bottom-tab screen: a pager that does not swipe, whose tab icons, label
 * colors and status-bar font are kept in step by selectTab, whether a page change comes from a tab
 * click, a pager callback or an event-bus code. On startup initView stores a device identifier,
 * shows a server notice at most once per 24 hours, registers an OAID observer and requests box
 * settings. Only when that settings request ends, by success, failure or a null response, does
 * initData build the fragments, so the pager has no adapter until then. initData then checks
 * storage permission, and doSomething handles a one-time game launch on first install and the
 * update check, whose download progress feeds the update dialog through GameDownloadListener. The
 * unread-count badge is refreshed on resume and on login events.
 */
package com.box.aiqu.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.NetWorkErrorActivity;
import com.box.aiqu.activity.deal.TradeFragment;
import com.box.aiqu.activity.function.UserFragment;
import com.box.aiqu.activity.function.dedution.DeductionListFragment;
import com.box.aiqu.activity.hall.TabTypeFragment;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ExtendGameResult;
import com.box.aiqu.domain.UpdateResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.OnPagerChangeListenerImp;
import com.box.aiqu.util.TimeUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.NotSlideViewpager;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom-tab host activity; it handles its own tab clicks through onClick, so every tab container
 * registered in initEvents must have a case there.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Static and public so other classes can switch pages directly; each initView overwrites it
     * with the newest instance's pager.
     */
    public static NotSlideViewpager mViewPager;

    private ImageView mImgGame, mImgGift, mImgMessage, mImgUser;
    private TextView tvMessage;//消息个数
    private ImageView iv_func;
    private LinearLayout mTabGame, mTabGift, mTabMessage, mVideo, mBottom;
    private ConstraintLayout mTabUser;
    private TextView tv1, tv2, tv3, tv4, tv5;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Guards getExtendInfo so it runs once per activity instance, although window focus changes
     * many times.
     */
    private boolean isExtendLoad = false;

    /**
     * A single optional listener that sees every touch before normal dispatch; setting a new one
     * replaces the old, and null turns it off.
     */
    private TouchListener touchListener;
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Callback for screens that want the raw touch stream of the whole activity; it cannot consume
     * events, because dispatchTouchEvent ignores it when returning.
     */
    public interface TouchListener {
        public void touchEvent(MotionEvent event);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * LOGIN_IN refreshes the badge and SAFE_LOGIN_OUT hides it. The two home-page codes assume
     * initData has already filled mFragments, since they cast position 1 to TabTypeFragment and
     * set its inner index before switching the pager.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        if (code == EventCenter.EventCode.LOGIN_IN) {
            getUserInfo();
        } else if (code == EventCenter.EventCode.SAFE_LOGIN_OUT) {
            tvMessage.setVisibility(View.GONE);
        } else if (code == EventCenter.EventCode.HOME_PAGE_NEW_GAME) {
            ((TabTypeFragment) mFragments.get(1)).setIndex(2);
            // Changing the pager item fires onPageSelected, which calls selectTab, so the bottom
            // tab visuals follow this switch without extra code.
            mViewPager.setCurrentItem(1);
        } else if (code == EventCenter.EventCode.HOME_PAGE_HOT_TYPE) {
            ((TabTypeFragment) mFragments.get(1)).setIndex(0);
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView() {
        // Transparent status bar with light font, the same look selectTab gives page 0, which is
        // the page shown first.
        ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
        String imei = APPUtil.getIMEI(context);
        String androidId = "";
        // A readable IMEI is stored as-is under "imei"; otherwise an identifier is picked below so
        // that "imei" is never left unset after startup.
        if (!TextUtils.isEmpty(imei)) {
            SaveUserInfoManager.getInstance(context).save("imei", imei);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID); //Settings.Secure.ANDROID_ID是一串64位的16进制字符串；
            } else {
                androidId = imei;
            }
            String imeiTape = SaveUserInfoManager.getInstance(context).get("imei");
            // Whatever was picked on the lines above is replaced here: an "imei" value stored
            // earlier is kept, otherwise APPUtil.genarateImei supplies one. Saving it means later
            // launches reuse the same value.
            androidId = TextUtils.isEmpty(imeiTape) ? APPUtil.genarateImei() : imeiTape;
            SaveUserInfoManager.getInstance(context).save("imei", androidId);
        }
        tvMessage = (TextView) findViewById(R.id.tv_message_count);
        mViewPager = (NotSlideViewpager) findViewById(R.id.vp_content);
        mImgGame = (ImageView) findViewById(R.id.ib_game);
        mImgGift = (ImageView) findViewById(R.id.ib_gift);
        mImgMessage = (ImageView) findViewById(R.id.ib_message);
        mImgUser = (ImageView) findViewById(R.id.ib_user);
        iv_func = (ImageView) findViewById(R.id.iv_func);

        mTabGame = (LinearLayout) findViewById(R.id.ll_game);
        mTabGift = (LinearLayout) findViewById(R.id.ll_gift);
        mTabMessage = (LinearLayout) findViewById(R.id.ll_message);
        mTabUser = (ConstraintLayout) findViewById(R.id.ll_user);
        mVideo = (LinearLayout) findViewById(R.id.ll_video);
        mBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv1 = (TextView) findViewById(R.id.tv_game);
        tv2 = (TextView) findViewById(R.id.tv_gift);
        tv3 = (TextView) findViewById(R.id.tv_message);
        tv4 = (TextView) findViewById(R.id.tv_user);
        tv5 = (TextView) findViewById(R.id.tv_function);

        // Starting highlight for the first page, matching case 0 of selectTab, because no
        // page-change callback fires for the initial item.
        tv1.setTextColor(getResources().getColor(R.color.new_primary_color));
        mImgGame.setImageResource(R.mipmap.bottom_homepage_selected);
        mImgGift.setImageResource(R.mipmap.bottom_game_normal);
        mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
        mImgUser.setImageResource(R.mipmap.bottom_message_normal);
        initEvents();
        // The notice time is written only after a successful fetch in showNotice. Example: stored
        // 1,000,000 ms and now 87,400,000 ms give a difference of 86,400,000, exactly 24 hours, so
        // the notice is shown again. With no stored time it is always shown.
        if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("main_show_notice_time"))) {
            long time = TimeUtils.getTime(new Date());
            long lastShowTime = Long.valueOf(SaveUserInfoManager.getInstance(context).get("main_show_notice_time"));
            if ((time - lastShowTime) >= 24 * 60 * 60 * 1000) {
                showNotice();
            }
        } else {
            showNotice();
        }

        // The sticky post stays available after delivery, so NetWorkErrorActivity can still
        // receive it when it registers after being started on the next line.
        setNetworkChangeListener(new NetworkChangeListener() {
            @Override
            public void networkChange(boolean isConnect) {
                EventBus.getDefault().postSticky(new EventCenter<String>(EventCenter.EventCode.MAIN_ACTIVITY_NETWROK_ERROR));
                Util.skip((Activity) context, NetWorkErrorActivity.class);
            }
        });
        // All page changes end up in selectTab. selectTab calls setCurrentItem with the page that
        // is already current, which does not fire onPageSelected again, so the two do not loop.
        mViewPager.addOnPageChangeListener(new OnPagerChangeListenerImp() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
        // getBoxSetting must stay last in this flow: its callbacks call initData, which needs
        // mViewPager from the lines above.
        getOAID();
        getBoxSetting();
    }

    /**
     * The observer saves the OAID before calling uploadDouYinData, which reads it back from
     * storage. The order matters, or the upload would send a stale or empty value.
     */
    public void getOAID() {
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(IOaidObserver.Oaid oaid) {
                LogUtils.e("oaid = " + oaid.id);
                SaveUserInfoManager.getInstance(MainActivity.this.context).save("OAID", oaid.id);
                uploadDouYinData();
            }
        });
    }

    /**
     * Sends the stored "imei", the system ANDROID_ID, the agent id and the stored OAID. Both the
     * response and any error are ignored, so this call never changes the screen.
     */
    private void uploadDouYinData() {
        NetWork.getInstance().getMainTabShowType(SaveUserInfoManager.getInstance(context).get("imei"), Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                APPUtil.getAgentId(context),
                SaveUserInfoManager.getInstance(this).get("OAID"), new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(ABCResult response) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logged-in users have a uid to query, so the badge refresh is skipped otherwise.
        if (AppService.isLogined) {
            getUserInfo();
        }
    }

    /**
     * Fetches user info on a background thread using the stored "uid"; onPostExecute runs on the
     * main thread and updates the badge. Example: weidu "3" shows "3", while "0" or an empty value
     * hides the badge. A null result leaves the badge as it was.
     */
    private void getUserInfo() {
        new AsyncTask<Void, Void, UserInfo>() {

            @Override
            protected UserInfo doInBackground(Void... params) {

                return GetDataImpl.getInstance(context).getGetUserInfo(SaveUserInfoManager.getInstance(context).get("uid"));

            }

            @Override
            protected void onPostExecute(UserInfo result) {
                super.onPostExecute(result);
                if (result != null) {
                    if (TextUtils.isEmpty(result.getWeidu())) {
                        tvMessage.setVisibility(View.GONE);
                    } else {
                        int i = Integer.valueOf(result.getWeidu());
                        if (i > 0) {
                            tvMessage.setText(result.getWeidu());
                            tvMessage.setVisibility(View.VISIBLE);
                        } else {
                            tvMessage.setVisibility(View.GONE);
                        }
                    }
                }

            }

        }.execute();
    }

    /**
     * Routes the five tab containers to onClick; each view id maps to a page index there.
     */
    private void initEvents() {
        mTabGame.setOnClickListener(this);
        mTabGift.setOnClickListener(this);
        mTabMessage.setOnClickListener(this);
        mTabUser.setOnClickListener(this);
        mVideo.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The order of this list sets the page positions 0 to 4 that selectTab, onClick and
        // onEventComming rely on; position 1 must stay a TabTypeFragment.
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new HomepageFragment());
        mFragments.add(new TabTypeFragment());
        mFragments.add(new DeductionListFragment());
        mFragments.add(new TradeFragment());
        mFragments.add(new UserFragment());

        // The adapter hands out the same fragment instances held in mFragments instead of creating
        // new ones; instantiateItem only delegates to the superclass.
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
                return super.instantiateItem(container, position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 with 5 pages keeps every page alive, so switching tabs never tears down and
        // rebuilds a fragment's view.
        mViewPager.setOffscreenPageLimit(5);

        // If storage access is already granted, doSomething runs at once; otherwise it runs only
        // from onFinish. Closing the permission dialog only shows a toast, so the first-install
        // launch and the update check are skipped for this session.
        if (!HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            Util.toast(context, "用户关闭权限申请");
                        }

                        @Override
                        public void onFinish() {
                            doSomething();
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        } else {
            doSomething();
        }

    }

    /**
     * An empty "isFirstInstalled" means it was never saved. The auto-launch needs that plus a
     * non-empty AppService.startGameId. The value saved afterwards is checked only for emptiness,
     * so the launch happens at most once per install. The update check always follows.
     */
    private void doSomething() {
        if (TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("isFirstInstalled")) && !TextUtils.isEmpty(AppService.startGameId)) {
            Util.gotoGame(context, AppService.startGameId, "BT", false);
        }
        SaveUserInfoManager.getInstance(context).save("isFirstInstalled", "false");
        update();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isExtendLoad) {
            isExtendLoad = true;
            getExtendInfo();
        }
    }

    /**
     * On code "1" it opens the game whose gid the server returned, passing true as the last
     * argument, unlike the first-install launch. Errors are ignored, and the flag is never reset,
     * so there is no retry while this activity instance lives.
     */
    private void getExtendInfo() {
        NetWork.getInstance().getExtendInfoSetting(AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<ExtendGameResult>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ExtendGameResult response) {
                isExtendLoad = true;
                if (response == null) return;
                if ("1".equals(response.getCode())) {
                    Util.gotoGame(context, response.getData().getGid(), "BT", true);
                }
            }
        });
    }

    /**
     * The update dialog appears only for code "1" with a payload and a numeric version higher than
     * the installed version code. Example: installed 12 and server "13" show the dialog; "12" only
     * logs; a version that is not a number returns silently.
     */
    private void update() {
        NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(context), AppService.phoneType, new OkHttpClientManager.ResultCallback<UpdateResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final UpdateResult response) {
                if (response == null) return;
                if ("1".equals(response.getA())) {
                    if (response.getC() == null) return;
                    int version;
                    try {
                        version = Integer.valueOf(response.getC().getVersion());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (APPUtil.getVersionCode(MainActivity.this) < version) {
                        DialogUtil.updateDialog(context, response.getC().getText(), new DialogUtil.UpdateBack() {
                            @Override
                            public void onOkClick(ProgressBar progressBar_download, AlertDialog alertDialog, TextView tv_exit_prcoess) {
                                try {
                                    String downloadUrl = response.getC().getDownload_url();
                                    // Clears any earlier task kept under the same URL, so tapping
                                    // OK again starts a new task instead of resuming a stale
                                    // record.
                                    OkDownload.getInstance().removeTask(downloadUrl);
                                    if (null != downloadUrl) {
                                        ApkModel apkModel = new ApkModel();
                                        apkModel.name = "yxhz";
                                        apkModel.url = downloadUrl;
                                        GetRequest<File> getRequest = OkGo.get(apkModel.url);
                                        // The task is keyed by the download URL and carries the
                                        // ApkModel as extra1, which onProgress reads back. The
                                        // listener is tagged with the same URL, which it later
                                        // uses to look up the finished file.
                                        OkDownload.request(downloadUrl, getRequest).priority(apkModel.priority).extra1(apkModel).save().register(new GameDownloadListener(downloadUrl, progressBar_download, alertDialog, tv_exit_prcoess, downloadUrl)).start();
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
     * Every outcome ends in initData, so the pager is always built once per settings request, even
     * when the network fails.
     */
    private void getBoxSetting() {
        NetWork.getInstance().getBoxSetting("", APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
                initData();
            }

            @Override
            public void onResponse(BoxSettingResult response) {
                if (response == null) {
                    initData();
                    return;
                }
                // On code "1" the flags are copied into the shared AppService setting bean before
                // initData, so fragments created there already see them. The package name comes
                // from the device, not from the response.
                if ("1".equals(response.getA())) {
                    AppService.getMboxSettingBean().setIs_usertg(response.getC().getIs_usertg());
                    AppService.getMboxSettingBean().setIsdkj(response.getC().getIsdkj());
                    AppService.getMboxSettingBean().setIsShowHeji(response.getC().getIsShowHeji());
                    AppService.getMboxSettingBean().setIsShowWithdraw(response.getC().getIsShowWithdraw());
                    AppService.getMboxSettingBean().setPackageName(APPUtil.getPackageName(MainActivity.this.context));
                    AppService.getMboxSettingBean().setVipboxstatus(response.getC().getVipboxstatus());
                    AppService.getMboxSettingBean().setIsShowOneKeyLogin(response.getC().getIsShowOneKeyLogin());
                    AppService.getMboxSettingBean().setRcactivity(response.getC().getRcactivity());
                } else {
                    Util.toast(MainActivity.this.context, response.getB());
                }
                // Runs after the settings copy above so the fragments are built with the new
                // flags.
                initData();
            }
        });
    }

    /**
     * Vibrates for 100 ms when the stored "is_shake" is "1", then highlights one tab. Position 2
     * highlights iv_func and tv5, 3 highlights mImgMessage and tv3, and 4 highlights mImgUser and
     * tv4. Pages 1 and 3 switch the status bar to dark font. Positions outside 0 to 4 only
     * vibrate.
     */
    private void selectTab(int position) {
        if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("is_shake")) && "1".equals(SaveUserInfoManager.getInstance(context).get("is_shake"))) {
            Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }

        switch (position) {
            case 0:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                mImgGame.setImageResource(R.mipmap.bottom_homepage_selected);
                mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                iv_func.setImageResource(R.mipmap.bottom_deduction_normal);

                tv1.setTextColor(getResources().getColor(R.color.new_primary_color));
                tv2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv4.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv5.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                mViewPager.setCurrentItem(position);
                break;
            case 1:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(true).init();
                mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                mImgGift.setImageResource(R.mipmap.bottom_game_selected);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                iv_func.setImageResource(R.mipmap.bottom_deduction_normal);

                tv1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv2.setTextColor(getResources().getColor(R.color.new_primary_color));
                tv3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv4.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv5.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                mViewPager.setCurrentItem(position);
                break;
            case 2:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                iv_func.setImageResource(R.mipmap.bottom_deduction_selected);

                tv1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv4.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv5.setTextColor(getResources().getColor(R.color.new_primary_color));
                mViewPager.setCurrentItem(position);
                break;
            case 3:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(true).init();
                mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_selected);
                mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                iv_func.setImageResource(R.mipmap.bottom_deduction_normal);

                tv1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv3.setTextColor(getResources().getColor(R.color.new_primary_color));
                tv4.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv5.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                mViewPager.setCurrentItem(position);
                break;
            case 4:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                mImgUser.setImageResource(R.mipmap.bottom_message_selected);
                iv_func.setImageResource(R.mipmap.bottom_deduction_normal);

                tv1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                tv4.setTextColor(getResources().getColor(R.color.new_primary_color));
                tv5.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                mViewPager.setCurrentItem(position);
                break;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.touchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_game:
                selectTab(0);
                break;
            case R.id.ll_gift:
                selectTab(1);
                break;
            case R.id.ll_video:
                selectTab(2);
                break;
            case R.id.ll_message:
                selectTab(3);
                break;

            case R.id.ll_user:
                selectTab(4);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if ((System.currentTimeMillis() - exitTime) > 2000) {

                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up for this activity by initView and selectTab.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Ties one update download to the widgets of its dialog: the progress bar, the status text and
     * the dialog itself. The URL is both the listener tag and the key for finding the finished
     * task.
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
            // The 0 to 1 fraction is scaled by 10000 for finer steps. Example: 0.4567 sets
            // progress 4567, and in LOADING the text reads 45.67 percent.
            progressBar.setProgress((int) (progress.fraction * 10000));
            // NONE, PAUSE and ERROR all show the resume label, so a stopped download looks the
            // same whatever stopped it.
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                    textView.setText("继续下载");
                    break;
                case Progress.LOADING:
                    textView.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                    break;
                case Progress.FINISH:
                    // The finished file's path is read from the task stored under this URL, then
                    // handed to the installer.
                    DownloadTask task = OkDownload.getInstance().getTask(url);
                    APPUtil.installApk(context, new File(task.progress.filePath));
                    break;
                case Progress.WAITING:
                    textView.setText("等待");
                    break;
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Called on completion, so the dialog closes only after a finished download.
            alertDialog.dismiss();
        }

        @Override
        public void onError(Progress progress) {
            // Only logs the error. The dialog stays open, showing the resume label set in
            // onProgress.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * The display time is saved only when the response code is "1". A failure, a null response or
     * another code leaves it unsaved, so the 24-hour check in initView tries again on the next
     * launch.
     */
    private void showNotice() {
        NetWork.getInstance().getBoxNotice(new OkHttpClientManager.ResultCallback<ABCResult>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("获取公告错误");
            }

            @Override
            public void onResponse(ABCResult response) {
                if (response == null) return;
                if (response.getA().equals("1")) {
                    String content = response.getC();
                    DialogUtil.noticeDialog(context, content);
                    SaveUserInfoManager.getInstance(context).save("main_show_notice_time", String.valueOf(TimeUtils.getTime(new Date())));
                }
            }
        });
    }

}
