/*
 * Binds one entry of a user's treasure-draw participation history to a list row. For each row,
 * convert fills the title, period, draw time and purchase count. It then turns the entry's percent
 * string into a progress value and lets the flag string choose among three row states. Two product
 * images are fetched with both memory and disk caching off.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.SnatchTreasureRecordResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SnatchTreasuerRecordAdapter extends BaseQuickAdapter<SnatchTreasureRecordResult.CBean.ListsBean, BaseViewHolder> {
    public SnatchTreasuerRecordAdapter(int layoutResId, @Nullable List<SnatchTreasureRecordResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SnatchTreasureRecordResult.CBean.ListsBean item) {
        helper.setText(R.id.tv_gamename, item.getTitle());
        helper.setText(R.id.tv_date_number, "参与期号：" + item.getQishu());
        helper.setText(R.id.text_time, "开奖时间：" + item.getTime());
        helper.setText(R.id.text_count, "购买数量：" + item.getNum());

        TextView textView = helper.getView(R.id.text_time);
        ProgressBar bar = helper.getView(R.id.progressBar);

        // Float.valueOf parses the percent string and the bar shows its complement, truncated:
        // "0.25" gives (1 - 0.25) * 100 = 75, and "0.333" gives 66.7, then 66. A null or
        // non-numeric percent throws here.
        int va = (int)((1 - Float.valueOf(item.getPercent())) * 100);
        helper.setProgress(R.id.progressBar, va, 100);

        // Rows are recycled, so each branch resets text size, button visibility and bar visibility
        // itself; flag values other than "1", "2" or "3" change none of them.
        if ("1".equals(item.getFlag())){
            helper.setText(R.id.tv_state, "未中奖");
            helper.setBackgroundRes(R.id.tv_state, R.mipmap.snatch_gray);
            textView.setTextSize(14);
            helper.setVisible(R.id.enter_btn,true);
            bar.setVisibility(View.GONE);
        } else if ("2".equals(item.getFlag())) {
            helper.setText(R.id.tv_state, "进行中");
            helper.setBackgroundRes(R.id.tv_state, R.mipmap.snatch_green);
            // While a draw is running, the time line is overwritten with the progress value
            // computed above, which is why its size drops to 12.
            helper.setText(R.id.text_time, "开奖进度" + va + "%");
            textView.setTextSize(12);
            helper.setVisible(R.id.enter_btn,false);
            bar.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getFlag())) {
            helper.setText(R.id.tv_state, "已中奖");
            helper.setBackgroundRes(R.id.tv_state, R.mipmap.snatch_red);
            textView.setTextSize(14);
            helper.setVisible(R.id.enter_btn,true);
            bar.setVisibility(View.GONE);
        }
        // Clicks on the enter button are routed to the adapter's item-child click listener
        // together with the row position.
        helper.addOnClickListener(R.id.enter_btn);

        ImageView imageView = helper.getView(R.id.iv_goods);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .skipMemoryCache(true);
        // With both caches skipped, every bind fetches the image again; no_png shows when the load
        // fails.
        Glide.with(mContext).load(item.getIndex_big_pic()).error(R.mipmap.no_png).apply(requestOptions).into(imageView);

        ImageView imageView2 = helper.getView(R.id.iv_game);
        RequestOptions requestOptions2 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .skipMemoryCache(true);
        Glide.with(mContext).load(item.getIndex_small_pic()).error(R.mipmap.no_png).apply(requestOptions2).into(imageView2);
    }
}
