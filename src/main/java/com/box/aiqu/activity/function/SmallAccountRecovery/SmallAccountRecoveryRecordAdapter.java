/*
 * Binds each recycled-account record to a row: game name, small account, amount charged, the
 * recycle-point cost to redeem, the game image, and a countdown with the state button. TimeUtils
 * compares the record's add_time with the current time. A negative hour difference shows zeros and
 * a disabled gray button. Otherwise the hours and minutes are shown and a yellow button is
 * enabled. The button is registered for child clicks so that the activity receives the taps.
 */
package com.box.aiqu.activity.function.SmallAccountRecovery;

import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class SmallAccountRecoveryRecordAdapter extends BaseQuickAdapter<SmallAccountRecoveryRecordModel.CBean.ListsBean, BaseViewHolder> {


    public SmallAccountRecoveryRecordAdapter(int layoutResId, List<SmallAccountRecoveryRecordModel.CBean.ListsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SmallAccountRecoveryRecordModel.CBean.ListsBean item) {
        helper.setText(R.id.tv_gamename, item.getGamename());
        helper.setText(R.id.tv_small_account, "小号：" + item.getXiaohao());
        helper.setText(R.id.tv_charge, "充值：" + item.getMoney());
        helper.setText(R.id.tv_exchange_point, "赎回将消耗" + item.getRecycle() + "回收点");
        TextView tvState = helper.getView(R.id.tv_state);
        // add_time holds seconds as a string and is multiplied by 1000 for milliseconds. For
        // example, "1000" becomes 1,000,000. Text that is not a number makes Long.valueOf throw.
        if (TimeUtils.timeDiffHoursText(Long.valueOf(item.getAdd_time()) * 1000L, TimeUtils.getTime(new Date())) < 0) {
            helper.setText(R.id.tv_hour, "0");
            helper.setText(R.id.tv_minute, "0");
            tvState.setText("不可赎回");
            // A disabled view delivers no clicks, so an expired row cannot start a redemption.
            tvState.setEnabled(false);
            tvState.setBackground(mContext.getResources().getDrawable(R.drawable.gray_bg25));
        } else {
            // Hours and minutes each repeat the comparison with their own new Date, so the two
            // values come from separate clock reads.
            helper.setText(R.id.tv_hour, TimeUtils.timeDiffHoursText(Long.valueOf(item.getAdd_time()) * 1000L,
                    TimeUtils.getTime(new Date())) + "");
            helper.setText(R.id.tv_minute, TimeUtils.timeDiffMinuteText(Long.valueOf(item.getAdd_time()) * 1000L,
                    TimeUtils.getTime(new Date())) + "");
            tvState.setText("赎回");
            tvState.setEnabled(true);
            tvState.setBackground(mContext.getResources().getDrawable(R.drawable.yellow_bg5));
        }
        Glide.with(mContext).load(item.getPic1()).into((ImageView) helper.getView(R.id.image_type));
        // Registering the child click routes taps on this button to the activity's item-child
        // click listener. Disabled rows still never fire it.
        helper.addOnClickListener(R.id.tv_state);
    }
}
