/*
 * Shows a vertical list of transfer records that is filled once from the network when the fragment
 * lazily loads. The record list is created in setContentView. lazyLoad builds the RecyclerView and
 * an adapter over that same list. getData then appends the server's records to it and tells the
 * adapter to redraw. Failed requests and non-success codes leave the list as it was.
 */
package com.box.aiqu.activity.main.transfer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.main.TransferRecordAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.TransferGameRecordModel;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TransferRecordFragment extends LazyLoadFragment {
    private RecyclerView recyclerView;
    private TransferRecordAdapter adapter;

    private List<TransferGameRecordModel.CBean> listBean;



    @Override
    protected int setContentView() {
      // The adapter built in lazyLoad and the callback in getData both use this list, and this is
      // the only place it is assigned.
      listBean = new ArrayList<>();
        return R.layout.fragment_transfer_record;
    }

    @Override
    protected void lazyLoad() {
 
        recyclerView = (RecyclerView) findViewById(R.id.fragment_record_recycleView);
         /*设置recycleview的属性*/
        recyclerView.setHasFixedSize(true);
        // With no item animator, a refresh through notifyDataSetChanged redraws the rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TransferRecordAdapter(R.layout.item_transfer_record, listBean);
       recyclerView.setAdapter(adapter);
       getData();
    }

    private void getData() {
        NetWork.getInstance().requestTransferRecordGame(new OkHttpClientManager.ResultCallback<TransferGameRecordModel>() {
            @Override
            public void onResponse(TransferGameRecordModel model) {
                if(model == null)
                    return;
                 // Only the code "1" counts as success. Records are appended, so a second call
                 // would add to the rows already shown rather than replace them.
                 if(model.getA().equals("1")){
                     listBean.addAll(model.getC());
                     adapter.notifyDataSetChanged();
                 }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return  false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
