/*
 * Base fragment that inflates a layout chosen by a subclass, binds its views with ButterKnife, and
 * offers a centered loading dialog, an empty-state view and optional EventBus delivery. Subclasses
 * supply the layout id, initView and the event hooks. onCreateView runs initView after binding, so
 * annotated fields are ready, and only then sets isLoad. The attached activity is held in context
 * from onAttach until onDestroy, and the dialog and empty-view helpers depend on it.
 */
package com.box.aiqu.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment基类，方便事件总线解绑，基本结构
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;                       //  注解绑定
    public View fragment_view;
    /**
     * Set in onAttach and cleared in onDestroy; the dialog helpers do nothing while it is null.
     */
    public Activity context;
    protected Dialog pDialog;                        // 等待框
    
    /**
     * Only onCreateView sets it, and nothing here resets it, so it stays true after onDestroyView.
     */
    protected boolean isLoad = false;//表示视图是否创建完毕
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isBindEventBusHere runs before any view exists, so subclasses must answer it without
        // view state; onDestroy must get the same answer so that register and unregister pair up.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, fragment_view);
        initView();
        isLoad = true;
        return fragment_view;
    }
    
    private View getContentView() {
        return fragment_view;
    }
    
    /**
     * 强制转换Fragment中的findViewById()方法
     *
     * @param id 控件的ID
     * @return 泛型控件T
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, and calling before onCreateView fails because the content view
        // is still null.
        return (T) getContentView().findViewById(id);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since the Unbinder is only created there.
        unbinder.unbind();
    }
    
    
    /**
     * 初始化布局View
     */
    protected abstract void initView();
    
    /**
     * 加载布局文件
     *
     * @return 布局id
     */
    protected abstract int setContentView();
    
    
    /**
     * 加载空布局文件
     */
    protected View loadEmptyView(String text) {
        // Inflated with a null parent, so layout params on the root of view_empty are not applied;
        // context must already be attached.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        TextView textView = view.findViewById(R.id.tv_no_data);
        textView.setText(text);
        return view;
    }
    
    /**
     * 打开等待框
     */
    protected void showLoadingDialog() {
        // An existing dialog is reused as is, so repeated calls while a request runs still show
        // one dialog.
        if (pDialog == null && context != null) {
            pDialog = new Dialog(context, R.style.MyDialogStyle);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            Window window = pDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER; // 显示在屏幕的中央
            window.setAttributes(params);
            View dialog = LayoutInflater.from(context).inflate(R.layout.layout_bind_bankcard_dialog, null);
            pDialog.setContentView(dialog);
        }
    }
    
    protected void dismissLoadingDialog() {
        if (pDialog != null && pDialog.isShowing() && context != null) {
            pDialog.cancel();
            pDialog.dismiss();
        }
        // Cleared on every call, even when nothing was showing, so the next showLoadingDialog
        // builds a fresh dialog.
        pDialog = null;
    }
    
    
    // 获取fragment所占用的activity
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("BaseFragment", "onAttach");
        context = activity;
    }
    
    // 销毁fragment所占用的activity
    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        if (isBindEventBusHere()) {
            // This clears every sticky event held by the default bus, not only the ones this
            // fragment received.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }
    
    /**
     * 接收到分发到事件
     *
     * @param eventCenter 事件中心
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(EventCenter eventCenter) {
        // Because the subscription is sticky, the most recent sticky EventCenter is delivered as
        // soon as onCreate registers, before the view exists; no thread mode is given, so it runs
        // on the posting thread.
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
     * @param eventCenter 事件中心
     */
    protected abstract void onEventComming(EventCenter eventCenter);
    
    
}
