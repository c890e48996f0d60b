/*
 * Lists small accounts for sale in pages, filtered by one of six type tabs and an optional
 * keyword, and starts an H5 payment when a row's state button is tapped. initView wires the header
 * tabs, the search icon and the load-more listener; each of them resets or advances pagecode and
 * then calls getData. getData clears datas on page 1 and appends to it on later pages. Tapping a
 * row's tv_state fetches pay ways, shows a buy dialog and passes the chosen pay way to doPay.
 * doPay runs the charge request off the main thread and opens JZWebPayActivity with the returned
 * URL.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.aiqu.adapter.func.SmallAccountRecoveryBuyAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.SmallAccountExchangeBuyModel;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.ChargeUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SmallAccountRecoveryBuyActivity extends BaseActivity {
    private ImageView searchIv;
    private SmallAccountRecoveryBuyAdapter smallAccountRecoveryAdapter;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the list. Item and child clicks index it by adapter position, and getData
     * clears it on page 1 and appends to it on later pages.
     */
    private List<SmallAccountExchangeBuyModel.CBean.ListsBean> datas;
    private LinearLayoutManager mLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Pay ways offered in the buy dialog. It is rebuilt from each getPayType response, so it only
     * holds the result of the latest tap.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();
    /**
     * 1-based page to request next. Tab taps, search and onResume set it to 1, load-more
     * increments it, and a failed request on a later page decrements it again.
     */
    private int pagecode = 1;
    /**
     * Selected tab, "1" to "6", sent with every list request. It survives searches and paging and
     * changes only when a tab button is tapped.
     */
    private String type = "1";
    /**
     * Keyword of the latest getData call, replayed by load-more. Tab taps and onResume reset it to
     * empty.
     */
    private String searchKeyword = "";
    private Button btn1, btn2, btn3, btn4, btn5, btn6;

    @Override
    protected void initView() {
        setToolBarColor(R.color.full_transparent);
        initTitle(R.id.navigation_title, R.id.tv_back, "超值捡漏");
        searchIv = (ImageView) findViewById(R.id.iv_ingame);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        datas = new ArrayList<>();
        smallAccountRecoveryAdapter = new SmallAccountRecoveryBuyAdapter(R.layout.item_smallaccount_recovery, datas);
        smallAccountRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the whole row opens the game by the row's gid.
                Util.gotoGame(context, datas.get(position).getGid(), "0", false);
            }
        });
        smallAccountRecoveryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the tv_state child starts a purchase; other child clicks do nothing.
                if (view.getId() == R.id.tv_state) {
                    // Cleared before the request and again in onResponse, so a failed request
                    // leaves the list empty rather than holding the previous row's pay ways.
                    payWayList.clear();
                    showLoadingDialog();
                    NetWork.getInstance().getPayType(AppService.getCpsName(), new OkHttpClientManager.ResultCallback<PayWayResult>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // When the pay-way request fails, the loading dialog closes and no buy
                            // dialog appears.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onResponse(PayWayResult response) {
                            dismissLoadingDialog();
                            payWayList.clear();
                            // The dialog opens whenever the code is "1", even if filtering leaves
                            // no pay ways, in which case it receives an empty list.
                            if (response != null && "1".equals(response.getCode())) {
                                // pay ways of type "9" are not offered here
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (!response.getData().get(i).getZ().equals("9")) {
                                        payWayList.add(response.getData().get(i));
                                    }
                                }
                                if (payWayList.size() > 0) {
                                    // This code sets D to "1" only on the first remaining entry;
                                    // with an empty list no entry is changed.
                                    payWayList.get(0).setD("1");
                                }
                                SpannableString title = new SpannableString(datas.get(position).getGamename());
                                // The price is shown with a yuan suffix, so price "30" becomes
                                // "30元".
                                DialogUtil.popSmallAccountRecoveryBuyDialog(context, datas.get(position).getPrice() + "元", title, payWayList, new DialogUtil.CommentBack() {

                                    @Override
                                    public void onOkClick(String... value) {
                                        // value[0] is the pay way chosen in the dialog and selects
                                        // the branch in doPay. The row's price, recycle value and
                                        // id are read at confirm time through the captured
                                        // position.
                                        doPay(value[0], datas.get(position).getPrice(), datas.get(position).getRecycle(),datas.get(position).getId());
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        // The header is inflated without a parent and handed to the adapter, so it scrolls with
        // the rows and holds the record link and the six tab buttons.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_smallaccount_buy, null);
        smallAccountRecoveryAdapter.setHeaderView(headView);
        TextView tvRule = headView.findViewById(R.id.btn_rule);
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SmallAccountBuyRecordActivity with no extras.
                Util.skip((Activity) context, SmallAccountBuyRecordActivity.class);
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search dialog's first value becomes the keyword. The page is reset to 1 and
                // the current type is kept, so a search narrows the selected tab.
                DialogUtil.popDeductionDialog(context, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(String... value) {
                        pagecode = 1;
                        getData(value[0]);
                    }
                });
            }
        });
        btn1 = headView.findViewById(R.id.btn1);
        // All six tab buttons follow the same pattern. Each sets type to its own number, gives
        // itself img_deduction_btn2 and the other five img_deduction_btn1, then reloads page 1
        // with an empty keyword, which also drops any active search.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                btn1.setBackgroundResource(R.mipmap.img_deduction_btn2);
                btn2.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn3.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn4.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn5.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn6.setBackgroundResource(R.mipmap.img_deduction_btn1);
                pagecode = 1;
                getData("");
            }
        });
        btn2 = headView.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                btn2.setBackgroundResource(R.mipmap.img_deduction_btn2);
                btn1.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn3.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn4.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn5.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn6.setBackgroundResource(R.mipmap.img_deduction_btn1);
                pagecode = 1;
                getData("");
            }
        });
        btn3 = headView.findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "3";
                btn3.setBackgroundResource(R.mipmap.img_deduction_btn2);
                btn2.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn1.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn4.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn5.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn6.setBackgroundResource(R.mipmap.img_deduction_btn1);
                pagecode = 1;
                getData("");
            }
        });
        btn4 = headView.findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "4";
                btn3.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn2.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn1.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn4.setBackgroundResource(R.mipmap.img_deduction_btn2);
                btn5.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn6.setBackgroundResource(R.mipmap.img_deduction_btn1);
                pagecode = 1;
                getData("");
            }
        });
        btn5 = headView.findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "5";
                btn3.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn2.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn1.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn4.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn5.setBackgroundResource(R.mipmap.img_deduction_btn2);
                btn6.setBackgroundResource(R.mipmap.img_deduction_btn1);
                pagecode = 1;
                getData("");
            }
        });
        btn6 = headView.findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "6";
                btn3.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn2.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn1.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn4.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn5.setBackgroundResource(R.mipmap.img_deduction_btn1);
                btn6.setBackgroundResource(R.mipmap.img_deduction_btn2);
                pagecode = 1;
                getData("");
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(smallAccountRecoveryAdapter);
        // Pull-to-refresh is off and only load-more is enabled; a fresh first page comes from a
        // tab, a search or onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pagecode moves forward before the request and is not rolled back on an empty
                // page, so the next pull asks for the page after that.
                pagecode++;
                // Load-more sends the keyword of the last page-1 load, so paging keeps the search
                // filter for the current type.
                getData(searchKeyword);
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_small_account_recovery_buy;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example from the payment page, reloads page 1 of the
        // current tab and discards any search keyword.
        pagecode = 1;
        getData("");
    }

    /**
     * Stores the keyword for load-more, then requests page pagecode of the current type. For
     * example, after tapping tab 3 and searching "abc", a load-more sends page "2", type "3" and
     * keyword "abc". On page 1 the list is emptied and redrawn before the request, so the old rows
     * disappear even if the request fails.
     */
    private void getData(String keyword) {
        searchKeyword = keyword;
        if (pagecode == 1) {
            datas.clear();
            smallAccountRecoveryAdapter.notifyDataSetChanged();
        }
        // The list request is made for the logged-in user's login name, with the page number sent
        // as a string.
        NetWork.getInstance().getSmallAccountExchangeBuyList(AppService.getUserInfo().getUser_login(), String.valueOf(pagecode), type, keyword, new OkHttpClientManager.ResultCallback<SmallAccountExchangeBuyModel>() {
            @Override
            public void onError(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                // Example: a load-more raised pagecode to 3 and the request failed, so it drops
                // back to 2 and the next pull asks for page 3 again. A failure on page 1 leaves it
                // at 1.
                if (pagecode > 1) {
                    pagecode--;
                }
            }

            @Override
            public void onResponse(SmallAccountExchangeBuyModel response) {
                // Called before the checks so the load-more spinner stops even when the response
                // is null or empty. On error the spinner is stopped in onError.
                refreshLayout.finishLoadMore();
                // A null response, a missing C or a missing list leaves the rows unchanged.
                if (response != null && response.getC() != null && response.getC().getLists() != null) {
                    if (response.getC() == null) {
                        return;
                    }
                    // An empty page keeps the current rows. On page 1 they were already cleared,
                    // so the list then shows nothing.
                    if (response.getC().getLists().size() == 0) {
                        smallAccountRecoveryAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Later pages are appended after the rows already loaded, so their order
                    // follows the page order.
                    datas.addAll(response.getC().getLists());
                    smallAccountRecoveryAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Starts an H5 payment: "7" pays with Alipay, "10" with WeChat.
     */
    private void doPay(String type, final String monery, final String gamename,final String rid) {
        // Any pay way other than "7" or "10" falls through the switch: no loading dialog is shown
        // and no request is made.
        switch (type) {
            case "7":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        ResultCode resultCode = null;
                        try {
                            // Runs on a background thread. Any exception is printed and leaves
                            // resultCode null, which onPostExecute treats as a failure. Each call
                            // sends a new trade number from ChargeUtil and the stored imei value.
                            resultCode = GetDataImpl.getInstance().alipayH5TradeServiceCharge("zfb", monery, AppService.getUserInfo().getUser_login(), AppService.getCpsName(),
                                    gamename, SaveUserInfoManager.getInstance(context).get("imei"), ChargeUtil.getOutTradeNo(),rid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return resultCode;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        // Success requires code "1". Otherwise the server's msg is shown, or the
                        // local Alipay server error text when there is no result or no msg.
                        if (resultCode == null || !"1".equals(resultCode.code)) {
                            String msg = resultCode == null || resultCode.msg == null ? "支付宝本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            // resultCode.data becomes the payment page URL. The title reads, for
                            // example, "支付30元" for price "30", and pay_type is zfb_h5.
                            Intent intent = new Intent(context, JZWebPayActivity.class);
                            intent.putExtra("url", resultCode.data);
                            intent.putExtra("title", "支付" + monery + "元");
                            intent.putExtra("pay_type","zfb_h5");
                            startActivity(intent);
                        }
                    }
                }.execute();
                break;
            case "10":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        ResultCode resultCode = null;
                        try {
                            // Same flow as the Alipay branch, but it uses "wx", the WeChat
                            // fallback message and pay_type wx_h5.
                            resultCode = GetDataImpl.getInstance().wxH5TradeServiceCharge("wx", monery, AppService.getUserInfo().getUser_login(), AppService.getCpsName(),
                                    gamename, SaveUserInfoManager.getInstance(context).get("imei"), ChargeUtil.getOutTradeNo(),rid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return resultCode;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        if (resultCode == null || !"1".equals(resultCode.code)) {
                            String msg = resultCode == null || resultCode.msg == null ? "微信本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, JZWebPayActivity.class);
                            intent.putExtra("url", resultCode.data);
                            intent.putExtra("title", "支付" + monery + "元");
                            intent.putExtra("pay_type","wx_h5");
                            startActivity(intent);
                        }
                    }
                }.execute();
                break;
        }
    }
}
