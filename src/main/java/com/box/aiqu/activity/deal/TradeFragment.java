package com.box.aiqu.activity.deal;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.deal.NewSell.TradeHallFragment;
import com.box.aiqu.activity.deal.TradeRecord.TradeRecordFragment;
import com.box.aiqu.activity.deal.TradeSell.TradeHistoryFragment;
import com.box.aiqu.domain.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the trading section as three swipeable pages, the sale list, TradeHistoryFragment and
 * TradeRecordFragment, under a tab bar with custom tab views. Pages and adapter are built only
 * when lazyLoad runs. The tab bar is then tied to the ViewPager and restyled so the selected tab
 * shows larger text and an underline.
 */
public class TradeFragment extends LazyLoadFragment {



    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Tab labels matched by index to the pages added in initFragment, so both must keep the same
     * order.
     */
    private String[] titles = new String[]{"最新出售", "成交动态", "我的交易"};

    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;


    @Override
    protected void lazyLoad() {
        initFragment();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new TradeHallFragment());
        mFragments.add(new TradeHistoryFragment());
        mFragments.add(new TradeRecordFragment());

        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return super.instantiateItem(container, position);
            }
        };

        vp.setAdapter(mAdapter);
        // A limit of 3 is more than the two neighbours any page can have, so all three pages stay
        // created once loaded and are not rebuilt when swiping.
        vp.setOffscreenPageLimit(3);

        initTab();
    }

    private void initTab() {
        tabLayout.setupWithViewPager(vp);
        // Loops over exactly three tabs, one for each title.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.layout_event_tab);
                if (tabAt.getCustomView() != null) {
                    TextView tv = tabAt.getCustomView().findViewById(R.id.tv);
                    tv.setText(titles[i]);
                    // Only the first tab is styled as selected at start, matching the ViewPager's
                    // initial page 0.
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
                // Restyles every tab, not just the new and old ones: the selected tab gets 16 dip
                // text and a visible line, the others 14 dip text and an invisible line.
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

    @Override
    protected int setContentView() {
        return R.layout.fragment_trade;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
