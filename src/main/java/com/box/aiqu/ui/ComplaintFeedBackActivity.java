/*
 * Hosts two swipeable pages, a game feedback form and a report-complaint form, in a ViewPager kept
 * in step with a custom tab bar, plus a header button that opens the feedback record screen. A
 * swipe updates the tab bar and a tab click moves the pager, so both show the same page. Results
 * from launched activities are pushed down to every attached fragment and, recursively, to their
 * child fragments.
 */
package com.box.aiqu.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.GameFeedBackFragment;
import com.box.aiqu.fragment.ReportComplaintsFragment;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomTabBar;

import java.util.ArrayList;
import java.util.List;

public class ComplaintFeedBackActivity extends BaseActivity {


    @BindView(R.id.tabbar)
    CustomTabBar customTabBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.text_manger)
    TextView tvRight;

    /**
     * The list order fixes the pager index: 0 is the game feedback page and 1 the report page. The
     * adapter reads straight from this list.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_complaint_feed_back;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "投诉反馈");
        mFragments = new ArrayList<>();
        mFragments.add(new GameFeedBackFragment());
        mFragments.add(new ReportComplaintsFragment());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Only logs which page is being created, then falls through to the default
                // creation.
                LogUtils.e("实例化fragment" + position);
                return super.instantiateItem(container, position);
            }
        };

        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of one keeps both page fragments alive while the other is
        // shown.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab bar so its highlight follows the page.
                viewPager.setCurrentItem(position);
                customTabBar.onSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int position) {
                // The tab bar reports positions one higher than the pager index, so tab 1 opens
                // page 0 and tab 2 opens page 1.
                viewPager.setCurrentItem(position - 1);
            }
        });

        tvRight.setText("我的投诉");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skip((Activity) context, ComplaintFeedBackRecordActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every top-level fragment gets the result whatever the request code, so each must ignore
        // codes it did not issue. A null slot is only logged with the code in hex, so code 255
        // logs "0xff".
        FragmentManager manager = getSupportFragmentManager();
        for (int index = 0; index < manager.getFragments().size(); index++) {
            Fragment fragment = manager.getFragments().get(index);
            if (fragment == null) {
                LogUtils.e("Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else handleResult(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Delivers to the fragment itself first, then walks its child fragment manager
        // depth-first, so nested fragments at any depth also get the result. Null children are
        // skipped.
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }
}
