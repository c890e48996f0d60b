/*
 * Binds each saved search word, held as a plain string, to the name text of an item_search_history
 * row.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Saved search words, one tag each.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Rows are reused, so the text is set again on every bind.
        helper.setText(R.id.tv_name, item);
    }
}
