/*
 * Binds one past draw of a treasure item to a row: the period number, winning code, winner's
 * nickname, purchase count and draw time as labelled text, plus the winner's avatar.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.SnatchTreasurePreviousModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SnatchTreasurePeriodAdapter extends BaseQuickAdapter<SnatchTreasurePreviousModel.CBean.ListsBean, BaseViewHolder> {
    public SnatchTreasurePeriodAdapter(int layoutResId, @Nullable List<SnatchTreasurePreviousModel.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnatchTreasurePreviousModel.CBean.ListsBean item) {
        helper.setText(R.id.tv_qishu, item.getQishu() + "期");
        helper.setText(R.id.text_award_number, "获奖号码：" + item.getTreasure_code());
        helper.setText(R.id.tv_award_user, "获奖用户：" + item.getNickname());
        helper.setText(R.id.text_buy_count, "购买数量：" + item.getNum());
        helper.setText(R.id.tv_award_time, "开奖时间：" + item.getTreasure_time());

        // Despite its id, this view receives the winner's avatar, cropped to a circle, with
        // task_avatar shown while loading and when the load fails.
        ImageView imageView = helper.getView(R.id.iv_goods);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.task_avatar)
                .error(R.mipmap.task_avatar)
                .circleCrop();
        // Unlike the other draw adapters, no caching option is set here, so Glide's default
        // caching applies.
        Glide.with(mContext).load(item.getAvatar()).apply(requestOptions).into(imageView);
    }
}
