/*
 * Presents three game lists as swipeable pages, each paired with a tab made of a label, an
 * indicator image and a clickable row. Tapping a row and swiping the pager both end in changeText,
 * which colours the chosen label and shows only its indicator, so tab styling follows the pager.
 * The starting tab comes from the "tab_index" extra, applied only after the adapter and page
 * listener are installed.
 */
package com.box.aiqu.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.main.MakeAppointFragment;
import com.box.aiqu.fragment.main.NewGameFragment;
import com.box.aiqu.fragment.main.NewGameTop10Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游
 */

public class NewGameActivity extends BaseActivity {

    /**
     * Tab views pair with pages by suffix: Bt with page 0, Dis with page 1 and H5 with page 2, in
     * both onViewClicked and changeText.
     */
    @BindView(R.id.gamehall_tv_bt)
    TextView gamehallTvBt;
    @BindView(R.id.gamehall_img_bt)
    ImageView gamehallImgBt;
    @BindView(R.id.gamehall_rl_bt)
    RelativeLayout gamehallRlBt;
    @BindView(R.id.gamehall_tv_dis)
    TextView gamehallTvDis;
    @BindView(R.id.gamehall_img_dis)
    ImageView gamehallImgDis;
    @BindView(R.id.gamehall_rl_dis)
    RelativeLayout gamehallRlDis;
    @BindView(R.id.gamehall_tv_h5)
    TextView gamehallTvH5;
    @BindView(R.id.gamehall_img_h5)
    ImageView gamehallImgH5;
    @BindView(R.id.gamehall_rl_h5)
    RelativeLayout gamehallRlH5;
    /**
     * Found by id in initView rather than bound, so it is null until initView runs.
     */
    private ViewPager viewPager;

    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    /**
     * Each row restyles the tabs and moves the pager at once. When the page actually changes, the
     * pager also fires onPageSelected, which calls changeText again with the same index.
     */
    @OnClick({R.id.gamehall_rl_bt, R.id.gamehall_rl_dis, R.id.gamehall_rl_h5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gamehall_rl_bt:
                changeText(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.gamehall_rl_dis:
                changeText(1);
                viewPager.setCurrentItem(1);

                break;
            case R.id.gamehall_rl_h5:
                changeText(2);
                viewPager.setCurrentItem(2);

                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_make_appointment;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "新游");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The order of this list fixes the page indices: NewGameFragment 0, NewGameTop10Fragment
        // 1, MakeAppointFragment 2, matching the tab cases.
        mFragments = new ArrayList();
        mFragments.add(new NewGameFragment());
        mFragments.add(new NewGameTop10Fragment());
        mFragments.add(new MakeAppointFragment());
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
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs does not rebuild a fragment's view.
        viewPager.setOffscreenPageLimit(2);
        //设置ViewPager页面滚动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //i代表切换后的位置
                viewPager.setCurrentItem(i);
                // Keeps the tab styling in step when the user swipes instead of tapping a row.
                changeText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A missing extra gives tab 0. changeText is also called directly because the pager fires
        // no onPageSelected when it already sits on the requested page, for example index 0 on a
        // fresh pager.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab_index", 0));
        changeText(getIntent().getIntExtra("tab_index", 0));
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Each case sets all three labels and all three indicators, so the previous selection is
     * cleared. An index outside 0 to 2 matches no case and changes nothing.
     */
    private void changeText(int i) {
        switch (i) {
            case 0:
                // The selected label gets new_primary_color and the others colorBlack. Indicators
                // use INVISIBLE rather than GONE, so they keep their space and the tab row does
                // not shift.
                gamehallTvBt.setTextColor(getResources().getColor(R.color.new_primary_color));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallImgBt.setVisibility(View.VISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgH5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                gamehallTvBt.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.new_primary_color));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.VISIBLE);
                gamehallImgH5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                gamehallTvBt.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.colorBlack));
                gamehallTvH5.setTextColor(getResources().getColor(R.color.new_primary_color));
                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgH5.setVisibility(View.VISIBLE);
                break;
        }
    }
}
