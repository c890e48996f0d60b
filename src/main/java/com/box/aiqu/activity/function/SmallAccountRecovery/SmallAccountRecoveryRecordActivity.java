/*
 * Shows a paged list of the user's recycled small accounts and lets the user redeem one back.
 * initView builds the adapter over the shared datas list and loads page 1. Load-more raises
 * pagecode and fetches the next page. A tap on a row's state button opens a confirm dialog, then a
 * background redeem request. Both background tasks call the network in doInBackground and touch
 * datas, the adapter and the cached user info only in onPostExecute, on the main thread. A
 * successful redeem updates the cached recycle-point balance and drops the row.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallAccountRecoveryRecordActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SmallAccountRecoveryRecordAdapter smallAccountRecoveryAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Backing list that the adapter is constructed with. Fetched pages are appended here and
     * redeemed rows removed, each followed by notifyDataSetChanged so the list redraws.
     */
    private List<SmallAccountRecoveryRecordModel.CBean.ListsBean> datas;
    /**
     * Last page requested. It starts at 1 because initView loads page 1 directly, so the first
     * load-more increments it to 2 and requests page 2.
     */
    private int pagecode=1;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "已回收列表");
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        datas = new ArrayList<>();
        smallAccountRecoveryAdapter =new SmallAccountRecoveryRecordAdapter(R.layout.item_smallaccount_recovery_record,datas);
        smallAccountRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        smallAccountRecoveryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the state button redeems. The adapter registers it as a child click target
                // and disables it in rows whose window has run out.
                if (view.getId() == R.id.tv_state) {
                    DialogUtil.popShuHuiDialog(context, new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(String... msg) {
                            new AsyncTask<Void, Void, ResultCode>() {
                                @Override
                                protected ResultCode doInBackground(Void... voids) {
                                    // Sends the id of the row at the clicked position together
                                    // with the logged-in user's login name. This runs off the main
                                    // thread.
                                    return GetDataImpl.getInstance().SmallAccountShuHui(datas.get(position).getId(),
                                            AppService.getUserInfo().getUser_login());
                                }

                                @Override
                                protected void onPostExecute(ResultCode result) {
                                    super.onPostExecute(result);
                                    // Success is exactly the string code "1". A null result or any
                                    // other code shows a toast instead, with a local fallback text
                                    // when the result is null.
                                    if (result != null && result.code.equals("1")) {
                                        Toast.makeText(context, result.msg,
                                                Toast.LENGTH_SHORT).show();
                                        try {
                                            // The response data is parsed as JSON and its "hsd"
                                            // number replaces the cached user balance. A parse
                                            // failure is only printed, and the row is still
                                            // removed below.
                                            JSONObject object = new JSONObject(result.data);
                                            AppService.getUserInfo().setUserhsd(object.getDouble("hsd"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        datas.remove(position);
                                        smallAccountRecoveryAdapter.notifyDataSetChanged();
                                    } else {
                                        String errorMsg = result == null ? "本地服务器错误！" : result.msg;
                                        Toast.makeText(context, errorMsg,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }.execute();
                        }
                    });
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(smallAccountRecoveryAdapter);
        // Pull-to-refresh is turned off, so the list only changes through load-more and
        // redemption.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagecode++;
                getData(pagecode);
            }
        });
        getData(1);
    }

    /**
     * Fetches one page in the background and appends it to datas. The parameter shadows the field,
     * so the argument is what gets requested. For example, the first load-more sets the field to 2
     * and passes 2 here.
     */
    private void getData(int pagecode) {
        new AsyncTask<Void, Void, SmallAccountRecoveryRecordModel>() {
            @Override
            protected SmallAccountRecoveryRecordModel doInBackground(Void... voids) {
                return GetDataImpl.getInstance().smallAccountRecoveryRecordList(pagecode);
            }

            @Override
            protected void onPostExecute(SmallAccountRecoveryRecordModel result) {
                super.onPostExecute(result);
                // Ends the load-more animation before the result is checked, so the footer resets
                // on success, empty and failure alike.
                refreshLayout.finishLoadMore();
                // A null result, a null list and an empty list all just set the empty view. Rows
                // already loaded stay in datas.
                if (result == null || result.getC().getLists() == null) {
                    smallAccountRecoveryAdapter.setEmptyView(loadEmptyView("还没有回收数据哦~"));
                } else if (result.getC().getLists().size() == 0) {
                    smallAccountRecoveryAdapter.setEmptyView(loadEmptyView("还没有回收数据哦~"));
                } else {
                    datas.addAll(result.getC().getLists());
                    smallAccountRecoveryAdapter.notifyDataSetChanged();
                }
            }
        }.execute();

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_small_account_recovery_record;
    }
}
