/*
 * Binds game event rows to the fixed layout_game_event layout, showing the tag text from titlelb
 * and the post title. The tag background is picked by an exact match of titlelb against four known
 * categories. Any other value falls back to the first category's background.
 */
package com.box.aiqu.adapter.main;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameWelfareResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameDetailEventAdapter extends BaseQuickAdapter<GameWelfareResult.DataBean.ActivityBean, BaseViewHolder> {
    public GameDetailEventAdapter(List<GameWelfareResult.DataBean.ActivityBean> data) {
        super(R.layout.layout_game_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameWelfareResult.DataBean.ActivityBean item) {
        helper.setText(R.id.tv_tag, item.getTitlelb())
                .setText(R.id.tv_title, item.getPost_title());

        // equals is called on the literal, so a null titlelb does not throw and falls through to
        // the default branch.
        if ("新游上新".equals(item.getTitlelb())) {
            helper.setBackgroundRes(R.id.tv_tag, R.mipmap.bg_game_welfare_event1);
        } else if ("活动公告".equals(item.getTitlelb())) {
            helper.setBackgroundRes(R.id.tv_tag, R.mipmap.bg_game_welfare_event2);
        } else if ("转游规则".equals(item.getTitlelb())) {
            helper.setBackgroundRes(R.id.tv_tag, R.mipmap.bg_game_welfare_event3);
        } else if ("游戏攻略".equals(item.getTitlelb())) {
            helper.setBackgroundRes(R.id.tv_tag, R.mipmap.bg_game_welfare_event4);
        } else {
            helper.setBackgroundRes(R.id.tv_tag, R.mipmap.bg_game_welfare_event1);
        }
    }
}
