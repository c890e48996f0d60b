/*
 * Hosts the system and interaction message tabs in a ViewPager and keeps a CustomTabBar in step
 * with it. initView sets the toolbar colour and title, builds the fragment list and a
 * FragmentPagerAdapter that serves fragments from it by index. Swiping reports the new page to the
 * tab bar, and tapping a tab moves the pager. The tab bar's click positions are shifted down by
 * one to get page indexes.
 */
package com.box.aiqu.activity.function.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.view.CustomTabBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {


    @BindView(R.id.tabbar)
    CustomTabBar customTabBar;
    @BindView(R.id.vp_content2)
    ViewPager viewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_message_center;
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

        setToolBarColor(R.color.common_white);

        // title
        initTitle(R.id.navigation_title, R.id.tv_back, "消息中心");

        mFragments = new ArrayList<>();
        // List order is the page order: index 0 is system messages, index 1 is interaction
        // messages.
        mFragments.add(new SystemMessageFragment());
        mFragments.add(new InteractionMessageFragment());


        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Passes the zero-based page index to the tab bar.
                customTabBar.onSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int position) {
                // Tab positions arrive one higher than page indexes: tab 1 opens page 0, the
                // system messages, and tab 2 opens page 1.
                viewPager.setCurrentItem(position - 1);
            }
        });
    }


}
