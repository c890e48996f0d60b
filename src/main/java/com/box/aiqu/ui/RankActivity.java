/*
 * Shows a leaderboard with four tabs, each a RankFragment created with index 0 to 3, paged in a
 * ViewPager linked to a TabLayout. The "type" intent extra picks the tab shown first. setIndicator
 * then reaches into the TabLayout's private tab strip by reflection to give every tab an equal
 * width and fixed side margins. The status bar colour set through ImmersionBar in initView is
 * released in onDestroy.
 */
package com.box.aiqu.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.fragment.RankFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RankActivity extends AppCompatActivity {
    private ImageView tv_back;
    private TextView navigation_title;
    private TabLayout tab;
    private ViewPager rank_body;
    private View deliver;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // A missing extra opens the first tab (index 0).
        type = getIntent().getIntExtra("type",0);
        initView();
    }

    private void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.primaryTextColor).init();
        deliver = findViewById(R.id.deliver);
        deliver.setVisibility(View.GONE);
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        navigation_title = findViewById(R.id.navigation_title);
        navigation_title.setText("风云榜");

        tab = findViewById(R.id.rank_tab);
        rank_body = findViewById(R.id.rank_body);
        initVP();
        // Must run after initVP, which attaches the adapter; before that the pager has no pages to
        // select.
        rank_body.setCurrentItem(type);
    }

    private void initVP() {

        fragments.add(RankFragment.getInstance(0));
        fragments.add(RankFragment.getInstance(1));
        fragments.add(RankFragment.getInstance(2));
        fragments.add(RankFragment.getInstance(3));

        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        rank_body.setAdapter(fragmentPagerAdapter);
        // With four pages, a limit of 3 keeps every page other than the current one alive, so all
        // four fragments stay loaded wherever the user is.
        rank_body.setOffscreenPageLimit(3);
        rank_body.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                rank_body.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setupWithViewPager builds one tab per adapter page, so tabs 0 to 3 exist only after this
        // call and only because four fragments were added; the adapter supplies no page titles, so
        // the labels are set by hand.
        tab.setupWithViewPager(rank_body);
        tab.getTabAt(0).setText("土豪榜(周)");
        tab.getTabAt(1).setText("土豪榜");
        tab.getTabAt(2).setText("积分榜");
        tab.getTabAt(3).setText("签到榜");

        // 10 dp on each side of every tab.
        setIndicator(tab, 10, 10);

    }

    // Applies left/right margins (in dp) to each tab through the TabLayout's internal tab strip
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the exact runtime class, so this works only when tabs
            // is a plain TabLayout whose private strip field has this name.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp are converted with the system display metrics and truncated by the int cast: 10 dp at
        // density 2.75 is 27.5 px, stored as 27.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly among the tabs; the padding is cleared
            // above so the margins are the only gap between them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
