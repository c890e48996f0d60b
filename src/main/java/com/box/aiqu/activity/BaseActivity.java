/*
 * Serves as the shared base for the app's screens: onCreate fixes the setup order (skin factory,
 * layout through initLayout, optional EventBus registration, network receiver, then the subclass's
 * initView). Subclasses supply the layout id, the view setup, the event handling and whether to
 * subscribe. The network receiver is registered only between onResume and onPause. EventBus
 * registration is paired with unregistration in onDestroy under the same isBindEventBusHere check.
 * The class also keeps one reusable loading dialog, keyboard helpers, title-bar wiring and a
 * runtime-permission flow whose listener is answered either at once or later from
 * onRequestPermissionsResult.
 */
package com.box.aiqu.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.myinterface.PermissionListener;
import com.box.aiqu.network.NetworkImpl;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.KeyBoardUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.xskinloader.SkinInflaterFactory;
import com.bytedance.applog.AppLog;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Set to this activity in onCreate; helpers such as loadEmptyView read it, so they must not be
     * called before onCreate runs.
     */
    protected Context context;
    protected BroadcastReceiver mNetworkChangeReceiver;
    /**
     * Null unless a subclass calls setNetworkChangeListener; the receiver checks for null before
     * using it.
     */
    private NetworkChangeListener networkChangeListener;
    /**
     * Holds the listener from the latest requestRunPermission call; a second call before the
     * result arrives replaces it, so only the newest caller hears back.
     */
    private PermissionListener mListener;
    private static final int PERMISSION_REQUESTCODE = 100;
    /**
     * At most one loading dialog per activity; null means none is built.
     */
    protected Dialog pDialog;
    /**
     * Static, so one value is shared by every instance of every subclass, and showKeyboard
     * overwrites it on each call.
     */
    private static InputMethodManager inputMethodManager;

    protected void setNetworkChangeListener(NetworkChangeListener networkChangeListener) {
        this.networkChangeListener = networkChangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Called before initLayout, so it is already in place when the layout is inflated.
        SkinInflaterFactory.setFactory(this);
        // Subclasses may override initLayout, as the data-binding base does. It must run before
        // initView so that the views exist.
        initLayout();
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        // Created here but registered only in onResume. It reacts only when connectivity is lost,
        // reporting networkChange(true), and stays silent when the connection returns.
        mNetworkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!NetworkImpl.isNetWorkConneted(context)) {
                    if (networkChangeListener != null) {
                        networkChangeListener.networkChange(true);
                    }
                }
            }
        };
        // Runs last, so subclasses find a bound layout, a set context and an existing receiver.
        initView();
    }

    protected void initLayout() {
        setContentView(getLayoutView());
        // Binds annotated view fields after the content view is set; an override of initLayout
        // that skips this call leaves those fields unbound.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AppLog.onPause(this);
        // The receiver may not be registered at this point, for example if onResume never ran, and
        // then unregisterReceiver throws; the exception is only printed.
        try {
            unregisterReceiver(mNetworkChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The registration that follows is undone in onPause, so network callbacks only arrive
        // while the screen is in the foreground.
        AppLog.onResume(this);
        //注册网络监听
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The ids must point to a TextView and an ImageView, or the casts fail; tapping the back view
     * finishes the activity.
     */
    protected void initTitle(int tvId, int backId, String content) {
        ((TextView) findViewById(tvId)).setText(content);
        ((ImageView) findViewById(backId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Same as the other overload, but with the fixed navigation_title and tv_back ids, so the
     * layout must contain both.
     */
    protected void initTitle(String content) {
        ((TextView) findViewById(R.id.navigation_title)).setText(content);
        ((ImageView) findViewById(R.id.tv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置toolbar颜色
     */
    protected void setToolBarColor(int color) {
        APPUtil.settoolbar(getWindow(), this, color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        ImmersionBar.with(this).destroy();
        // Uses the same check as onCreate, so unregister is only attempted for a subscriber that
        // was registered; removeAllStickyEvents clears every sticky event on the default bus, not
        // only this activity's.
        if (isBindEventBusHere()) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutView();

    protected abstract void initView();

    /**
     * Inflates with a null parent, so the root's XML layout params are not applied;
     * SmallAccountBuyRecordActivity uses the result as an adapter's empty view.
     */
    protected View loadEmptyView(String emptyTvString) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        TextView tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvNoData.setText(emptyTvString);
        return view;
    }

    /**
     * Same as loadEmptyView but with the footer layout; both layouts need a tv_no_data TextView.
     */
    protected View loadFooterView(String emptyTvString) {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_view, null);
        TextView tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvNoData.setText(emptyTvString);
        return view;
    }

    /**
     * True once the activity is finishing or already destroyed, letting late callbacks bail out.
     */
    protected boolean isDestory() {
        return isDestroyed() || isFinishing();
    }

    /**
     * Sticky, so the latest sticky EventCenter posted before registration is delivered as soon as
     * onCreate registers; with no thread mode given, it runs on the posting thread. Null events
     * never reach onEventComming.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(EventCenter center) {
        if (center != null) {
            onEventComming(center);
        }
    }

    /**
     * 复写这个方法来处理订阅的事件
     */
    protected abstract void onEventComming(EventCenter eventCenter);

    /**
     * 标记是否需要自动订阅事件
     */
    protected abstract boolean isBindEventBusHere();

    /**
     * isOff is true when connectivity is lost; the receiver only ever passes true.
     */
    public interface NetworkChangeListener {
        void networkChange(boolean isOff);
    }

    /**
     * Builds and shows a dialog only when none exists, so repeated calls while one is up do
     * nothing; the dialog is shown first and then given centred gravity and its content view.
     */
    protected void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, hence the version check; below that only
        // isFinishing guards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 4.2
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        if (pDialog == null) {
            pDialog = new Dialog(this, R.style.MyDialogStyle);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            Window window = pDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;  //可设置dialog的位置
            window.setAttributes(lp);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_bind_bankcard_dialog, null);
            pDialog.setContentView(view);
        }
    }

    protected void dismissLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 4.2
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
            pDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoadingDialog builds a
        // fresh one.
        pDialog = null;
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open; nothing happens when no
        // view has focus or the focused view has no window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示键盘 并获取焦点
     *
     * @param et 输入框
     */
    protected void showKeyboard(EditText et) {
        inputMethodManager = (InputMethodManager) et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (et != null) {
            // Makes the field focusable even in touch mode and gives it focus before showSoftInput
            // is asked to show the keyboard for it.
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            inputMethodManager = (InputMethodManager) et.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(et, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and then passes the event on unchanged, so the keyboard check
        // never consumes a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyBoardUtil.hideKeyboard(ev, getCurrentFocus(), this); // 调用方法判断是否需要隐藏键盘
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns 1 on API 23 and up, where runtime permissions exist, and 0 below that, where the
     * listener is never called. Example: asking for camera and storage with camera already granted
     * requests only storage and answers later in onRequestPermissionsResult; if both were already
     * granted, onGranted runs right away.
     */
    public int requestRunPermission(String[] permissions, PermissionListener Listener) {
        mListener = Listener;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                    LogUtils.e(permission);
                }
            }
            if (!permissionList.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUESTCODE);
            } else {
                //权限均已经授权
                LogUtils.e("check全部成功");
                mListener.onGranted();
            }
            return 1;
        }
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers only requests made with this class's request code; an empty result array, which
        // arrives when the request is interrupted, calls neither onGranted nor onDenied.
        if (requestCode == PERMISSION_REQUESTCODE) {
            if (grantResults.length > 0) {
                List<String> deniedPermissons = new ArrayList<>();
                // permissions and grantResults are index-aligned, so each denied result
                // contributes its own permission name.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissons.add(permission);
                    }
                }
                if (deniedPermissons.isEmpty()) {
                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedPermissons);
                }
            }
        }
    }

}
