/*
 * Shows a screen with two pages of announcement lists, each a MessageChildFragment built for a
 * category number (35 and 17), held in a ViewPager and driven by a TabLayout with custom tab
 * views. initView builds the fragment list, the adapter and the pager, then calls initTab, which
 * needs the adapter already set because setupWithViewPager creates one tab per adapter page. The
 * tab selection listener restyles every tab's text size and underline from that tab's own selected
 * state.
 */
package com.box.aiqu.activity.function.ActivityCenter;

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

public class MessageActivity extends BaseActivity {

    /**
     * Indexed by tab position in initTab, so it needs at least as many entries as mFragments; two
     * titles match the two pages.
     */
    private String[] titles = {"APP活动", "游戏活动"};
    private FragmentPagerAdapter mAdapter;

    /**
     * Page order here is also tab order and title order; the adapter reads this list directly.
     */
    private List<Fragment> mFragments;
    private ViewPager viewPager;

    /**
     * Filled by MessageActivity_ViewBinding, so it is null until binding has run.
     */
    @BindView(R.id.tab)
    TabLayout tabLayout;

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "活动公告");
        viewPager = (ViewPager) findViewById(R.id.vp_content2);

        mFragments = new ArrayList<>();
        // The number becomes the child's "index" argument and is sent as the message category in
        // its request.
        mFragments.add(MessageChildFragment.getInstance(35));
        mFragments.add(MessageChildFragment.getInstance(17));

        // Hands out the same fragment instances from mFragments rather than creating new ones per
        // position.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        viewPager.setAdapter(mAdapter);
        // A limit of 3 is more than the two pages, so both pages stay attached while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Must run after setAdapter, because tabs are generated from the adapter's page count.
        initTab();
    }


    /**
     * 初始化Tab
     */
    private void initTab() {
        // Tabs are created here without custom views, so the custom layout is applied to each one
        // in the loop below.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_event_tab);
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tv);
                    tv.setText(titles[i]);
                    // Only the first tab is highlighted at start, at 16dp with its line shown,
                    // matching the pager's initial page 0; other tabs keep the layout's default
                    // style.
                    if (i == 0) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles all tabs on each selection (selected gets 16dp and a visible line,
                // others 14dp and an invisible line), which is why onTabUnselected can stay empty.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab1 = tabLayout.getTabAt(i);
                    if (tab1 == null || tab1.getCustomView() == null) {
                        continue;
                    }
                    TextView tv = tab1.getCustomView().findViewById(R.id.tv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tab1.isSelected() ? 16 : 14);
                    tab1.getCustomView().findViewById(R.id.line).setVisibility(tab1.isSelected() ? View.VISIBLE : View.INVISIBLE);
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

    @Override
    protected int getLayoutView() {
        // The layout must contain the pager vp_content2, the tab view and the ids passed to
        // initTitle.
        return R.layout.fragment_message;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers for event-bus events, though onEventComming ignores them.
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
