package com.box.aiqu.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.AllSearchResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Search result rows; the download area's clicks go through the adapter's child-click listener.
 */
public class SearchAdapter extends BaseQuickAdapter<AllSearchResult, BaseViewHolder> {
    public SearchAdapter(int layoutResId, @Nullable List<AllSearchResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSearchResult data) {
        helper.setText(R.id.tv_game_name, data.getGamename());
        ((SimpleDraweeView) (helper.getView(R.id.game_item_sdv))).setImageURI(Uri.parse(data.getPic1()));
        String box_discount = data.getBox_discount();
        // Both null and "" hide the discount badge.
        if (TextUtils.isEmpty(box_discount)) {
            helper.setVisible(R.id.game_item_discount, false);
        } else {
            helper.setVisible(R.id.game_item_discount, true);
            helper.setText(R.id.game_item_discount, box_discount);
        }
        // All labels are hidden first; a null welfare list shows none of them, while an empty list
        // hides the whole label container.
        helper.setVisible(R.id.game_item_label1, false);
        helper.setVisible(R.id.game_item_label2, false);
        helper.setVisible(R.id.game_item_label3, false);
        if (data.getFuli() != null) {
            List<String> fuli = data.getFuli();
            if (fuli.size() == 0) {
                helper.setVisible(R.id.ll_fuli, false);
            } else {
                helper.setVisible(R.id.ll_fuli, true);
                // At most three labels are shown; entries past the third fall through the switch
                // and are dropped. Labels beyond the list's size stay hidden.
                for (int fuliIndex = 1; fuliIndex <= fuli.size(); fuliIndex++) {
                    switch (fuliIndex) {
                        case 1:
                            helper.setText(R.id.game_item_label1, fuli.get(0));
                            helper.setVisible(R.id.game_item_label1, true);
                            break;
                        case 2:
                            helper.setText(R.id.game_item_label2, fuli.get(1));
                            helper.setVisible(R.id.game_item_label2, true);
                            break;
                        case 3:
                            helper.setText(R.id.game_item_label3, fuli.get(2));
                            helper.setVisible(R.id.game_item_label3, true);
                            break;
                    }
                }
            }
        }
        // Only when the h5 flag is exactly "1" does the button say enter; other rows say download.
        if ("1".equals(data.getH5())) {
            helper.setText(R.id.game_download_tv, "进入");
        } else {
            helper.setText(R.id.game_download_tv, "下载");
        }

        // Registers the download area so the adapter's child-click callback fires for it.
        helper.addOnClickListener(R.id.game_item_rl_download);
        helper.setText(R.id.game_item_style, data.getCellAbstract());

    }
}
