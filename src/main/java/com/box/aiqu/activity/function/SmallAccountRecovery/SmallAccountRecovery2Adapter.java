/*
 * Binds one recoverable small-account row: game name, account nickname, amount charged, obtainable
 * recovery points and a game image loaded by Glide. Taps on tv_state go to the item-child click
 * listener, which the recovery screen uses to start a recovery.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 小号回收列表
 */
public class SmallAccountRecovery2Adapter extends BaseQuickAdapter<SmallAccountRecoveryListModel.CBean.ListsBean, BaseViewHolder> {

    public SmallAccountRecovery2Adapter(int layoutResId, List<SmallAccountRecoveryListModel.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallAccountRecoveryListModel.CBean.ListsBean item) {
        helper.setText(R.id.tv_gamename, item.getGamename());
        helper.setText(R.id.tv_small_account, "小号：" + item.getNickname());
        helper.setText(R.id.tv_charge, "充值：" + item.getSumamount());
        helper.setText(R.id.tv_exchange_point, "回收可获得"+item.getZyd()+"回收点");
        Glide.with(mContext).load(item.getPic1()).into((ImageView)helper.getView(R.id.image_type));

        // Registering this child id is what makes the activity's OnItemChildClickListener fire for
        // taps on tv_state; otherwise only whole-row clicks would be reported.
        helper.addOnClickListener(R.id.tv_state);
    }
}
