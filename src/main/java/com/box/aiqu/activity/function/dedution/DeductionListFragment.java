/*
 * Shows a paged list of vouchers inside a lazily loaded fragment. When the base class calls
 * lazyLoad, initRV wires the RecyclerView to a VoucherListAdapter and getData fetches the first
 * page. The adapter's load-more callback calls getData again, and getData both reads and advances
 * the shared page counter. Tapping an item needs a logged-in user and opens that voucher's game.
 * Tapping the bg view passes DeductionRecordActivity to Util.skipCheckLogin.
 */
package com.box.aiqu.activity.function.dedution;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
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
 * Use the {@link DeductionListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeductionListFragment extends LazyLoadFragment {
    /**
     * Bundle keys for the two factory arguments; onCreate reads the values back under the same
     * keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @BindView(R.id.rv)
    RecyclerView rv;
    private String mParam1;
    private String mParam2;
    /**
     * Next page to request, starting at 1. Only a successful response advances it, so an error or
     * a null list leaves it unchanged for the next load-more.
     */
    private int page = 1;

    private VoucherListAdapter voucherAdapter;

    public DeductionListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DeductionListFragment.
     */
    public static DeductionListFragment newInstance(String param1, String param2) {
        // The arguments travel in a Bundle set with setArguments, not in constructor parameters,
        // so a fragment recreated through the empty constructor can still read them in onCreate.
        DeductionListFragment fragment = new DeductionListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void lazyLoad() {
        // initRV must run first because getData's callbacks call setNewData, addData and the
        // load-more methods on voucherAdapter.
        initRV();
        getData();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_deduction_list;
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        voucherAdapter = new VoucherListAdapter(new ArrayList<>());
        rv.setAdapter(voucherAdapter);
        // Reaching the end of the list calls getData with the current page value, so each
        // load-more asks for the page after the last one that arrived.
        voucherAdapter.setOnLoadMoreListener(() -> getData(), rv);
        voucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A user who is not logged in is sent to login, and the game is not opened.
            if (!AppService.isLogined) {
                Util.gotoLogin(mActivity);
                return;
            }
            // The game id comes from the voucher at the clicked position; the empty string and
            // false go straight to Util.gotoGame.
            Util.gotoGame(mActivity, voucherAdapter.getItem(position).getGameinfo().getGid(), "",
                    false);
        });
    }

    private void getData() {
        // The request carries the page, the logged-in user's login name and the agent id; both
        // callbacks dismiss the loading dialog.
        showLoadingDialog();
        NetWork.getInstance().getVoucherListData(page, AppService.getUserInfo().getUser_login(),
                APPUtil.getAgentId(mActivity),
                new OkHttpClientManager.ResultCallback<VoucherListResult>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        voucherAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(VoucherListResult response) {
                        dismissLoadingDialog();
                        // A null response or a null list counts as a failed load: the adapter
                        // shows its fail state and page is not advanced.
                        if (response == null || response.getLists() == null) {
                            voucherAdapter.loadMoreFail();
                            return;
                        }
                        // Page 1 replaces whatever the adapter held. Later pages are appended, and
                        // an empty later page adds nothing.
                        if (page == 1) {
                            voucherAdapter.setNewData(response.getLists());
                        } else {
                            if (response.getLists().size() > 0) {
                                voucherAdapter.addData(response.getLists());
                            }
                        }
                        page += 1;
                        // Example: now_page 3 with total_page 3 calls loadMoreEnd, so no further
                        // load-more is requested. Now_page 2 of 3 only completes this load, and
                        // paging stays enabled.
                        if (response.getNow_page() >= response.getTotal_page()) {
                            voucherAdapter.loadMoreEnd();
                        } else {
                            voucherAdapter.loadMoreComplete();
                        }

                    }
                });
    }

    /**
     * Only one id is bound, so the switch has a single case.
     */
    @OnClick(R.id.bg)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg:
                Util.skipCheckLogin(mActivity, DeductionRecordActivity.class);
                break;
        }
    }
}
