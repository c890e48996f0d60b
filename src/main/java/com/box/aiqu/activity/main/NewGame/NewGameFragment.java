/*
 * Lazily builds a sectioned list of new games below a header view. Daily launches come first, then
 * a "近期热游" heading row, then the week's new games, all from a single network request. A row click
 * opens that row's game when the row holds one. Vertical scrolling is summed into scrollY and
 * passed to the optional RecyclerViewScrollListener on each scroll.
 */
package com.box.aiqu.activity.main.NewGame;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.main.NewGameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.HotNewGameResult;
import com.box.aiqu.domain.NewGameSection;
import com.box.aiqu.myinterface.RecyclerViewScrollListener;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 新游首发
 */

public class NewGameFragment extends LazyLoadFragment {
    @BindView(R.id.rv_new)
    RecyclerView recyclerView;
    private NewGameAdapter adapter;
    private List<NewGameSection> datas;
    private View headView;
    /**
     * Optional; set through setRecyclerViewScrollListener. When it is null, scroll offsets are
     * still summed but not reported.
     */
    private RecyclerViewScrollListener recyclerViewScrollListener;
    /**
     * A running total of vertical scroll in pixels. Nothing resets it.
     */
    private int scrollY = 0;
    public NewGameFragment() {
    }

    public void setRecyclerViewScrollListener(RecyclerViewScrollListener recyclerViewScrollListener) {
        this.recyclerViewScrollListener = recyclerViewScrollListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void lazyLoad() {
        // Created here, so getData must not run before lazyLoad has set up the list.
        datas = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(mActivity);
        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mlayoutManager);

        // Takes two layouts, one for game rows and one for section heading rows.
        adapter = new NewGameAdapter(R.layout.item_new_game, R.layout.header_tilte_layout, datas);
        recyclerView.setAdapter(adapter);
        // Inflated with no parent before being set as the adapter's header.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_hotnew_game, null);
        adapter.setHeaderView(headView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < datas.size()) {
                    // t is checked for null, so only rows that carry a game open the game page.
                    HotNewGameResult.DaynewgameBean t = datas.get(position).t;
                    if (t != null) {
                        Util.gotoGame(mActivity, t.getId(), "0",false);
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down. For example, 120 down and then 40 up leaves
                // scrollY at 80.
                scrollY = scrollY + dy;
                if (recyclerViewScrollListener != null) {
                    recyclerViewScrollListener.onScroll(scrollY);
                }
            }
        });
        getData();
    }
    private void getData(){
        // Sends only the stored IMEI. On error nothing changes, so the list stays as it was.
        NetWork.getInstance().requestNewGameUrl(SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<HotNewGameResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(HotNewGameResult response) {
                        if (response == null) {
                            return;
                        }
                        // Only a status A of "1" fills the list. Any other value leaves it
                        // unchanged.
                        if ("1".equals(response.getA())) {
                            if (response.getDaynewgame().size() != 0) {
                                for (int j = 0; j < response.getDaynewgame().size(); j++) {
                                    datas.add(new NewGameSection(response.getDaynewgame().get(j)));
                                }
                            }
                            // The heading is added even when either group is empty. For example, 2
                            // daily and 3 weekly games give 6 rows: 2 games, the heading, then 3
                            // games.
                            datas.add(new NewGameSection(true, "近期热游"));
                            if (response.getWeeknewgame().size() != 0) {
                                for (int i = 0; i < response.getWeeknewgame().size(); i++) {
                                    datas.add(new NewGameSection(response.getWeeknewgame().get(i)));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
