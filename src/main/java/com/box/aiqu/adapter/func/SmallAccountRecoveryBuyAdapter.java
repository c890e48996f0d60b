/*
 * Binds one purchasable small-account listing to a row: game name, server, charged amount and
 * price in yuan, and the pic1 image loaded by Glide. The buy button always reads "购买" and is
 * registered as a child click, so the screen that owns the adapter handles the purchase through
 * the adapter's child-click listener.
 */
package com.box.aiqu.adapter.func;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.SmallAccountExchangeBuyModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmallAccountRecoveryBuyAdapter extends BaseQuickAdapter<SmallAccountExchangeBuyModel.CBean.ListsBean, BaseViewHolder> {
    public SmallAccountRecoveryBuyAdapter(int layoutResId, List<SmallAccountExchangeBuyModel.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmallAccountExchangeBuyModel.CBean.ListsBean listsBean) {
        holder.setText(R.id.tv_gamename, listsBean.getGamename());
        holder.setText(R.id.tv_small_account,"角色区服："+listsBean.getServername());
        holder.setText(R.id.tv_charge,"充值金额："+listsBean.getMoney()+"元");
        holder.setText(R.id.tv_exchange_point,"购买价格："+listsBean.getPrice()+"元");

        Glide.with(mContext).load(listsBean.getPic1()).into((ImageView) holder.getView(R.id.image_type));
        holder.setText(R.id.tv_state,"购买");
        // Without this registration, taps on the buy button would not reach the child-click
        // listener.
        holder.addOnClickListener(R.id.tv_state);
    }
}
