/*
 * Binds rebate application records into rows: game name, requested amount, request time, a status
 * badge derived from the state code, and a game icon. The icon is loaded with Glide or falls back
 * to a local image. The copy icon is registered as a child click, so the host handles it through
 * the adapter's item-child listener.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.RebateRecord;
import com.box.aiqu.util.MyApplication;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplyRecordBrvah extends BaseQuickAdapter<RebateRecord.CBean,BaseViewHolder> {
    public ApplyRecordBrvah(int layoutResId, @Nullable List<RebateRecord.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateRecord.CBean item) {

        helper.setText(R.id.text_rebate_game_name,item.getGamename());
        helper.setText(R.id.text_rebate_money,"申请金额:"+item.getMoney()+"元");
        helper.setText(R.id.text_rebate_time,"申请时间:"+item.getUptime());
        helper.addOnClickListener(R.id.iv_copy);
        // State codes map to badges: "-1" rejected, "0" pending, "1" processed, "2" in progress
        // and "-2" revoked. Only "1" uses the gray background. Any other code leaves the badge as
        // it was, and a null state throws.
        if (item.getState().equals("-1")){
            helper.setBackgroundRes(R.id.iv_status,R.mipmap.rebate_record_red);
            helper.setText(R.id.iv_status,"驳回");
        }else if (item.getState().equals("0")){
            helper.setBackgroundRes(R.id.iv_status,R.mipmap.rebate_record_red);//待处理
            helper.setText(R.id.iv_status,"待处理");
        }else if (item.getState().equals("1")){
            helper.setBackgroundRes(R.id.iv_status,R.mipmap.rebate_record_gray);//已处理
            helper.setText(R.id.iv_status,"已处理");
        }else if (item.getState().equals("2")){
            helper.setBackgroundRes(R.id.iv_status,R.mipmap.rebate_record_red);//处理中
            helper.setText(R.id.iv_status,"处理中");
        }else if (item.getState().equals("-2")){
            helper.setBackgroundRes(R.id.iv_status,R.mipmap.rebate_record_red);//撤销
            helper.setText(R.id.iv_status,"撤销");
        }
        // For an empty image, Glide is first pointed at a null model so an earlier request on this
        // view cannot later overwrite the local icon set next.
        if (TextUtils.isEmpty(item.getImg())){
            Glide.with(MyApplication.context).load((String) null).into((ImageView) helper.getView(R.id.iv_game_icon));
            helper.setImageResource(R.id.iv_game_icon,R.mipmap.game_icon);
        }else {
            Glide.with(MyApplication.context).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_game_icon));
        }

    }
}
