/*
 * Hosts the user's trade records as four tabs: all, purchased, on sale and sold. initView first
 * builds the title list and the fragment list, then the views. The ViewPager's adapter takes both
 * lists, and the TabLayout is bound to that pager. Each fragment receives one of the DEAL_* values
 * as its record type, and the back image in the toolbar closes the screen.
 */
package com.box.aiqu.activity.deal.TradeRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class DealRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView activityTitle;
    private ImageView imageLeft;

    // tabs
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitleList;
    private List<Fragment> fragmentList;

    /**
     * The fragment reads these values as record_fragment_type and sends them as the type parameter
     * of its request. Their order matches the tab order below.
     */
    public final static int DEAL_ALL = 0;
    public final static int DEAL_PURCHASE = 1;
    public final static int DEAL_SELLING = 2;
    public final static int DEAL_SELLOUT = 3;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_record;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        initTablayoutData();
        initViews();
    }

    /**
     * 设置全部、已购买的、出售中的、已出售的fragment
      */
    private void initTablayoutData() {
        // Titles and fragments must stay in the same order: tab i shows title i over fragment i.
        tabTitleList = new ArrayList<>();
        tabTitleList.add("全部");
        tabTitleList.add("已购买");
        tabTitleList.add("出售中");
        tabTitleList.add("已出售");

        fragmentList = new ArrayList<>();
        fragmentList.add(newDealRecordFragment(DEAL_ALL));
        fragmentList.add(newDealRecordFragment(DEAL_PURCHASE));
        fragmentList.add(newDealRecordFragment(DEAL_SELLING));
        fragmentList.add(newDealRecordFragment(DEAL_SELLOUT));
    }

    private DealRecordFragment newDealRecordFragment(int type) {
        DealRecordFragment fragment = new DealRecordFragment();
        Bundle bundle = new Bundle();
        // This key must match the one DealRecordFragment reads in onCreateView.
        bundle.putInt("record_fragment_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        activityTitle = findViewById(R.id.toolbar_title);
        activityTitle.setText("交易记录");
        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        tabLayout = findViewById(R.id.tab_layout_deal_record);
        // The indicator height is given in pixels, not dp.
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));

        viewPager = findViewById(R.id.view_pager_deal_record);
        viewPager.setAdapter(new CommonFragmentAdapter<>(getSupportFragmentManager(), fragmentList, tabTitleList));
        // TabLayout builds its tabs from the pager adapter's page titles and keeps tab selection
        // in step with page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
        }
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, DealRecordActivity.class);
        context.startActivity(intent);
    }
}
