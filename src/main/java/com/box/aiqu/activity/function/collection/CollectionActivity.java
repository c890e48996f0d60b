/*
 * Hosts the user's game lists as two swipeable pages, favorited games and played games, with a
 * TabLayout above them. initView creates the two fragments and a FragmentPagerAdapter over them,
 * sets that adapter on the ViewPager, and then calls initTab. The order matters because
 * setupWithViewPager creates one tab per adapter page. initTab gives each tab a custom view
 * holding a title and an underline. A selection listener then restyles every tab, so the selected
 * tab shows 16dp text with its underline and the other tabs show 14dp text without one.
 */
package com.box.aiqu.activity.function.collection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {


    /**
     * Bound by annotation, while viewPager is looked up by hand in initView.
     */
    @BindView(R.id.tab)
    TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    /**
     * Titles are read by tab index in initTab, so their order and count must match mFragments.
     */
    private String[] titles = {"我的收藏", "玩过的游戏"};

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        initTitle("我的游戏");
        viewPager = (ViewPager) findViewById(R.id.vp_content2);
        mFragments = new ArrayList<>();
        mFragments.add(new CollectionGameFragment());
        mFragments.add(new PlayedGameFragment());

        // getItem returns the instances already held in mFragments instead of creating new ones.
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
        // With two pages, a limit of 2 keeps the other page's fragment alive instead of destroying
        // its view when it scrolls off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called only after setAdapter, because the tab setup below reads the adapter's page
        // count.
        initTab();
    }

    /**
     * 设置viewPager和tab绑定
     */
    private void initTab() {
        // Creates one tab per adapter page and links selection both ways; because the adapter
        // supplies no page titles, the text comes from the custom views set below.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // Inflates the custom tab layout, which must contain both R.id.tv and R.id.line,
                // because the code below looks up both.
                tabAt.setCustomView(R.layout.layout_event_tab);
                if (tabAt.getCustomView() != null) {
                    TextView tv = tabAt.getCustomView().findViewById(R.id.tv);
                    tv.setText(titles[i]);
                    // Page 0 is selected at start, so only the first tab gets the selected style
                    // here; the other tabs keep the layout's default size and underline state.
                    if (i == 0) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tabAt.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //按选中状态更新字号和下划线
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    if (tabAt != null) {
                        if (tabAt.getCustomView() != null) {
                            TextView tv = tabAt.getCustomView().findViewById(R.id.tv);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabAt.isSelected() ? 16 : 14);
                            tabAt.getCustomView().findViewById(R.id.line).setVisibility(tabAt.isSelected() ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
