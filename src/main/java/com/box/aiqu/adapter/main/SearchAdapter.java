/*
 * One adapter serves two row layouts, chosen by the layout resource passed to the constructor.
 * item_search rows show name, icon and a supported or unsupported tag driven by is_zc.
 * item_hall_game rows show name, cell abstract, score and benefit tags. Any other layout gets
 * nothing bound.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.box.aiqu.R;
import com.box.aiqu.domain.AllSearchResult;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<AllSearchResult.ListsBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId, @Nullable List<AllSearchResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSearchResult.ListsBean item) {

        if (mLayoutResId == R.layout.item_search) {
            // Registers the download area for child clicks; the owner of the adapter handles them
            // through its item-child click listener.
            helper.addOnClickListener(R.id.game_item_rl_download);
            helper.setText(R.id.tv_game_name, item.getGamename());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_png)
                    .error(R.mipmap.no_png);
            Glide.with(mContext).load(item.getPic1()).apply(options).into((ImageView) helper.getView(R.id.iv_time));
            // The delete icon is hidden in search rows.
            helper.setVisible(R.id.iv_delete, false);
            helper.setText(R.id.tv_type, "支持");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.red_bg16);
            // Only "1" counts as supported; null or any other value shows the unsupported text on
            // a gray background.
            if ("1".equals(item.getIs_zc())) {
                helper.setText(R.id.tv_type, "支持");
                helper.setBackgroundRes(R.id.tv_type, R.drawable.red_bg16);
            } else {
                helper.setText(R.id.tv_type, "不支持");
                helper.setBackgroundRes(R.id.tv_type, R.drawable.gray_bg25);
            }
        }

        if (mLayoutResId == R.layout.item_hall_game) {
            helper.setText(R.id.tv_name, item.getGamename())
                    .setText(R.id.tv_type, item.getCellAbstract())
                    .setText(R.id.tv_score, item.getScore() + "");
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_png)
                    .error(R.mipmap.no_png);
            Glide.with(mContext)
                    .load(item.getPic1()).apply(options).into((ImageView) helper.getView(R.id.iv_game));
            LinearLayout llGiftTag = helper.getView(R.id.ll_welfare);
            // Tags from the recycled row are removed before new ones are added. A null or empty
            // fuli list returns with the container left empty.
            llGiftTag.removeAllViews();
            if (item.getFuli() == null || item.getFuli().size() == 0) {
                return;
            }
            for (int i = 0; i < item.getFuli().size(); i++) {
                Util.addBenefitWord(mContext, i, item.getFuli().get(i), llGiftTag);
            }
        }
    }
}
