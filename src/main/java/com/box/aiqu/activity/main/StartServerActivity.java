/*
 * Shows the game-server screen as a ViewPager holding one WishesServerFragment with edition "0",
 * under two header tabs whose colors follow the current page. A header click and a page swipe both
 * end in resetImgs, which restyles the two headers for a position. The header views are assigned
 * both by the ButterKnife binding and again by findViewById in initView. The pager and the start
 * page are kept in static fields, so they are shared by all instances.
 */
package com.box.aiqu.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.main.WishesServerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏开服
 */

public class StartServerActivity extends BaseActivity {

    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;

    private List<Fragment> mFragments;
    /**
     * Public and static, so other classes can reach the pager without an instance; it holds the
     * pager from the last initView call.
     */
    public static ViewPager viewPager;
    private FragmentPagerAdapter mAdapter;
    /**
     * Start page used by initView; it is only ever set to 0 here.
     */
    private static int page = 0;

    /**
     * Clicking a tab moves the pager to that page and highlights the page actually shown. Only a
     * single fragment is added, so setCurrentItem(1) has no page to show.
     */
    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // The first header is styled before the pager moves, so it shows as selected even
                // if the move does not fire a page change.
                resetImgs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_2:
                viewPager.setCurrentItem(1);
                resetImgs(viewPager.getCurrentItem());
                break;
        }
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "游戏开服");
        setToolBarColor(R.color.common_white);
        viewPager = (ViewPager) findViewById(R.id.vp_game);
        // These lookups assign the same ids the binding already set, so the fields point at the
        // same views.
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);


        mFragments = new ArrayList<>();
        WishesServerFragment normalFrg = new WishesServerFragment();
        normalFrg.setEdition("0");
        mFragments.add(normalFrg);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns the fragment instances from mFragments; getCount is 1 here, so only position 0
        // exists.
        mAdapter = new FragmentPagerAdapter(fragmentManager) {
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
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called after the page has already changed; it restyles the headers for the page
                // now shown.
                viewPager.setCurrentItem(position);
                resetImgs(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(page);
    }

    /**
     * Restyles the headers for position 0 or 1. The selected header gets white text and the
     * red_bg_25 background, the other gets black text on a transparent background. Any other
     * position changes nothing.
     */
    public void resetImgs(int position) {
        switch (position) {
            case 0:
                tv1.setTextColor(getResources().getColor(R.color.common_white));
                tv2.setTextColor(getResources().getColor(R.color.common_black));
                ll_1.setBackgroundResource(R.drawable.red_bg_25);
                ll_2.setBackgroundColor(getResources().getColor(R.color.full_transparent));
                break;
            case 1:
                tv1.setTextColor(getResources().getColor(R.color.common_black));
                tv2.setTextColor(getResources().getColor(R.color.common_white));
                ll_2.setBackgroundResource(R.drawable.red_bg_25);
                ll_1.setBackgroundColor(getResources().getColor(R.color.full_transparent));
                break;
        }
    }


    @Override
    protected int getLayoutView() {
        // This layout must contain vp_game, ll_1, ll_2, tv_1 and tv_2, or the lookups and the
        // binding fail.
        return R.layout.activity_game;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
