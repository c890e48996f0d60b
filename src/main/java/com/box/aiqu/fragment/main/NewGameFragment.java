/*
 * Shows recently launched games grouped under day headers. lazyLoad builds the RecyclerView with a
 * NewGameAdapter over datas and requests the list once. The response holds one list per day, where
 * index 0 is today and each later index is one day further back. getData flattens those lists into
 * a header section followed by the day's game sections. Tapping a game row opens its detail page,
 * and header rows carry no game, so they do nothing.
 */
package com.box.aiqu.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.main.GameDetailActivity;
import com.box.aiqu.adapter.main.NewGameAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.NewGameResult;
import com.box.aiqu.domain.NewGameSection;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 新游首发
 */
public class NewGameFragment extends LazyLoadFragment {

    /**
     * Injected by ButterKnife from the layout.
     */
    @BindView(R.id.rv_new)
    RecyclerView recyclerView;
    /**
     * Flat list mixing header sections, built from a title, and game sections; only game sections
     * carry a bean in t.
     */
    private List<NewGameSection> datas;
    private NewGameAdapter adapter;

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

    @Override
    protected void lazyLoad() {
        datas = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Game rows use item_new_game and header rows use header_tilte_layout.
        adapter = new NewGameAdapter(R.layout.item_new_game, R.layout.header_tilte_layout, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check and the null check below mean taps on header rows and
                // out-of-range positions open nothing.
                if (position < datas.size()) {
                    NewGameResult.NewgameBean newgameBean = datas.get(position).t;
                    if (newgameBean != null) {
                        GameDetailActivity.startSelf(mActivity, newgameBean.getId(), "0");
                    }
                }
            }
        });
        getData();
    }

    private void getData() {
        NetWork.getInstance().requestNewGameUrl(new OkHttpClientManager.ResultCallback<NewGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(NewGameResult response) {
                if (response == null) {
                    return;
                }
                // Only an A value of "1" builds the list; any other value leaves it unchanged.
                if ("1".equals(response.getA())) {
                    // Header dates use month-day on the device's clock and time zone, all measured
                    // from one captured time.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                    long times = System.currentTimeMillis();
                    for (int i = 0; i < response.getNewgame().size(); i++) {
                        // Indexes 0 and 1 get fixed today and yesterday labels, 2 to 6 get a
                        // computed date, and an index above 6 gets no header, though its games are
                        // still added below the previous header; a day with no games gets no
                        // header.
                        switch (i) {
                            case 0:
                                if (response.getNewgame().get(i).size() != 0) {
                                    datas.add(new NewGameSection(true, "今日首发"));
                                }
                                break;
                            case 1:
                                if (response.getNewgame().get(i).size() != 0) {
                                    datas.add(new NewGameSection(true, "昨日首发"));
                                }
                                break;
                            case 2:
                                if (response.getNewgame().get(i).size() != 0) {
                                    // Two days back is 2 * 24 * 3600000 = 172,800,000 ms; even the
                                    // six-day product, 518,400,000, fits in an int before it is
                                    // subtracted from the long time.
                                    long last1 = times - 2 * 24 * 3600000;
                                    String str2 = simpleDateFormat.format(new Date(last1));
                                    datas.add(new NewGameSection(true, str2 + "首发"));
                                }
                                break;
                            case 3:
                                if (response.getNewgame().get(i).size() != 0) {
                                    long last2 = times - 3 * 24 * 3600000;
                                    String str3 = simpleDateFormat.format(new Date(last2));
                                    datas.add(new NewGameSection(true, str3 + "首发"));
                                }
                                break;
                            case 4:
                                if (response.getNewgame().get(i).size() != 0) {
                                    long last3 = times - 4 * 24 * 3600000;
                                    String str4 = simpleDateFormat.format(new Date(last3));
                                    datas.add(new NewGameSection(true, str4 + "首发"));
                                }
                                break;
                            case 5:
                                if (response.getNewgame().get(i).size() != 0) {
                                    long last4 = times - 5 * 24 * 3600000;
                                    String str5 = simpleDateFormat.format(new Date(last4));
                                    datas.add(new NewGameSection(true, str5 + "首发"));
                                }
                                break;
                            case 6:
                                if (response.getNewgame().get(i).size() != 0) {
                                    long last5 = times - 6 * 24 * 3600000;
                                    String str6 = simpleDateFormat.format(new Date(last5));
                                    datas.add(new NewGameSection(true, str6 + "首发"));
                                }
                                break;
                        }
                        // The day's games are added right after its header, keeping the server's
                        // order.
                        if (response.getNewgame().get(i).size() != 0) {
                            for (int j = 0; j < response.getNewgame().get(i).size(); j++) {
                                datas.add(new NewGameSection(response.getNewgame().get(i).get(j)));
                            }
                        }
                    }
                    // One notify after the whole flattened list is built.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
