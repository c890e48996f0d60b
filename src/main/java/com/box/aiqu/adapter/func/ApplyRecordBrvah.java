/*
 * Binds rebate application records to rows. Game name, amount and time appear as labeled text, a
 * status icon is chosen from the state string, and the game icon is loaded by Glide or taken from
 * local resources. Taps on the copy icon are registered as child clicks for the adapter's listener
 * to handle.
 */
package com.box.aiqu.adapter.func;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.RebateRecord;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplyRecordBrvah extends BaseQuickAdapter<RebateRecord.CBean,BaseViewHolder> {

    /**
     * Holds the Context from the constructor for the Glide calls; inside this class it hides the
     * base class's field of the same name.
     */
    private Context mContext;

    public ApplyRecordBrvah(Context mContext, int layoutResId, @Nullable List<RebateRecord.CBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateRecord.CBean item) {
        helper.setText(R.id.text_rebate_game_name, item.getGamename());
        helper.setText(R.id.text_rebate_money,"申请金额:"+item.getMoney()+"元");
        helper.setText(R.id.text_rebate_time,"申请时间:"+item.getUptime());
        helper.addOnClickListener(R.id.iv_copy);

        // State strings -1, 0, 1, 2 and -2 each pick one status icon. Any other value leaves the
        // icon as the view last had it, and a null state throws NullPointerException from equals.
        if (item.getState().equals("-1")){//审核未通过
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_rebate_record_status_1);
        }else if (item.getState().equals("0")){//等待审核
            helper.setImageResource(R.id.iv_status,R.mipmap.icon_rebate_record_status_2);
        }else if (item.getState().equals("1")){//等待通知
            helper.setImageResource(R.id.iv_status,R.mipmap.icon_rebate_record_status_3);
        }else if (item.getState().equals("2")){//已通知
            helper.setImageResource(R.id.iv_status,R.mipmap.icon_rebate_record_status_4);
        }else if (item.getState().equals("-2")){//取消
            helper.setImageResource(R.id.iv_status,R.mipmap.icon_rebate_record_status_5);
        }

        // An empty image URL cancels the row's pending load and gets the local game icon at once,
        // so a recycled row never keeps the previous game's picture.
        if (TextUtils.isEmpty(item.getImg())){
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_game_icon));
            helper.setImageResource(R.id.iv_game_icon,R.mipmap.game_icon);
        }else {
            Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_game_icon));
        }
    }
}
