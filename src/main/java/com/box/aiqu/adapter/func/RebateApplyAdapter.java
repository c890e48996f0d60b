/*
 * Shows rebate entries, each with the game name, user amount and recharge date as labelled text
 * and a game icon. The apply button is registered as a child click, so the child-click listener
 * set on this BaseQuickAdapter by its host receives taps on it together with the row position.
 */
package com.box.aiqu.adapter.func;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.RebateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RebateApplyAdapter extends BaseQuickAdapter<RebateBean.CBean,BaseViewHolder> {
    private Context mContext;
    private List<RebateBean.CBean> mBeans;

    public RebateApplyAdapter(Context context, int layoutResId, @Nullable List<RebateBean.CBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RebateBean.CBean item) {
        helper.setText(R.id.text_rebate_game_name,"游戏："+item.getGamename());
        helper.setText(R.id.text_rebate_money,"金额:"+item.getUser_amount());
        helper.setText(R.id.text_rebate_time,"充值时间:"+item.getDate());
        SimpleDraweeView imageView = helper.getView(R.id.iv_game);
        // A null or empty image string shows the bundled game icon. Any other string is parsed as
        // a URI and loaded by the Fresco view.
        if (TextUtils.isEmpty(item.getImg())){
            imageView.setImageResource(R.mipmap.game_icon);
        }else{
            imageView.setImageURI(Uri.parse(item.getImg()));
        }
        // Taps on the apply button go to the adapter's child-click listener rather than to a
        // handler set here.
        helper.addOnClickListener(R.id.button_rebate_apply);
    }
}
