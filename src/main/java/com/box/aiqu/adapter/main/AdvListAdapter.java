/*
 * Binds one editor-recommended game to a row: its name, a cover image, an optional summary line
 * and up to three benefit labels taken from the item's fuli list. The row is forced visible on
 * every bind. Each label view is either filled and shown or hidden, according to how many entries
 * the list holds.
 */
package com.box.aiqu.adapter.main;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.box.aiqu.R;
import com.box.aiqu.domain.EditorRecommendData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdvListAdapter extends BaseQuickAdapter<EditorRecommendData.DataBean.ListsBean, BaseViewHolder> {

    public AdvListAdapter(int layoutResId, @Nullable List<EditorRecommendData.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditorRecommendData.DataBean.ListsBean item) {
        // The row container is set visible on every bind, so it shows whatever visibility the
        // recycled view had before.
        RelativeLayout rowLayout = helper.getView(R.id.game_rv_item);
        rowLayout.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_game_name, item.getGamename());

        ImageView imageView = helper.getView(R.id.game_item_sdv);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.wancms_bg)
                .error(R.mipmap.wancms_bg);
        // pic1 is parsed into a Uri before loading; wancms_bg stands in while loading and when the
        // load fails.
        Glide.with(mContext).load(Uri.parse(item.getPic1())).apply(options).into(imageView);

        ImageView red1 = helper.getView(R.id.game_item_red1);
        // A null summary leaves the text view untouched, so it keeps whatever the layout or a
        // recycled row put there.
        if(item.getCellAbstract()!=null){
            helper.setText(R.id.game_item_style, item.getCellAbstract());
        }

        // A null fuli list skips the whole label block, leaving all three label views as they
        // were.
        if(item.getFuli()!=null){
            // at most three labels are shown
            int labelCount = item.getFuli().size();
            // For example, five entries are capped to three and only the first three are shown;
            // the switch then picks how many views to fill.
            if(labelCount>3){
                labelCount=3;
            }
            switch (labelCount){
                case 1:
                    helper.setText(R.id.game_item_label1,item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.game_item_label1,item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2,item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                case 3:
                    helper.setText(R.id.game_item_label1,item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2,item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label3,item.getFuli().get(2));
                    helper.getView(R.id.game_item_label3).setVisibility(View.VISIBLE);
                    break;
                // Reached only by an empty list, since larger counts were capped at three; all
                // three label views are hidden.
                default:
                    helper.getView(R.id.game_item_label1).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
            }
        }
    }
}
