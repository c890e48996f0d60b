/*
 * Shows the user's trade records as four swipeable tabs: all, purchased, on sale and sold. Each
 * tab is backed by its own DealRecordFragment, which is told which kind to list through a "model"
 * argument. initView builds the title and fragment lists first, then initViews hands both lists to
 * a ViewPager adapter and links the TabLayout, so the lists must exist before the adapter is
 * created.
 */
package com.box.aiqu.ui;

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
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.DealRecordFragment;
import com.box.aiqu.util.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to each fragment as its "model" argument. The values equal the tab positions, so
     * DEAL_SELLING (2) is the third tab.
     */
    public static final int DEAL_ALL = 0;
    public static final int DEAL_PURCHASE = 1;
    public static final int DEAL_SELLING = 2;
    public static final int DEAL_SELLOUT = 3;

    private int[] types = {DEAL_ALL, DEAL_PURCHASE, DEAL_SELLING, DEAL_SELLOUT};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitleList;
    private List<Fragment> fragmentList;

    private TextView activityTitle;
    private ImageView imageLeft;

    @Override
    protected void initView() {
        initTablayoutData();
        initViews();
    }

    private void initTablayoutData() {
        tabTitleList = new ArrayList<>();
        tabTitleList.add("全部");
        tabTitleList.add("已购买");
        tabTitleList.add("出售中");
        tabTitleList.add("已出售");

        fragmentList = new ArrayList<>();

        // Added in the same order as the titles above, so index i in both lists describes the same
        // kind of record.
        fragmentList.add(newDealRecordFragment(DEAL_ALL));
        fragmentList.add(newDealRecordFragment(DEAL_PURCHASE));
        fragmentList.add(newDealRecordFragment(DEAL_SELLING));
        fragmentList.add(newDealRecordFragment(DEAL_SELLOUT));
    }

    /**
     * Puts the kind into the arguments bundle before the fragment is attached, so it is there when
     * the fragment reads its arguments.
     */
    private DealRecordFragment newDealRecordFragment(int model){
        DealRecordFragment dealRecordFragment = new DealRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("model",model);
        dealRecordFragment.setArguments(bundle);
        return dealRecordFragment;
    }

    private void initViews() {
        activityTitle = (TextView) findViewById(R.id.toolbar_title);
        activityTitle.setText("交易记录");

        imageLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout_deal_record);
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        viewPager = (ViewPager) findViewById(R.id.view_pager_deal_record);
        CommonFragmentAdapter<String> dealRecordFragmentAdapter = new CommonFragmentAdapter<>(
                getSupportFragmentManager(), fragmentList, tabTitleList);
        viewPager.setAdapter(dealRecordFragmentAdapter);
        // Builds the tabs from the adapter's page titles and keeps tab selection and swipes in
        // step.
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


    /**
     * Starts this screen with no extras, since it needs none.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, DealRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_record;
    }
}
