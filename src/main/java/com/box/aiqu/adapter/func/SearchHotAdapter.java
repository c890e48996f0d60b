/*
 * Binds hot-search entries to item_search_hot rows: game name, search description, a Glide-loaded
 * cover, and a one-character tag whose text and background come from the search type.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.SearchResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchResult.DataBean.SearchHotBean.ListBeanX, BaseViewHolder> {

    public SearchHotAdapter(@Nullable List<SearchResult.DataBean.SearchHotBean.ListBeanX> data) {
        super(R.layout.item_search_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult.DataBean.SearchHotBean.ListBeanX item) {
        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_describe, item.getSearchms());
        // no_png is both the placeholder and the error image for the cover.
        Glide.with(mContext).load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));
        //	搜索类型1推荐2热门3新游
        switch (item.getSearchtype()) {
            // Types 1, 2 and 3 map to 荐, 热 and 新 with matching backgrounds; switching on a String
            // needs a non-null search type.
            case "1":
                helper.setText(R.id.tv_tag, "荐");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.bg_search_hot_type_1);
                break;
            case "2":
                helper.setText(R.id.tv_tag, "热");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.bg_search_hot_type_2);
                break;
            case "3":
                helper.setText(R.id.tv_tag, "新");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.bg_search_hot_type_3);
                break;
            // Any other type, such as "4", is styled like type 1, so the tag never keeps a
            // recycled row's text or background.
            default:
                helper.setText(R.id.tv_tag, "荐");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.bg_search_hot_type_1);
                break;
        }
    }
}
