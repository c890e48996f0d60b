/*
 * Shows a paged list of vouchers grouped by game, paged through the adapter's own load-more rather
 * than a refresh layout. initView wires the list and calls getData once; each later page is
 * requested by the adapter when the user scrolls to the end. getData shows a loading dialog for
 * every request. Its answer either replaces the rows (page 1) or appends them, then tells the
 * adapter whether more pages remain. Tapping a row requires a login and opens that row's game.
 */
package com.box.aiqu.activity.function.dedution;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.main.VoucherListAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.VoucherListResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * 领券中心页面：按游戏分组的代金券列表（与 DeductionListFragment 相同的数据），bg 进入我的代金券。
 */
public class VoucherActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    private VoucherListAdapter voucherAdapter;
    /**
     * 下一次请求的页码，从 1 开始，请求成功后才加一。
     */
    private int page = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_voucher;
    }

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
        rv.setLayoutManager(new LinearLayoutManager(context));
        voucherAdapter = new VoucherListAdapter(new ArrayList<>());
        rv.setAdapter(voucherAdapter);
        // Load-more just calls getData, because page already points at the next page to fetch.
        voucherAdapter.setOnLoadMoreListener(() -> getData(), rv);
        voucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Logged-out users are sent to login instead of the game.
            if (!AppService.isLogined) {
                Util.gotoLogin(this);
                return;
            }
            // The gid comes from the row's gameinfo; the empty string and false are passed on
            // unchanged.
            Util.gotoGame(context, voucherAdapter.getItem(position).getGameinfo().getGid(), "", false);
        });
        getData();
    }

    private void getData() {
        showLoadingDialog();
        // Sends the login name from the cached user info and the agent id from APPUtil.
        NetWork.getInstance().getVoucherListData(page, AppService.getUserInfo().getUser_login(),
                APPUtil.getAgentId(context),
                new OkHttpClientManager.ResultCallback<VoucherListResult>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        // page is not advanced on failure, so the adapter's retry asks for the
                        // same page again.
                        voucherAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(VoucherListResult response) {
                        dismissLoadingDialog();
                        if (response == null || response.getLists() == null) {
                            voucherAdapter.loadMoreFail();
                            return;
                        }
                        if (page == 1) {
                            // Page 1 replaces whatever the adapter holds; a later page with no
                            // rows adds nothing but still advances page.
                            voucherAdapter.setNewData(response.getLists());
                        } else if (response.getLists().size() > 0) {
                            voucherAdapter.addData(response.getLists());
                        }
                        page += 1;
                        // Example: after page 3 with total_page 3, loadMoreEnd stops further
                        // requests; with total_page 5, loadMoreComplete is called and page is 4
                        // for the next scroll.
                        if (response.getNow_page() >= response.getTotal_page()) {
                            voucherAdapter.loadMoreEnd();
                        } else {
                            voucherAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bg:
                // The bg view opens DeductionRecordActivity through Util.skipCheckLogin.
                Util.skipCheckLogin(this, DeductionRecordActivity.class);
                break;
        }
    }
}
