/*
 * Renders a single-choice list of sub-accounts. Each row shows a checked or unchecked mark, the
 * nickname, and a formatted recharge total.
 */
package com.box.aiqu.adapter;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealsellXiaohao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealsellXiaohaoAdapter extends BaseQuickAdapter<DealsellXiaohao.ListsBean, BaseViewHolder> {
    /**
     * Holds the id of the selected account, which convert compares with equals against each row's
     * xiaohao id.
     */
    private String checkXiaohao = "";

    public DealsellXiaohaoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellXiaohao.ListsBean item) {

        if (item.getXiaohao_id().equals(checkXiaohao)) {
            helper.setImageResource(R.id.image_check, R.mipmap.deal_check1);
        } else {
            helper.setImageResource(R.id.image_check, R.mipmap.deal_check2);
        }
        helper.setText(R.id.text_nickname, item.getNickname());
        // The hint is inserted into the template, so a hint of 100 yields 累计充值100元.
        helper.setText(R.id.text_hint, String.format("累计充值%s元",item.getHint()));
    }

    /**
     * This only stores the id; the check marks redraw after the caller notifies the adapter, for
     * example with notifyDataSetChanged.
     */
    public void setCheckXiaohao(String checkXiaohao) {
        this.checkXiaohao = checkXiaohao;
    }
}
