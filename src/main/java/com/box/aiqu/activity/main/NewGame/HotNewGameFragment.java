/*
 * Shows a vertical list of new games: a fixed header view, the day's new games, a section header
 * row, then the week's new games, all loaded from the network when lazyLoad runs. lazyLoad builds
 * the RecyclerView, adapter and listeners before calling getData, which appends rows to the datas
 * list handed to the adapter and then refreshes it. Row clicks open a game through Util.gotoGame,
 * and every scroll reports the running vertical offset to an optional listener set by the host.
 */
package com.box.aiqu.activity.main.NewGame;

import android.view.LayoutInflater;
import android.view.View;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.main.HotNewGameAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.HotNewGameResult;
import com.box.aiqu.domain.HotNewGameSection;
import com.box.aiqu.myinterface.RecyclerViewScrollListener;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HotNewGameFragment extends LazyLoadFragment{
    @BindView(R.id.rv_new)
    RecyclerView recyclerView;
    private HotNewGameAdapter adapter;
    private List<HotNewGameSection> datas;
    /**
     * Running sum of every dy passed to onScrolled, so it holds the total vertical distance
     * scrolled since the listener was added; nothing here resets it.
     */
    private int scrollY=0;
    private View headView;
    /**
     * Optional; while null, scroll offsets are simply not reported.
     */
    private RecyclerViewScrollListener recyclerViewScrollListener;


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_rank;
    }

    /**
     * Can be set before or after lazyLoad, because onScrolled reads the field on each call.
     */
    public void setRecyclerViewScrollListener(RecyclerViewScrollListener recyclerViewScrollListener) {
        this.recyclerViewScrollListener = recyclerViewScrollListener;
    }

    @Override
    protected void lazyLoad() {
        // datas must exist before the adapter is built from it; getData later appends to this same
        // list.
        datas=new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new HotNewGameAdapter(R.layout.item_bot_new_game,R.layout.header_hot_newgame_layout,datas);
        recyclerView.setAdapter(adapter);
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_hotnew_game, null);
        adapter.setHeaderView(headView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against positions past the list; section header rows hold no bean, so
                // their t is null and the click is ignored.
                if (position<HotNewGameFragment.this.datas.size()){
                    HotNewGameResult.DaynewgameBean daynewgameBean = datas.get(position).t;
                    if (daynewgameBean!=null){
                        Util.gotoGame(mActivity,daynewgameBean.getId(),"0",false);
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
                // Example: scrolling down 30 then up 10 leaves scrollY at 20, which is the value
                // onScroll receives.
                scrollY+=dy;
                if (recyclerViewScrollListener!=null){
                    recyclerViewScrollListener.onScroll(scrollY);
                }
            }
        });
        getData();
    }

    private void getData() {

        // The request sends the "imei" value stored in SaveUserInfoManager; onError does nothing,
        // so a failed request leaves only the header view showing.
        NetWork.getInstance().requestNewGameUrl(SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<HotNewGameResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(HotNewGameResult response) {
                if (response==null){
                    return;
                }
                // Rows are added only when getA() equals "1"; any other value leaves the list
                // untouched.
                if ("1".equals(response.getA())) {
                    int size = response.getDaynewgame().size();
                    if (size!=0){
                        for (int i = 0; i < response.getDaynewgame().size(); i++) {
                            datas.add(new HotNewGameSection(response.getDaynewgame().get(i)));
                        }
                    }
                    // The section header is appended even when both lists are empty; e.g. 2 day
                    // games and 3 week games give 6 rows, with the header at index 2.
                    datas.add(new HotNewGameSection(true,"近期热游"));
                    int size2 = response.getWeeknewgame().size();
                    if (size2!=0){
                        for (int i=0;i<response.getWeeknewgame().size();i++){
                            datas.add(new HotNewGameSection(response.getWeeknewgame().get(i)));
                        }
                    }
                    // Needed because rows were appended straight to datas after the adapter was
                    // attached.
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }
}
