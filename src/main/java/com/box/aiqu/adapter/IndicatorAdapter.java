/*
 * Draws one page-indicator dot per string. The item "1" marks the current page and gets the blue
 * point, and any other value gets the black one.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndicatorAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public IndicatorAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The comparison is exact, so values such as "01" or " 1" still show the black dot.
        if (item.equals("1")) {

            helper.setImageResource(R.id.iv_indicator,R.mipmap.wancms_point_bule);
        }else{
            helper.setImageResource(R.id.iv_indicator,R.mipmap.wancms_point_black);
        }

    }
}
