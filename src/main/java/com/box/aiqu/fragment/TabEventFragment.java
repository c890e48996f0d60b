/*
 * Sets up a four-page ViewPager of MessageChildFragment instances made with arguments 1 to 4 and
 * titled from mStrings. A CustomTabBar is kept in step with it both ways: a swipe calls onSelect
 * with the page position, and a tab click moves the pager to the reported position minus one.
 */
package com.box.aiqu.fragment;

import android.support.v4.view.ViewPager;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.function.ActivityCenter.MessageChildFragment;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.CommonFragmentAdapter;
import com.box.aiqu.view.CustomTabBar;

import java.util.ArrayList;
import java.util.List;

public class TabEventFragment extends LazyLoadFragment{
    public static final int REBATE_EVENT = 1;
    public static final int NEW_SERVICE = 2;
    public ViewPager viewpagerEvent;
    private CustomTabBar customTabBar;

    private List<String> mStrings = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        // Titles line up by index with the four child fragments added below, and
        // CommonFragmentAdapter receives both lists.
        mStrings.add("新闻");
        mStrings.add("acticity");
        mStrings.add("攻略");
        mStrings.add("更新");

        List fragments=new ArrayList<>();
        fragments.add(MessageChildFragment.getInstance(1));
        fragments.add(MessageChildFragment.getInstance(2));
        fragments.add(MessageChildFragment.getInstance(3));
        fragments.add(MessageChildFragment.getInstance(4));
        viewpagerEvent= (ViewPager) findViewById(R.id.view_pager_event);
        // The child fragment manager ties the pages' fragments to this fragment's lifecycle rather
        // than the activity's.
        viewpagerEvent.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(),fragments,mStrings));
        customTabBar= (CustomTabBar) findViewById(R.id.tabbar);


        viewpagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                customTabBar.onSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int position) {
                // The page index is the tab position minus one; with four pages, tab positions 1
                // to 4 map to pages 0 to 3.
                viewpagerEvent.setCurrentItem(position-1);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_event;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
