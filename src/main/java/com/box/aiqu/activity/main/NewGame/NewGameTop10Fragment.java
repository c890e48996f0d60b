/*
 * Sets up, on lazy load, a vertical list that uses NewGameTop10Adapter and a
 * CustomLinearLayoutManager. A row click opens the game at that position in mNewGameDatas. The
 * event-bus hook receives events but does nothing with them.
 */
package com.box.aiqu.activity.main.NewGame;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.main.NewGameTop10Adapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RankGamesResult;
import com.box.aiqu.domain.SychangeResult;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游top10
 */

public class NewGameTop10Fragment extends LazyLoadFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * The click handler reads game ids from this list. It is created fresh in initView.
     */
    private List<SychangeResult.HotgameBean> mNewGameDatas;
    private NewGameTop10Adapter mNewestGameAdapter;

    public NewGameTop10Fragment() {
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_stand_alone_child2;
    }

    @Override
    protected void lazyLoad() {
        initView();
    }

    private void initView() {
        mNewGameDatas = new ArrayList<>();
        // The adapter is built over its own new empty list of RankGamesResult.ListsBean.
        mNewestGameAdapter = new NewGameTop10Adapter(R.layout.item_newgame_top10, new ArrayList<RankGamesResult.ListsBean>());
        mNewestGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past the end of mNewGameDatas are ignored, so get() cannot
                // throw.
                if (position < mNewGameDatas.size()) {
                    Util.gotoGame(mActivity, mNewGameDatas.get(position).getId(), "0",false);
                }
            }
        });
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        // Item change animations are turned off for this list.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(mNewestGameAdapter);
        getData();
    }

    private void getData() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
