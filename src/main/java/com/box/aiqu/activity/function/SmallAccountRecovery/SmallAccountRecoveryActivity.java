/*
 * Lists the user's recoverable small accounts page by page and lets the user recover one through a
 * confirmation dialog. A header view links to the recovery rules page, the exchange mall and the
 * recovery record screen. getData appends each fetched page to datas, the list shared with the
 * adapter. A tap on a row's tv_state opens DialogUtil.popRecoveryDialog, and its OK callback sends
 * the recovery request on an AsyncTask. On success the stored recovery-point balance is updated
 * from the response and the row is removed, so the list changes both through paging and through
 * recovery.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小号回收
 */
public class SmallAccountRecoveryActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Number of the last page requested. It starts at 1 and is raised before each load-more
     * request.
     */
    private int pagecode = 1;
    private SmallAccountRecovery2Adapter smallAccountRecoveryAdapter;
    /**
     * The same list instance the adapter displays. Paging adds to it and a successful recovery
     * removes from it, and each change is followed by notifyDataSetChanged.
     */
    private List<SmallAccountRecoveryListModel.CBean.ListsBean> datas;
    /**
     * A placeholder layout that is made visible only when the first page comes back with no rows.
     */
    private LinearLayout empty_root;

    @Override
    protected void onPause() {
        super.onPause();
        // Logs each pause through LogUtils at error level.
        LogUtils.e("onPause");
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "小号回收");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView2);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        empty_root = (LinearLayout) findViewById(R.id.empty_root);

        datas = new ArrayList<>();
        smallAccountRecoveryAdapter = new SmallAccountRecovery2Adapter(R.layout.item_smallaccount_recovery, datas);
        smallAccountRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only taps on tv_state arrive here, because the adapter registers just that child id.
        smallAccountRecoveryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.tv_state) {
                    final SmallAccountRecoveryListModel.CBean.ListsBean item = datas.get(position);
                    // The dialog's OK callback must supply at least two strings. They are read as
                    // string[0] and string[1] and sent together with the row id and the logged-in
                    // user's login.
                    DialogUtil.popRecoveryDialog(context, item, new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(final String... string) {
                            new AsyncTask<Void, Void, ResultCode>() {
                                @Override
                                protected ResultCode doInBackground(Void... voids) {
                                    // The account is captured when the tap happens, so rows
                                    // shifting before this runs do not change which one is sent.
                                    return GetDataImpl.getInstance().getRecovery(item.getId(), string[0], AppService.getUserInfo().getUser_login(), string[1]);
                                }

                                @Override
                                protected void onPostExecute(ResultCode data) {
                                    super.onPostExecute(data);
                                    // Only a code of "1" counts as success. Any other code shows
                                    // the server's msg, and a null result shows a fixed local
                                    // error text.
                                    if (data != null && data.code.equals("1")) {
                                        Toast.makeText(context, data.msg, Toast.LENGTH_SHORT).show();
                                        try {
                                            // The data field is parsed as a JSON object and its
                                            // hsd number becomes the user's stored balance. If
                                            // parsing fails, the balance keeps its old value but
                                            // the row is still removed below.
                                            JSONObject jsonObject = new JSONObject(data.data);
                                            AppService.getUserInfo().setUserhsd(jsonObject.getDouble("hsd"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Removal is by object, not by position, so it still
                                        // removes the recovered account even if the list shifted
                                        // while the request ran.
                                        datas.remove(item);
                                        smallAccountRecoveryAdapter.notifyDataSetChanged();
                                    } else {
                                        String message = data == null ? "本地服务器错误！" : data.msg;
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }.execute();
                        }
                    });
                }
            }
        });

        // Inflated without a parent and set as the adapter header, so it scrolls with the list
        // above the rows.
        View inflate = LayoutInflater.from(context).inflate(R.layout.head_smallaccount_recovery, null);
        smallAccountRecoveryAdapter.setHeaderView(inflate);
        TextView btn_rule = (TextView) inflate.findViewById(R.id.btn_rule);
        btn_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recovery rules page in the in-app web screen, titled with the given
                // text.
                H5WebActivity.startSelf(context, "http://rules.example/public/hsgz.html", "回收规则");
            }
        });
        // The left and right header panels open the exchange mall and the recovery record screen
        // respectively, both through Util.skip with this activity as the starting screen.
        RelativeLayout rl_left = (RelativeLayout) inflate.findViewById(R.id.rl_left);
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.skip((Activity) context, SmallAccountExchangeMallActivity.class);
            }
        });
        RelativeLayout rl_right = (RelativeLayout) inflate.findViewById(R.id.rl_right);
        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.skip((Activity) context, SmallAccountRecoveryRecordActivity.class);
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(smallAccountRecoveryAdapter);

        // Only load-more is enabled; each swipe at the bottom requests the next page after
        // pagecode.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagecode++;
                getData(pagecode);
            }
        });

        // The first load uses page 1, which matches the starting value of pagecode.
        getData(1);
    }

    /**
     * The parameter hides the field and is final so the anonymous task can read it; the page
     * requested is the value passed in.
     */
    private void getData(final int pagecode) {
        new AsyncTask<Void, Void, SmallAccountRecoveryListModel>() {
            @Override
            protected SmallAccountRecoveryListModel doInBackground(Void... voids) {
                return GetDataImpl.getInstance().smallAccountRecoveryList(pagecode);
            }

            @Override
            protected void onPostExecute(SmallAccountRecoveryListModel data) {
                super.onPostExecute(data);
                // Ends the load-more spinner for every result, including null, so the footer does
                // not stay in its loading state.
                refreshLayout.finishLoadMore();
                if (data != null && data.getC().getLists() != null) {
                    if (data.getC().getLists().size() == 0) {
                        // Only an empty first page shows empty_root. An empty later page leaves
                        // the rows already in datas in place.
                        if (pagecode == 1) {
                            empty_root.setVisibility(View.VISIBLE);
                        }
                        smallAccountRecoveryAdapter.notifyDataSetChanged();
                    } else {
                        datas.addAll(data.getC().getLists());
                        smallAccountRecoveryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null response or a null list is handled the same way: empty_root is shown
                    // only for page 1.
                    if (pagecode == 1) {
                        empty_root.setVisibility(View.VISIBLE);
                    }
                }
            }
        }.execute();
    }

    @Override
    protected int getLayoutView() {
        // This layout must contain recyclerView2, smartRefreshLayout and empty_root, which
        // initView looks up by id.
        return R.layout.activity_small_account_recovery;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
