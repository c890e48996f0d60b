/*
 * Lists items that can be bought with recovery points, page by page, and runs an exchange when a
 * row's tv_state child is tapped. A header shows the user's point balance and a button to the
 * point-record screen. Both the page load and the exchange run in AsyncTasks that call GetDataImpl
 * in the background, then update datas, the adapter and tvPoint in onPostExecute. An exchange
 * first goes through a DialogUtil confirmation dialog. On success it stores the new balance on the
 * user info, refreshes the header and drops the row.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmallAccountExchangeMallActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SmallAccountRecoveryShopAdapter smallAccountRecoveryAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared by the adapter and both click paths; adapter positions index into it.
     */
    private List<SmallAccountExchangeModel.CBean.ListsBean> datas;
    /**
     * Header balance view; it is assigned after the listeners are set up, which works because they
     * only read it later, on click.
     */
    private TextView tvPoint;

    /**
     * Raised before each load-more request and never lowered.
     */
    private int pagecode = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_small_account_exchange_mall;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "回收点商城");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView2);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        datas = new ArrayList<>();
        smallAccountRecoveryAdapter = new SmallAccountRecoveryShopAdapter(R.layout.item_smallaccount_shop, datas);
        smallAccountRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        smallAccountRecoveryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_state child starts an exchange; the row's dhhsd value goes to the
                // dialog, and the exchange itself happens in onOkClick.
                if (view.getId() == R.id.tv_state) {
                    DialogUtil.popExchangeRecoveryPointDialog(context, datas.get(position).getDhhsd(), new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(String... strings) {
                            // position is captured from the tap, so the task works on the row that
                            // was at that index when it was clicked.
                            new AsyncTask<Void, Void, ResultCode>() {
                                @Override
                                protected ResultCode doInBackground(Void... voids) {
                                    // Runs in the background and sends the item id, the imei
                                    // stored by SaveUserInfoManager and the user's login.
                                    return GetDataImpl.getInstance().smallAccountExchange(datas.get(position).getId(), SaveUserInfoManager.getInstance(context).get("imei"), AppService.getUserInfo().getUser_login());
                                }

                                @Override
                                protected void onPostExecute(ResultCode resultCode) {
                                    super.onPostExecute(resultCode);
                                    String tip = "";
                                    // Code "1" means success; resultCode.data then has to hold the
                                    // new balance as numeric text, since it is parsed with
                                    // Double.valueOf.
                                    if (resultCode != null && resultCode.code.equals("1")) {
                                        tip = resultCode.msg;
                                        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                                        // Saves the parsed balance on the shared user info, so the
                                        // header text set next reads the updated value.
                                        AppService.getUserInfo().setUserhsd(Double.valueOf(resultCode.data));
                                        tvPoint.setText("我的回收点：" + AppService.getUserInfo().getUserhsd());
                                        // Removes the bought item from the list.
                                        datas.remove(position);
                                        smallAccountRecoveryAdapter.notifyDataSetChanged();
                                    } else {
                                        // A null result means the call itself produced nothing and
                                        // shows a local server error; otherwise the server's msg
                                        // is shown.
                                        tip = resultCode == null ? "本地服务器错误！" : resultCode.msg;
                                        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }.execute();
                        }
                    });

                }

            }
        });
        // Inflated with a null parent and added as the adapter's header, so it scrolls with the
        // list.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_smallaccount_shop, null);
        smallAccountRecoveryAdapter.setHeaderView(headView);
        tvPoint = (TextView) headView.findViewById(R.id.tv_recovery_point);
        // The balance is read when the screen is built and updated after each exchange.
        tvPoint.setText("我的回收点：" + AppService.getUserInfo().getUserhsd());
        Button gotoBuyRecord = (Button) headView.findViewById(R.id.btn_record);
        gotoBuyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on context being this activity, which onCreate guarantees.
                Util.skip((Activity) context, SmallAccountExchangePointRecordActivity.class);
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(smallAccountRecoveryAdapter);

        // Only load-more is enabled; each pull asks for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pagecode++;
                getData(pagecode);
            }
        });
        getData(pagecode);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * The pagecode used here is the parameter, which shadows the field and is captured by the
     * task; the request also carries AppService.getCpsName().
     */
    private void getData(int pagecode) {
        new AsyncTask<Void, Void, SmallAccountExchangeModel>() {

            @Override
            protected SmallAccountExchangeModel doInBackground(Void... voids) {
                return GetDataImpl.getInstance().SmallAccountShopList(pagecode, AppService.getCpsName());
            }

            @Override
            protected void onPostExecute(SmallAccountExchangeModel SmallAccountExchangeModel) {
                super.onPostExecute(SmallAccountExchangeModel);
                // The spinner stops on every outcome; a null result or a missing or empty list
                // changes nothing and shows no empty view.
                refreshLayout.finishLoadMore();
                if (SmallAccountExchangeModel == null || SmallAccountExchangeModel.getC().getLists() == null) {
                    return;
                }
                if (SmallAccountExchangeModel.getC().getLists().size() == 0) {
                    return;
                }
                // Appends the page to the rows already loaded and redraws the whole list.
                datas.addAll(SmallAccountExchangeModel.getC().getLists());
                smallAccountRecoveryAdapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
