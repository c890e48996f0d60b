/*
 * Renders a row of the user's own sale listings. The status label, its color and background, and
 * which action buttons show all follow from the numeric status, and the display flag can override
 * the label afterwards. The row is first reset to a default look, then the switch changes only
 * what differs for each status, and the images and texts are set last. Clicks on the use,
 * off-shelf and modify buttons are registered here and reach the adapter's child-click listener.
 */
package com.box.aiqu.adapter.deal;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealRecordBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的出售列表适配器
 */
public class DealRecordAdapter extends BaseQuickAdapter<DealRecordBean.CBean.ListsBean, BaseViewHolder> {

    public DealRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealRecordBean.CBean.ListsBean bean) {
        // Defaults are reapplied on every bind because rows are recycled; without them, a button
        // or remark shown for one status would stay on a row with another status. In
        // BaseViewHolder, setGone(id,false) makes a view GONE, while setVisible(id,false) only
        // makes it INVISIBLE.
        holder.setText(R.id.tv_status, bean.getStatus_str());
        holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.common_text_gray_h));
        holder.setGone(R.id.text_auditing_remark, false);
        holder.setGone(R.id.text_modify, false);
        holder.setGone(R.id.text_how_to_use, false).setVisible(R.id.tv_status, true);
        holder.addOnClickListener(R.id.text_how_to_use);
        holder.addOnClickListener(R.id.text_offshelf);
        holder.addOnClickListener(R.id.text_modify);

        // Integer.parseInt throws NumberFormatException for a non-numeric status. A number with no
        // case here matches nothing and keeps the defaults above.
        switch (Integer.parseInt(bean.getStatus())) {
            // Sold items show the help button and hide the modify button; case -3 below does the
            // same with the gray off-shelf style.
            case 3://3已售出
                holder.setGone(R.id.text_how_to_use, true).setVisible(R.id.tv_status, true);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#5FBF74"))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_selled);
                holder.setGone(R.id.text_modify, false);
                holder.setText(R.id.text_modify, "");
                break;

            case 2://购买之后交易成功
                holder.setTextColor(R.id.tv_status, Color.parseColor("#5FBF74"))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_selled);
                holder.setGone(R.id.text_modify, false);
                holder.setText(R.id.text_modify, "");
                break;

            // Pending review (0), approved (1) and rejected (-1) show the modify button labeled
            // 下架, while removed items (-2) label it 修改.
            case 0://0审核中
                holder.setTextColor(R.id.tv_status, Color.parseColor("#3BA1FF"))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_checking);
                holder.setGone(R.id.text_modify, true);
                holder.setText(R.id.text_modify, "下架");
                break;


            case 1://1审核通过
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FF9137"))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_selling);
                holder.setGone(R.id.text_modify, true);
                holder.setText(R.id.text_modify, "下架");
                // The review remark is shown only when non-empty; otherwise it stays GONE from the
                // reset at the top.
                if (!TextUtils.isEmpty(bean.getAuditing_remark())) {
                    holder.setVisible(R.id.text_auditing_remark, true);
                    holder.setText(R.id.text_auditing_remark, bean.getAuditing_remark());
                }
                break;

            case -3://-3已出售只有信息显示，编辑按钮不显示
                holder.setGone(R.id.text_how_to_use, true).setVisible(R.id.tv_status, true);
                holder.setTextColor(R.id.tv_status, Color.parseColor("#ADADAD"))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_xiajia);
                holder.setGone(R.id.text_modify, false);
                holder.setText(R.id.text_modify, "");
                break;

            case -2://-2下架
                holder.setTextColor(R.id.tv_status, Color.parseColor("#ADADAD"))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_xiajia);
                holder.setGone(R.id.text_modify, true);
                holder.setText(R.id.text_modify, "修改");
                if (!TextUtils.isEmpty(bean.getAuditing_remark())) {
                    holder.setVisible(R.id.text_auditing_remark, true);
                    holder.setText(R.id.text_auditing_remark, bean.getAuditing_remark());
                }
                break;

            case -1://-1审核未通过
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.common_red))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_refuse);
                holder.setGone(R.id.text_modify, true);
                holder.setText(R.id.text_modify, "下架");
                if (!TextUtils.isEmpty(bean.getAuditing_remark())) {
                    holder.setVisible(R.id.text_auditing_remark, true);
                    holder.setText(R.id.text_auditing_remark, bean.getAuditing_remark());
                }
                break;
        }

        // This check runs after the switch. For a hidden listing (isdisplay "0"), the gray
        // off-shelf label replaces whatever label and color the status set, while the buttons
        // chosen by the status stay as they are.
        if ("0".equals(bean.getIsdisplay())) {
            holder.setVisible(R.id.tv_status, true);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#ADADAD"))
                    .setBackgroundRes(R.id.tv_status, R.drawable.bg_trade_record_xiajia);
            holder.setText(R.id.tv_status, "已下架");
        }

        Glide.with(mContext).load(bean.getPic()).apply(new RequestOptions().centerCrop()).into((ImageView) holder.getView(R.id.iv_goods));//物品图标
        Glide.with(mContext).load(bean.getPic1()).apply(new RequestOptions().centerCrop()).into((ImageView) holder.getView(R.id.iv_game));//游戏图标
        holder.setText(R.id.tv_title, bean.getTitle());//物品标题
        holder.setText(R.id.tv_game, bean.getGamename());//游戏名
        holder.setText(R.id.tv_price, bean.getPrices());//出售价格
    }
}
