/*
 * Shows open servers in sections. Header items carry the time text in header, and content items
 * wrap an OldServerResult.ServerBean in t. The section adapter picks convertHead or convert for
 * each item, each with its own layout.
 */
package com.box.aiqu.adapter.main;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.domain.SectionBTServerBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Open-server list grouped under start-time headers.
 */
public class BTServiceAdapter extends BaseSectionQuickAdapter<SectionBTServerBean, BaseViewHolder> {

    public BTServiceAdapter(int layoutResId, int sectionHeadResId, List<SectionBTServerBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionBTServerBean item) {
        helper.setText(R.id.header_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionBTServerBean item) {
        // Only content items reach convert, so t holds the server here.
        OldServerResult.ServerBean server = item.t;
        helper.setText(R.id.text_game_name, server.getGamename());
        helper.setText(R.id.text_open_service_zone, server.getServername());
        // wancms_bg shows while the picture loads, and no_png shows if it fails.
        Glide.with(mContext)
                .load(server.getPic())
                .apply(new RequestOptions().placeholder(R.mipmap.wancms_bg).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.service_game_image));
    }
}
