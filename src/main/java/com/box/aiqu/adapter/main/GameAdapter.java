/*
 * Binds games into list rows through BaseQuickAdapter. Each row shows the game's name and icon, an
 * optional discount label, its type text and up to three perk labels. Only the constructor that
 * takes an edition sets gameEdition, and only an edition of "1" can show the discount. The perk
 * labels are shown or hidden according to how many perks the game has, capped at three.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.box.aiqu.MyApplication;
import com.box.aiqu.R;
import com.box.aiqu.domain.AllGameResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class GameAdapter extends BaseQuickAdapter<AllGameResult.ListsBean,BaseViewHolder>{

    List<String> apkNames = null;
    /**
     * Only "1" enables the discount label; the constructors without an edition leave this null, so
     * their rows never show a discount.
     */
    String gameEdition;

    public GameAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GameAdapter(Context context, int layoutResId, @Nullable List<AllGameResult.ListsBean> data, String edition) {
        super(layoutResId, data);
        // Fills the base adapter's context field with the given context.
        mContext = context;
        gameEdition = edition;
    }

    public GameAdapter(@Nullable List<AllGameResult.ListsBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGameResult.ListsBean item) {
        helper.setText(R.id.tv_game_name,item.getGamename());
        SimpleDraweeView sdvGameIcon = helper.getView(R.id.game_item_sdv);
        // Any exception while loading the icon is caught and ignored, leaving the icon as it was.
        try {
            Glide.with(MyApplication.getContext()).load(item.getPic1()).into(sdvGameIcon);
        } catch (Exception e) {

        }
        if ("1".equals(gameEdition)){
            if (!TextUtils.isEmpty(item.getFirstpay())){
                // A first-pay value of 1 or more means no discount, so the label is hidden.
                if ((Float.valueOf(item.getFirstpay()))>=1) {
                    helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
                } else {
                    Log.d("GameAdapter","gameName = " + item.getGamename() + "firstPay = " + (Float.valueOf(item.getFirstpay())*10));
                    // The fraction is scaled by ten and formatted to one decimal; for example,
                    // 0.65 becomes 6.5 followed by the discount suffix.
                    helper.setText(R.id.game_item_discount,new DecimalFormat("0.0").format((Double.valueOf(item.getFirstpay()).floatValue()*10F))+"折");
                    helper.setVisible(R.id.game_item_discount,true);
                }
            }else {
                helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
        }

        // A null type text leaves the view's previous text.
        if (item.getCellAbstract()!=null){
            helper.setText(R.id.game_item_style,item.getCellAbstract());
        }
        if (item.getFuli()!=null){
            // Caps the count at three; for example, five perks give len 3 and show only the first
            // three.
            int len = item.getFuli().size() > 3 ? 3 :item.getFuli().size();
            switch (len) {
                case 3:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2, item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label3, item.getFuli().get(2));
                    helper.getView(R.id.game_item_label3).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2, item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                case 1:
                    helper.setText(R.id.game_item_label1,item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                // An empty perk list reaches this branch and hides all three labels.
                default:
                    helper.getView(R.id.game_item_label1).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
            }
        }
    }
}
