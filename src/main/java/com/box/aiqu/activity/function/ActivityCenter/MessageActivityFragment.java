/*
 * Lazily builds a four-page pager of MessageChildFragment lists for categories 1 to 4, linked to a
 * CustomTabBar. Page swipes report the new position to the tab bar, and tab clicks move the pager.
 * The pager and tab bar are looked up only inside lazyLoad, so both listeners exist only after it
 * has run.
 */
package com.box.aiqu.activity.function.ActivityCenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.CommonFragmentAdapter;
import com.box.aiqu.view.CustomTabBar;

import java.util.ArrayList;
import java.util.List;

public class MessageActivityFragment extends LazyLoadFragment {
    /**
     * 返利活动
     */
    public static final int REBATE_EVENT = 1;

    /**
     * 新服预告
     */
    public static final int NEW_SERVICE = 2;

    private CustomTabBar customTabBar;

    public ViewPager viewpagerEvent;

    /**
     * Titles in page order, passed with the fragments to CommonFragmentAdapter; entry i labels
     * fragment i.
     */
    private List<String> mStrings = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_event;
    }


    @Override
    protected void lazyLoad() {
        /**
         * 1.新闻 2 活动 3 攻略 4 更新
         */
        mStrings.add("新闻");
        mStrings.add("acticity");
        mStrings.add("攻略");
        mStrings.add("更新");

        List<Fragment> fragments = new ArrayList<>();
        // Categories 1 to 4 line up with the four titles above in the same order.
        fragments.add(MessageChildFragment.getInstance(1));
        fragments.add(MessageChildFragment.getInstance(2));
        fragments.add(MessageChildFragment.getInstance(3));
        fragments.add(MessageChildFragment.getInstance(4));

        viewpagerEvent = (ViewPager) findViewById(R.id.view_pager_event);
        // Uses the child fragment manager because these pages are nested inside this fragment.
        viewpagerEvent.setAdapter(new CommonFragmentAdapter<>(getChildFragmentManager(), fragments, mStrings));
        customTabBar = (CustomTabBar) findViewById(R.id.tabbar);

        viewpagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes the pager's zero-based position straight to the tab bar.
                customTabBar.onSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int index) {
                // The tab bar's index is taken as one-based here: clicking index 1 shows page 0,
                // index 4 shows page 3.
                viewpagerEvent.setCurrentItem(index - 1);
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
