/*
 * Shows a game ranking as a three-game podium header above a list, with tabs and scroll position
 * deciding when data is requested. initView installs a scroll listener and a tab listener, then
 * sets up the list and requests the first data. The scroll listener asks for data at the bottom
 * and tints the top bar once scrolled; the tab listener resets to page one and scrolls up. getData
 * shows the loading dialog each time it is called, and initHead fills one podium slot from a
 * ranking entry.
 */
package com.box.aiqu.activity.main.rank;

import android.graphics.Color;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.main.RankAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RankGamesResult;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class RankWanActivity extends BaseActivity {
    @BindView(R.id.fl_navigation)
    FrameLayout navigation;
    @BindView(R.id.body)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_game_1)
    ImageView ivGame1;
    @BindView(R.id.tv_game_1)
    TextView tvGame1;
    @BindView(R.id.tv_game_type_1)
    TextView tvGameType1;
    @BindView(R.id.iv_game_2)
    ImageView ivGame2;
    @BindView(R.id.tv_game_2)
    TextView tvGame2;
    @BindView(R.id.tv_game_type_2)
    TextView tvGameType2;
    @BindView(R.id.iv_game_3)
    ImageView ivGame3;
    @BindView(R.id.tv_game_3)
    TextView tvGame3;
    @BindView(R.id.tv_game_type_3)
    TextView tvGameType3;
    private RankAdapter rankAdapter;
    /**
     * Page counter shared by the tab, scroll and load-more paths. A tab change sets it back to 1,
     * and load-more asks for data only while it is 1.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setToolBarColor(R.color.full_transparent);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height; for content 2400 px tall in an 1800 px view, this fires at scrollY 600.
            if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                getData();
            }
            // At the very top the bar stays transparent over the header; any scroll gives it a
            // solid yellow background.
            if(scrollY == 0){
                navigation.setBackgroundColor(getResources().getColor(R.color.full_transparent));
            }else {
                navigation.setBackgroundColor(Color.parseColor("#FFC817"));
            }
        });
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resetting the page and scrolling to the top before requesting makes the new tab
                // start from its first page.
                page = 1;
                nestedScrollView.scrollTo(0, 0);
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initRV();
        initTab();
        getData();
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter(new ArrayList<>());
        rv.setAdapter(rankAdapter);
        // Load-more from the adapter triggers a request only while still on the first page.
        rankAdapter.setOnLoadMoreListener(() -> {
            if (page == 1) {
                getData();
            }
        }, rv);
        // Tapping a row opens that item's game using its id and yxtype.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> Util.gotoGame(context, rankAdapter.getItem(position).getId(), rankAdapter.getItem(position).getYxtype(),false));
    }

    private void getData() {
        showLoadingDialog();
    }

    /**
     * Index 1 fills podium slot 2 and index 2 fills slot 3; index 0 and any other value fill slot
     * 1.
     */
    private void initHead(int index, RankGamesResult.ListsBean listsBean) {
        Group group;
        TextView textView;
        TextView tv;
        ImageView imageView;
        switch (index) {
            case 1:
                group = findViewById(R.id.cg_2);
                textView = tvGame2;
                tv = tvGameType2;
                imageView = ivGame2;
                break;
            case 2:
                group = findViewById(R.id.cg_3);
                textView = tvGame3;
                tv = tvGameType3;
                imageView = ivGame3;
                break;
            default:
                group = findViewById(R.id.cg_1);
                textView = tvGame1;
                tv = tvGameType1;
                imageView = ivGame1;
                break;
        }
        textView.setText(listsBean.getGamename());
        tv.setText(listsBean.getBiaoq());
        // The cover is cropped to a circle, with the default game icon shown while loading and on
        // failure.
        Glide.with(this)
                .load(listsBean.getPic1())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.game_icon)
                        .error(R.mipmap.game_icon)
                        .circleCrop())
                .into(imageView);
        // The listener goes on that slot's Group and opens the entry's game using its id and
        // yxtype.
        group.setOnClickListener(v -> Util.gotoGame(context, listsBean.getId(), listsBean.getYxtype(),false));
    }

    private void initTab() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_wan_rank;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The id check means only iv_back closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
