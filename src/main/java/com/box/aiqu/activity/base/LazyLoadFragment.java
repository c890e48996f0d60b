/*
 * Fragment base that holds back a subclass's lazyLoad until its view has been created and it is
 * visible to the user, as reported through setUserVisibleHint. Both onCreateView and
 * setUserVisibleHint go through isCanLoadData, so whichever of the two arrives last triggers the
 * load. Later visibility changes go to the overridable stopLoad hook instead. It also provides
 * layout binding, a loading dialog, empty views and optional sticky EventBus delivery, with the
 * attached activity kept in mActivity.
 */
package com.box.aiqu.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.APPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Defers data loading until the view exists and the fragment is visible to the user, loading only
 * once per fragment instance.
 */
public abstract class LazyLoadFragment extends Fragment {
    private static final String LOG_TAG = "LazyLoadFragment";
    private View view;                               // 当前视图
    private Unbinder unbinder;                       // 注解绑定
    public Activity mActivity;                                   // 该Fragment对应的Activity，方便本页面的Dialog调取
    protected Dialog pDialog;                        // 等待框
    /**
     * Counts lazyLoad calls; it is never reset, so a view recreated after onDestroyView does not
     * run lazyLoad again.
     */
    private int freshNumnber = 0;
    /**
     * True only between onCreateView and onDestroyView; isCanLoadData returns at once while it is
     * false.
     */
    protected boolean isInit = false;
    /**
     * Set once lazyLoad has returned and cleared with the view; subclasses read it to know that
     * the views they look up in lazyLoad exist.
     */
    protected boolean isLoad = false;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView");
        view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be set before isCanLoadData runs, or a fragment already marked visible would never
        // load.
        isInit = true;
        isCanLoadData();
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(mActivity);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; isCanLoadData then returns early, and the
        // later call in onCreateView does the load.
        isCanLoadData();
    }
    
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        // Example: the first call that finds the fragment visible with its view present runs
        // lazyLoad and sets freshNumnber to 1; every later hint change, whether to visible or
        // hidden, then falls to the else branch and calls stopLoad.
        if (this.getUserVisibleHint() && freshNumnber == 0) {
            freshNumnber++;
            lazyLoad();
            // Set only after lazyLoad returns, so code that checks isLoad during lazyLoad still
            // sees false.
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
        }
    }
    
    /**
     * Empty by default; subclasses override it to react to visibility changes after the first
     * load.
     */
    protected void stopLoad() {
    
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // With isInit false, later hint changes return early in isCanLoadData until a new view is
        // created.
        isInit = false;
        isLoad = false;
    }
    
    private View getContentView() {
        return view;
    }
    
    /**
     * 获取FindViewById
     *
     * @param id Id
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) getContentView().findViewById(id);
    }
    
    protected View loadEmptyView(String text) {
        // Returns null when no activity is attached, so callers must accept a null view.
        if (mActivity == null) {
            return null;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_no_data);
        textView.setText(text);
        return view;
    }
    
    protected View loadEmptyCellView(String text) {
        // Same as loadEmptyView but with the view_cell_empty layout, and without the check on
        // mActivity.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_cell_empty, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_no_data);
        textView.setText(text);
        return view;
    }
    
    // 获取fragment所占用的activity
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("BaseFragment", "onAttach");
        mActivity = activity;
    }
    
    // 设置toolbar对应的颜色
    protected void setToolBarColor(int res) {
        // Uses getActivity rather than mActivity, so the fragment must be attached.
        APPUtil.settoolbar(getActivity().getWindow(), getActivity(), res);
    }
    
    // 销毁fragment所占用的activity
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed before the EventBus check, so the dialog is released for fragments that do not
        // use the bus as well.
        dismissLoadingDialog();
        if (isBindEventBusHere()) {
            // Clears every sticky event on the default bus, not only those delivered here.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
            mActivity = null;
            dismissLoadingDialog();
        }
    }
    
    /**
     * 接收到分发到事件
     *
     * @param eventCenter 事件类
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(EventCenter eventCenter) {
        // The most recent sticky EventCenter arrives as soon as onCreate registers, before the
        // view exists and before lazyLoad has run.
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }
    
    /**
     * 是否在fragment使用Eventbus
     *
     * @return true Fragment将使用Eventbus
     */
    protected abstract boolean isBindEventBusHere();
    
    /**
     * 接收到消息
     *
     * @param eventCenter 事件类
     */
    protected abstract void onEventComming(EventCenter eventCenter);
    
    /**
     * 判断当前fragment是否被销毁
     *
     * @return true Fragment已经被销毁
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean isDestory() {
        // Activity.isDestroyed needs API 17, hence the annotation; this also reports true whenever
        // the view is absent, such as before onCreateView or after onDestroyView.
        if (mActivity.isDestroyed() || !isInit) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 打开等待框
     */
    protected void showLoadingDialog() {
        // An existing dialog is reused, so overlapping requests share one; nothing happens without
        // an attached activity.
        if (pDialog == null && mActivity != null) {
            pDialog = new Dialog(mActivity, R.style.MyDialogStyle);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            Window window = pDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER; // 显示在屏幕的中央
            window.setAttributes(params);
            View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_bind_bankcard_dialog, null);
            pDialog.setContentView(v);
        }
    }
    
    // 关闭等待框
    protected void dismissLoadingDialog() {
        if (pDialog != null && pDialog.isShowing() && mActivity != null) {
            pDialog.cancel();
            pDialog.dismiss();
        }
        // Cleared unconditionally, so the next showLoadingDialog creates a new dialog.
        pDialog = null;
    }
    
    /**
     * 懒加载时初始化布局View
     */
    protected abstract void lazyLoad();
    
    /**
     * 加载布局文件
     *
     * @return 布局id
     */
    protected abstract int setContentView();
    
}
