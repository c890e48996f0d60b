/*
 * Shows one game's transfer terms as a list. startself passes the game id in the "gid" extra, and
 * initView reads it back and requests the rows with the stored uid and imei. The response fills
 * the list the adapter already holds, so one notify redraws every row. A null response or a
 * missing zhuanyou list shows the empty view instead.
 */
package com.box.aiqu.activity.main.transfer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.TransDetailAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.TransResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Transfer terms of one game from the transfer zone: points, reward and condition per row.
 */
public class TransGameDetailActivity extends BaseActivity {

    /**
     * Shared with the adapter: rows are added here, and the adapter is told afterwards.
     */
    private List<TransResult.ZhuanyouBean> datas;
    private TransDetailAdapter adapter;

    public static void startself(Context context, String gid) {
        Intent intent = new Intent(context, TransGameDetailActivity.class);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_trans_game_detail;
    }

    @Override
    protected void initView() {
        initTitle("转游详情");
        datas = new ArrayList<>();
        adapter = new TransDetailAdapter(R.layout.item_trans_detail, datas);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Runs once per screen; the rows arrive later through the callback.
        getData(getIntent().getStringExtra("gid"));
    }

    private void getData(String gid) {
        // Both uid and imei come from the saved settings, and a key never saved is sent as an
        // empty string.
        NetWork.getInstance().requestTransferGameurl(SaveUserInfoManager.getInstance(context).get("uid"), gid,
                SaveUserInfoManager.getInstance(context).get("imei"), new OkHttpClientManager.ResultCallback<TransResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(TransResult response) {
                        if (response == null || response.getZhuanyou() == null) {
                            adapter.setEmptyView(loadEmptyView("暂无转游信息"));
                            return;
                        }
                        // Appends to the shared list, so the list holds exactly one response as
                        // long as the request runs only once.
                        datas.addAll(response.getZhuanyou());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
