/*
 * Abstract base for the view holders of TransformersLayout pages.
 */
package com.box.aiqu.view.TransformersLayout.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * View holder of a TransformersLayout page item: views are looked up once in initView, and
 * onBind fills them for one entry.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        // Runs inside the superclass constructor, before the subclass's field initializers. A
        // subclass field that has an initializer would overwrite whatever initView assigned to it.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void onBind(Context context, List<T> datas, T data, int pos);
}
