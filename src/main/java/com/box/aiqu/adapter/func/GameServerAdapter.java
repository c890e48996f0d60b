/*
 * Lists game servers with their name and formatted start time, marks each one as already open or
 * as upcoming with an alert style, and registers ll_server as a clickable child.
 */
package com.box.aiqu.adapter.func;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameServerResult;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameServerAdapter extends BaseQuickAdapter<GameServerResult.DataBean.KfBean, BaseViewHolder> {
    public GameServerAdapter(@Nullable List<GameServerResult.DataBean.KfBean> data) {
        super(R.layout.item_game_server, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameServerResult.DataBean.KfBean item) {
        helper.setText(R.id.tv_name, item.getServername())
                .addOnClickListener(R.id.ll_server)
                .setText(R.id.tv_time, Util.formatTime(item.getStart_time()));
        // start_time is in seconds, so it is scaled to milliseconds before comparing with the
        // clock, e.g. a start_time of 1,000 becomes 1,000,000 ms; a start exactly equal to now
        // counts as not yet open. The check runs only when the row is bound, so an upcoming server
        // keeps its alert look until the list rebinds it.
        if ((System.currentTimeMillis() - item.getStart_time() * 1000L) > 0) {
            //已开服
            helper.setGone(R.id.iv_alert, false)
                    .setText(R.id.tv_status, "已开服")
                    .setBackgroundRes(R.id.ll_server, R.drawable.bg_game_server_open)
                    .setTextColor(R.id.tv_status, Color.parseColor("#A0A0A0"));

        } else {
            //未开服
            helper.setGone(R.id.iv_alert, true)
                    .setText(R.id.tv_status, "提醒")
                    .setBackgroundRes(R.id.ll_server, R.drawable.bg_game_server_alert)
                    .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.colorWhite));

        }
    }
}
