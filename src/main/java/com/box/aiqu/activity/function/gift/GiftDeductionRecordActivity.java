/*
 * Two-tab screen with gift and deduction-coupon pages in a ViewPager. initView builds the page
 * list and a FragmentPagerAdapter over it, then initTab links the TabLayout to the pager. initTab
 * gives each tab a custom view titled from titles by index and adds a listener that restyles the
 * tabs on selection. An intent extra "type" equal to 1 opens the second page. Otherwise, including
 * when the extra is missing, the first page opens.
 */
package com.box.aiqu.activity.function.gift;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.dedution.DeductionRecordActivity;
import com.box.aiqu.domain.EventCenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftDeductionRecordActivity extends BaseActivity {
    private ViewPager viewPager;

    private TabLayout tabLayout;
    /**
     * Read as titles[i] for every adapter position in initTab, so it needs at least as many
     * entries as mFragments, in the same order.
     */
    private String[] titles = {"我的礼包", "我的抵扣券"};
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;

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
        initTitle(R.id.navigation_title, R.id.tv_back, "我的礼券");
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp_content2);
        mFragments = new ArrayList<>();
        // Insertion order fixes the page positions: index 0 is the first tab, and index 1 is the
        // page the "type" extra selects.
        mFragments.add(new MyGiftActivity());
        mFragments.add(new DeductionRecordActivity());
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
        // Keeps one page on each side alive, so with two pages both stay in memory while
        // switching.
        viewPager.setOffscreenPageLimit(1);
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
        initTab();
        // Runs after initTab, so the tab selection listener is already attached. Moving to page 1
        // selects its tab, which triggers the restyle.
        if (getIntent().getIntExtra("type", 0) == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initTab() {
        // Linking rebuilds the tabs from the adapter, so the custom views must be set after this
        // call or they would be replaced. The adapter has no page titles, so the text comes only
        // from the custom views.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_activity_tab);
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setText(titles[i]);
                    // The first tab is styled by hand because the listener is added only after
                    // this loop. Other tabs keep the layout's default size and line state.
                    if (i == 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles every tab from its isSelected state: 16dip text and a visible line when
                // selected, 14dip and an invisible line otherwise. This way the previously
                // selected tab resets too.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabTemp = tabLayout.getTabAt(i);
                    if (tabTemp != null && tabTemp.getCustomView() != null) {
                        TextView textView = tabTemp.getCustomView().findViewById(R.id.tv);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTemp.isSelected() ? 16 : 14);
                        tabTemp.getCustomView().findViewById(R.id.line).setVisibility(tabTemp.isSelected() ? View.VISIBLE : View.INVISIBLE);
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

    @Override
    protected int getLayoutView() {
        return R.layout.activity_gift_deduction_record;
    }
}
