/*
 * Hosts the open-server screen: a title bar, two tab-style buttons (ll_1 and ll_2) and a
 * ViewPager. initView builds the fragment list, puts a FragmentPagerAdapter over it, and keeps the
 * buttons' colors in step with the pager through onPageSelected and resetImgs. Button clicks
 * arrive through the ButterKnife binding, which also fills the four view fields that initView then
 * looks up again by id.
 */
package com.box.aiqu.activity.main.StartServer;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 开服页面
 */
public class StartServerActivity extends BaseActivity {
    /**
     * Static, so it is reachable from other classes and outlives a single activity instance;
     * initView reassigns it on every run.
     */
    public static ViewPager viewPager;
    private FragmentPagerAdapter mAdapter;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    //将要被展示到ViewPager中的多个Fragment
    private List<Fragment> mFragments;

    /**
     * Static and never assigned in this class, so it stays 0 and the first page opens.
     */
    private static int page;


    /**
     * For ll_1 the buttons are recolored before the page changes; for ll_2 the page is set first
     * and then the color follows whatever position the pager actually reports.
     */
    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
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
        // These lookups assign the same fields the ViewBinding has already filled.
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);

        mFragments = new ArrayList<>();

        // Only one page is added, so setCurrentItem(1) from ll_2 has no page to show and the
        // first tab stays highlighted.
        WishesServerFragment fragment = new WishesServerFragment();
        // "0" becomes the gameType that WishesServerFragment sends with every open-service
        // request.
        fragment.setEdition("0");
        mFragments.add(fragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // ViewPager的adapter
        mAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // position is always below getCount, which is the list size; the FragmentManager
                // calls this only for positions that have no fragment yet.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        // 给ViewPager设置适配器
        viewPager.setAdapter(mAdapter);
        // 设置缓存页面的个数
        viewPager.setOffscreenPageLimit(1);
        // Both swipes and setCurrentItem calls arrive in onPageSelected, which recolors the
        // buttons for the new position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                resetImgs(position);


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the page stored in the static page field, which is 0 here.
        viewPager.setCurrentItem(page);

    }

    /**
     * Gives button i white text and the red_bg_25 background, and gives the other button black
     * text and a transparent background; any value other than 0 or 1 leaves both buttons
     * unchanged.
     */
    public void resetImgs(int i) {
        switch (i) {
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
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_game;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

}
