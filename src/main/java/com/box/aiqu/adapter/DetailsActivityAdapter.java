/*
 * Lists a game's activity posts, binding only each post's title into game_details_activitycontent.
 * The caller supplies the row layout and a list that may be null, as its @Nullable marks.
 */
package com.box.aiqu.adapter;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.InformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailsActivityAdapter extends BaseQuickAdapter<InformationBean.ListsBean, BaseViewHolder> {
    public DetailsActivityAdapter(int layoutResId, @Nullable List<InformationBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean.ListsBean item) {
        helper.setText(R.id.game_details_activitycontent,item.getPost_title() );
    }
}
