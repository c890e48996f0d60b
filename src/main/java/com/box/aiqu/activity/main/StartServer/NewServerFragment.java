/*
 * Shows a paged, pull-to-refresh list of server entries fetched from the network, and separately
 * polls a DownloadManager entry to redraw one row with its progress. initView wires the
 * RecyclerView, its scroll listener and the SwipeRefreshLayout, then loads page 1. Scrolling to
 * the last item at rest advances page and loads again, while a pull resets page to 1. Each
 * response is written into mnewServerListData, which the adapter reads directly, so the data and
 * the adapter share one list. statusRunnable posts to mHandler every 500 ms, which copies
 * queryDownloadStatus into the static downloadPercent and redraws positionItem, until running is
 * cleared in onDestroy or by the receiver.
 */
package com.box.aiqu.activity.main.StartServer;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.adapter.main.NewServerAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.NewServerResult;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.RegisterDialogUtil;
import com.box.aiqu.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NewServerFragment extends BaseFragment {

    //下载进度
    public static Double downloadPercent = 0.0;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private NewServerAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true only by queryDownloadStatus, when the queried download reports
     * STATUS_SUCCESSFUL.
     */
    boolean isCompelete = false;
    /**
     * Guards unregisterReceiver in onDestroy: unregistering a receiver that was never registered
     * throws IllegalArgumentException, so this may be true only after a matching registerReceiver.
     */
    boolean isRegister = false;
    //下载管理器
    private DownloadManager downloadmanager = null;
    // 保存代表下载事件的id
    private long lastDownloadId = 0;
    //存储"最后可见Item"位置的标志变量
    private int lastVisibleItem = 0;
    /**
     * Cleared by the receiver when a download-complete broadcast arrives.
     */
    private Thread downloadThread = null;
    /**
     * Loop flag for statusRunnable; onDestroy and the receiver clear it, and the loop then exits
     * after its current 500 ms sleep.
     */
    private boolean running = true;
    /**
     * Set to false on each poll pass and back to true by the receiver.
     */
    private boolean canDownload = true;
    /**
     * 1-based page index shared by load-more and pull-to-refresh; it is advanced before a request
     * and stepped back by onError.
     */
    private int page = 1;
    public static String sid = "";
    /**
     * Filled from the "gid" argument in onCreate; keeps the empty default when no arguments were
     * set.
     */
    private String gid = "";
    private boolean isDataOver = false;  //标记数据是否已全部加载
    /**
     * Adapter position redrawn on every progress tick and on completion; defaults to 0.
     */
    public int positionItem;
    private View view = null;

    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the fragment, normally the main thread; that is what lets handleMessage touch
     * the adapter while statusRunnable runs on another thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // queryDownloadStatus dereferences downloadmanager, so polling may start only after
            // that field has been set.
            downloadPercent = queryDownloadStatus(); // 获取和设置该条消息对应的下载进度百分比
            adapter.notifyItemChanged(positionItem);
        }

        ;
    };
    //定义一个Runnable对象，每次线程都暂停0.5秒，然后将更新下载状态和下载进度的消息。
    // 注意，该Runnable对象中不能进行UI部分的操作
    private Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass only posts an empty message and never touches views, so all UI work stays
            // on the handler's thread; the 500 ms sleep gives about two updates per second.
            while (running) {
                canDownload = false;
                mHandler.sendEmptyMessage(0);        //通知handler
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, so the loop keeps running as long as running
                    // stays true.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 对外展示接口
     */
    public static Fragment getInstance(String gid) {
        // Passing gid through the arguments bundle, not a constructor, lets the value survive when
        // the system recreates the fragment.
        NewServerFragment fragment = new NewServerFragment();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取Fragment的传值Bundle
        Bundle args = getArguments();

        // 获取Fragment的Argument，并将其转换成作用域为Fragment的成员变量
        if (args != null) {
            // getString returns null when the bundle lacks the key, which would replace the empty
            // default.
            gid = args.getString("gid");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_new_server;
    }

    @Override
    protected void initView() {
        context = getActivity();
        recyclerView = (RecyclerView) fragment_view.findViewById(R.id.rv_newserver);
        recyclerView.setHasFixedSize(true);
        //取消RecylerView的动画效果
        recyclerView.setItemAnimator(null);

        //加载更多数据
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果是停止滚动的状态，并且此时滚动到最底部则表示可以加载更多数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == adapter.getItemCount()) {
                    //加载更多(下一页数据)
                    page = page + 1;
                    // Reached only when scrolling stops with the last adapter position visible:
                    // with 20 items, lastVisibleItem 19 gives 19 + 1 == 20, and page has just
                    // moved to the next value. The pull spinner is hidden while the loading dialog
                    // shows.
                    swipeRefreshLayout.setRefreshing(false);
                    LogUtils.e("onScrollStateChanged刷新");
                    if (isDataOver) return;
                    RegisterDialogUtil.showDialog(getActivity(), "努力加载中...");
                    // The dialog opened above is dismissed in both the error and the response
                    // callback.
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // lastVisibleItem is updated on every scroll step so onScrollStateChanged can
                // compare it with the item count once scrolling stops.
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见元素的位置索引
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        //创建默认的线性LayoutManager
        mLayoutManager = new LinearLayoutManager(context);
        // The scroll listener reads mLayoutManager only when a scroll happens, which is after this
        // assignment, so attaching the listener first is harmless.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        //设置适配器
        adapter = new NewServerAdapter(context, mnewServerListData);
        // mnewServerListData is declared further down but initialized when the fragment is
        // constructed, so it is non-null here, and the adapter renders that same list.
        adapter.setOnItemClickListener(new NewServerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion indexes the list the adapter renders, so it maps straight to the tapped
                // server entry.
                Util.gotoGame(context, mnewServerListData.get(postion).getGid(), "", false);
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        recyclerView.setAdapter(adapter);
        //创建下拉刷新控件
        swipeRefreshLayout = (SwipeRefreshLayout) fragment_view.findViewById(R.id.refresh_layout);
        //设置下拉刷新的按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // A pull resets paging to 1, which makes the response handler clear the list before adding
        // rows.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 在这里进行向服务器加载数据的代码
                LogUtils.e("swipeRefreshLayout刷新");
                page = 1;
                getData();
            }
        });
        // Initial page-1 load, sent without the loading dialog.
        getData();
    }

    /**
     * Backing list of the adapter; it is cleared only when a page-1 response arrives, so the old
     * rows stay visible until then.
     */
    private List<OldServerResult.ServerBean> mnewServerListData = new ArrayList<>();
    private List<NewServerResult> mNewServerDatas = new ArrayList<>();

    private void getData() {
        // Each page is requested with the stored "imei" value. A failed request closes the loading
        // dialog and the refresh spinner and steps page back so the same page is requested again.
        NetWork.getInstance().requestServerUrl(page, SaveUserInfoManager.getInstance(context).get("imei"), new OkHttpClientManager.ResultCallback<OldServerResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // dismissDialog is called only while the dialog shows; any exception it throws is
                // logged, and the rest of the error handling still runs.
                if (RegisterDialogUtil.isShowing()) {
                    try {
                        RegisterDialogUtil.dismissDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
                // page never drops below 1; for example, a failed load of page 3 leaves page at 2,
                // so the next scroll to the bottom asks for page 3 again.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onResponse(OldServerResult response) {
                //关闭对话框
                if (RegisterDialogUtil.isShowing()) {
                    try {
                        RegisterDialogUtil.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A null body or a null server list returns early, leaving the rows, the refresh
                // spinner and page as they were.
                if (response == null || response.getServer() == null) {
                    return;
                }
                // 刷新第一页时替换旧数据
                if (page == 1) {
                    mnewServerListData.clear();
                }
                // Rows from later pages are appended after the existing ones, in response order.
                for (int i = 0; i < response.getServer().size(); i++) {
                    mnewServerListData.add(response.getServer().get(i));
                }
                adapter.notifyDataSetChanged();
                //取消下拉刷新
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /* 查询下载的状态信息
     */
    private double queryDownloadStatus() {
        // Returns bytes downloaded divided by total bytes for the row matching lastDownloadId, or
        // 0 when the cursor has no row; for example, 5,000,000 of 20,000,000 bytes gives 0.25.
        double process = 0;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(lastDownloadId);
        Cursor cursor = downloadmanager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));

            int reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
            int titleIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
            int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            String titleString = cursor.getString(titleIndex);
            int sizeBytes = cursor.getInt(sizeIndex);
            int downloadedBytes = cursor.getInt(downloadedIndex);
            cursor.getInt(reasonIndex);
            process = ((double) downloadedBytes) / sizeBytes;
            LogUtils.e(titleString+"\nDownloaded " + downloadedBytes + " / " + sizeBytes);
            // PAUSED and PENDING have no break, so they fall through and also log the RUNNING
            // message; every status returns the same computed fraction.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    LogUtils.e("STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("tag", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    Log.v("tag", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v("tag", "下载完成");
                    isCompelete = true;
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v("tag", "STATUS_FAILED");
                    // 清除已下载的内容，
                    downloadmanager.remove(lastDownloadId);
                    break;
            }
        }
        return process;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop; the receiver is unregistered only if isRegister is set.
        running = false;
        if (isRegister) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Handles a download-complete broadcast: it marks the progress full, redraws the tracked row,
     * allows a new download and stops polling. Because downloadmanager is nulled here,
     * queryDownloadStatus must not run again until that field is set anew.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(android.content.Context context, Intent intent) {
            // Defaults to 0 when the extra is absent; the id is only logged.
            long download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            LogUtils.e("download_id=" + download_id);
            downloadPercent = 100.0;
            adapter.notifyItemChanged(positionItem);
            canDownload = true;
            running = false;
            downloadThread = null;
            downloadmanager = null;
        }
    };
}
