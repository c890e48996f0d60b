/*
 * Binds editor-recommended entries into one row layout that holds two alternative sub-layouts: a
 * game card and an image advert. The card shows an icon, a name, a discount badge, a category and
 * up to three labels taken from getFuli. convert picks the variant for each item from whether a
 * slide picture is present. With no slide picture the card is filled. Otherwise the advert is
 * shown when the game id is non-empty, and both sub-layouts are hidden when it is empty.
 */
package com.box.aiqu.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.domain.EditorRecommendData;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdvListAdapter extends BaseQuickAdapter<EditorRecommendData.ListsBean,BaseViewHolder> {
    public AdvListAdapter(int layoutResId, @Nullable List<EditorRecommendData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditorRecommendData.ListsBean item) {

        int layoutPosition = helper.getLayoutPosition();
        final ImageView advImage = helper.getView(R.id.game_item_adv);
        RelativeLayout rvItem = helper.getView(R.id.game_rv_item);
        RelativeLayout rlItemImg = helper.getView(R.id.game_item_img);

        // Only a null slide picture makes the row a game card; any non-null value, even an empty
        // string, takes the advert branch.
        if (item.getSlide_pic()==null){
            // Both sub-layouts get an explicit visibility on every bind, because a recycled row
            // may still be showing the other variant.
            rlItemImg.setVisibility(View.GONE);
            rvItem.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_game_name, item.getGamename());
            //圆圈
            final SimpleDraweeView sdvGameIcon = helper.getView(R.id.game_item_sdv);
            // A missing icon URL clears the image instead of being parsed.
            sdvGameIcon.setImageURI(item.getPic1() == null ? null : Uri.parse(item.getPic1()));
            //右上角红色
            if (item.getBox_discount()!=null){
                // Only a non-empty discount is shown; an empty string or null hides the badge.
                if (!"".equals(item.getBox_discount())) {
                    helper.setText(R.id.game_item_discount,item.getBox_discount());
                    helper.setVisible(R.id.game_item_discount,true);
                }else{
                    View viewById = helper.getView(R.id.game_item_discount);
                    viewById.setVisibility(View.GONE);
                }
            }else{
                helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
            }
            //种类
            if (item.getCellAbstract()!=null){
                helper.setText(R.id.game_item_style,item.getCellAbstract());
            }
            //标签部分
            if (item.getFuli()!=null){
                int size = item.getFuli().size();
                int labNum;//限制标签数量
                // The row has only three label slots, so the count is capped. Five entries give
                // labNum 3 and the first three are shown, while an empty list gives 0 and falls to
                // the default branch that hides all three. A null list leaves the labels
                // untouched.
                if (size>3){
                    labNum=3;
                }else {
                    labNum=size;
                }
                switch (labNum){
                    case 1:
                        helper.setText(R.id.game_item_label1,item.getFuli().get(0));
                        helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.game_item_label2).setVisibility(View.GONE);             // 不可见
                        helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                        break;
                    case 2:
                        helper.setText(R.id.game_item_label1,item.getFuli().get(0));
                        helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                        helper.setText(R.id.game_item_label2,item.getFuli().get(1));
                        helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.game_item_label3).setVisibility(View.GONE);             // 不可见
                        break;
                    case 3:
                        helper.setText(R.id.game_item_label1,item.getFuli().get(0));
                        helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                        helper.setText(R.id.game_item_label2,item.getFuli().get(1));
                        helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.game_item_label3,item.getFuli().get(2));
                        helper.getView(R.id.game_item_label3).setVisibility(View.VISIBLE);
                        break;
                    default:
                        helper.getView(R.id.game_item_label1).setVisibility(View.GONE);
                        helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                        helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                        break;
                }
            }
        }else {
            // Any exception in this branch is caught and reported with a toast instead of failing
            // the bind, including a null gid reaching equals.
            try {
                // An empty gid hides both sub-layouts, so the row shows no content.
                if (!item.getGid().equals("")){
                    rvItem.setVisibility(View.GONE);
                    rlItemImg.setVisibility(View.VISIBLE);
                    // The slide picture is loaded into the advert image by Glide, and the excerpt
                    // is shown beneath it.
                    Glide.with(mContext).load(item.getSlide_pic()).into(advImage);
                    helper.setText(R.id.game_item_img_excerpt,item.getExcerpt());
                }else {
                    rvItem.setVisibility(View.GONE);
                    rlItemImg.setVisibility(View.GONE);
                }
            }catch (Exception e){
                Toast.makeText(mContext,"图片不存在，请上传图片",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
