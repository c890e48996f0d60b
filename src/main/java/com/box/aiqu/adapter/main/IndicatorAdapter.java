/*
 * Draws the dots under the homepage ad list, one dot per string item. "1" draws the dot blue and
 * any other value draws it black, so the highlight moves by changing which entry holds "1".
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页广告列表的指示点Adapter
 */
public class IndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IndicatorAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item.equals("1")) {
            helper.setImageResource(R.id.iv_indicator, R.mipmap.wancms_point_blue);
        } else {
            helper.setImageResource(R.id.iv_indicator, R.mipmap.wancms_point_black);
        }
    }
}
