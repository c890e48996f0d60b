/*
 * Shows each string in the list as an image by parsing it into a Uri and handing it to the Fresco
 * SimpleDraweeView sdv_jianjie. That view must exist in whatever layout the caller passes to the
 * constructor.
 */
package com.box.aiqu.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((SimpleDraweeView)helper.getView(R.id.sdv_jianjie)).setImageURI(Uri.parse(item));
    }
}
