/*
 * Each row shows a game's icon, name and abstract, plus a nested horizontal list of that game's
 * coupons built with VoucherAdapter. Tapping a coupon that is already claimed passes its gid to
 * Util.gotoGame. Otherwise an AsyncTask asks GetDataImpl to claim it, and on success the adapter
 * marks that coupon claimed and redraws only that card.
 */
package com.box.aiqu.adapter.main;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.VoucherListResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<VoucherListResult.ListsBean, BaseViewHolder> {

    public VoucherListAdapter(@Nullable List<VoucherListResult.ListsBean> data) {
        super(R.layout.item_voucher_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherListResult.ListsBean item) {
        Glide.with(mContext).load(item.getGameinfo().getPic1()).apply(new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_game));
        helper.setText(R.id.tv_name, item.getGameinfo().getGamename())
                .setText(R.id.tv_type, item.getGameinfo().getCellAbstract());
        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and VoucherAdapter are created on every bind, so nested list state
        // is not carried between binds.
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        VoucherAdapter adapter = new VoucherAdapter(item.getDeductionList());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, i) -> {
            if ("1".equals(adapter.getItem(i).getIs_get())) {
                //去使用
                Util.gotoGame(mContext, adapter.getItem(i).getGid(), "", false);
            } else {
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... voids) {
                        // Runs off the main thread and sends the current user's login, the coupon
                        // id and the stored "imei" value.
                        return GetDataImpl.getInstance(mContext).getVoucher(AppService.getUserInfo().getUser_login(), adapter.getItem(i).getId(), SaveUserInfoManager.getInstance(mContext).get("imei"));
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        // A null result shows nothing. Any non-null result toasts the server
                        // message, whether or not the claim succeeded.
                        if (resultCode != null) {
                            if("1".equals(resultCode.code)){
                                Toast.makeText(mContext, resultCode.msg, Toast.LENGTH_SHORT).show();
                                // Setting is_get to "1" and notifying only position i switches
                                // that card's button to the use state without reloading the list.
                                // The next tap on that card then goes to the game.
                                adapter.getItem(i).setIs_get("1");
                                adapter.notifyItemChanged(i);
                            }else{
                                Toast.makeText(mContext, resultCode.msg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }.execute();
            }
        });
    }
}
