/*
 * Base fragment that delays its first data load until its view exists and it is visible, and gives
 * subclasses a loading dialog, empty-state views and optional EventBus delivery. onCreateView
 * inflates and binds the subclass layout and marks the view ready. That step and
 * setUserVisibleHint both run one shared check, which calls lazyLoad the first time both
 * conditions hold and stopLoad on later calls while loaded. Subclasses that opt into EventBus are
 * registered in onCreate, unregistered in onDestroy, and receive each non-null EventCenter through
 * onEventComming.
 */
package com.box.aiqu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class LazyLoadFragment extends Fragment {

    private static final String LOG_TAG = "LazyLoadFragment";
    /**
     * Counts first loads and is never reset, not even in onDestroyView, so lazyLoad runs at most
     * once per fragment instance.
     */
    private int freshNumnber = 0;
    public Activity mActivity;

    private View view;
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private Unbinder unbinder;
    protected Dialog pDialog;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    protected void stopLoad() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView");
        // isInit is set only after inflation and binding, because setUserVisibleHint can arrive
        // before the view exists and must then do nothing.
        view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        isInit = true;
        /*初始化的时候去加载数据*/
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
        isCanLoadData();
    }

    /**
     * 视图已初始化且可见时首次加载数据，否则停止加载
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // Example: created while hidden, nothing loads; once shown, lazyLoad runs once and isLoad
        // becomes true; on any later visibility change, isLoad is true, so stopLoad runs.
        if (getUserVisibleHint() && freshNumnber == 0) {
            freshNumnber++;
            lazyLoad();
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing both flags stops isCanLoadData from acting until a new view is created. Because
        // freshNumnber stays above zero, that new view does not trigger lazyLoad again.
        isInit = false;
        isLoad = false;
    }

    /**
     * 获取根视图
     */
    private View getContentView() {
        return view;
    }

    /**
     * 查找View
     *
     * @param id view的id
     * @param <T> 泛型
     * @return view
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Works only after onCreateView has stored the root view; before that, getContentView
        // returns null.
        return (T) getContentView().findViewById(id);
    }

    protected View loadEmptyView(String tip) {
        // Inflated without a parent, so the caller decides where the empty view goes; it needs
        // mActivity, which is set in onAttach.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(tip);
        return emptyView;
    }

    protected View loadEmptyCellView(String tip) {
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_cell_empty, null);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(tip);
        return emptyView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("BaseFragment", "onAttach");
        mActivity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        if (isBindEventBusHere()) {
            // Clears every sticky event on the default bus, not only EventCenter ones, before
            // unregistering.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
            dismissLoadingDialog();
        }
    }

    protected abstract boolean isBindEventBusHere();

    /**
     * As a sticky subscriber, the fragment receives the latest posted sticky EventCenter as soon
     * as it registers in onCreate.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    protected abstract void onEventComming(EventCenter eventCenter);

    protected void showLoadingDialog() {
        // Builds and shows the dialog only when none is held, so repeated calls while one exists
        // leave it unchanged.
        if (pDialog == null) {
            pDialog = new Dialog(mActivity, R.style.MyDialogStyle);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            Window window = pDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_bind_bankcard_dialog, null);
            pDialog.setContentView(v);
        }
    }

    protected void dismissLoadingDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
            pDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoadingDialog always
        // builds a fresh one.
        pDialog = null;
    }

    protected void settoolbar(@ColorInt int color) {
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(true, 0.2f).init();
    }
}
