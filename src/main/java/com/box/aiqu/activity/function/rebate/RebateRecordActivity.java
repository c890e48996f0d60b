/*
 * Lists the signed-in user's rebate applications. Each onResume fetches the records and replaces
 * the adapter's list, or shows the empty view when none come back. Tapping a record in state "-1"
 * or "-2" reopens the apply form prefilled from that record. Tapping its copy icon hands the
 * record to RebateDetailActivity through a sticky EventBus event, and the question button opens
 * the guide.
 */
package com.box.aiqu.activity.function.rebate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.ApplyRecordBrvah;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RebateRecord;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RebateRecordActivity extends BaseActivity {
    /**
     * The adapter holds this same list instance, so getData changes it in place and calls
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<RebateRecord.CBean> mBeans = new ArrayList<>();
    private ApplyRecordBrvah brvah;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private TextView mTvNoAata;
    @BindView(R.id.btn_question)
    Button btnQuestion;

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "BT返利申请记录");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_rebate_record);
        emptyView = (LinearLayout) findViewById(R.id.empty_root);
        mTvNoAata = findViewById(R.id.tv_no_data);
        mTvNoAata.setText("您暂时还没有申请返利的记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        brvah = new ApplyRecordBrvah(context, R.layout.item_rebate_record, mBeans);
        recyclerView.setAdapter(brvah);

        brvah.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only states "-1" and "-2" react, and taps on any other state do nothing. The
                // record's time fills both the time and the date arguments, and serverId is passed
                // as null.
                if (mBeans.get(position).getState().equals("-1")  || mBeans.get(position).getState().equals("-2")) {
                    RebateInfoActivity.startSelf(context, AppService.getUserInfo().getUser_login(),
                            mBeans.get(position).getTime(), mBeans.get(position).getGid(),
                            mBeans.get(position).getAddition(), mBeans.get(position).getMoney(),
                            mBeans.get(position).getXiaohao(), mBeans.get(position).getGamename(),mBeans.get(position).getTime(),
                            mBeans.get(position).getRolename(), mBeans.get(position).getRoleid(), mBeans.get(position).getServername(), null);
                }
            }
        });
        brvah.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_copy) {
                    // Posted sticky before the detail screen starts, so that screen's subscriber
                    // still receives the record after it registers.
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.REBATE_CANCEL, mBeans.get(position)));
                    Util.skip((Activity) context, RebateDetailActivity.class);

                }
            }
        });

        btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RebateGuideActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, for example after a submission from
        // RebateInfoActivity. It passes true so the list is rebuilt rather than appended to.
        getData(true, AppService.getUserInfo().getUser_login());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_rebate_record;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true while onEventComming ignores every event.
        return true;
    }

    /**
     * With needClear false, new records are appended after those already shown.
     */
    private void getData(final boolean needClear, String userId) {
        NetWork.getInstance().requestRebateRecord(new OkHttpClientManager.ResultCallback<RebateRecord>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RebateRecord dataBeans) {
                // A null response, a null list and an empty list each show the empty view and
                // return before mBeans is cleared, so rows from an earlier load stay in the
                // adapter.
                if (dataBeans == null) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (dataBeans.getC() == null) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (dataBeans.getC().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
                if (needClear) {
                    mBeans.clear();
                }
                // When getA() returns "-1" no rows are added; with needClear the list then ends up
                // empty while the empty view stays hidden.
                if (!dataBeans.getA().equals("-1")) {
                    mBeans.addAll(dataBeans.getC());
                }
                brvah.notifyDataSetChanged();

            }
        }, userId);
    }
}
