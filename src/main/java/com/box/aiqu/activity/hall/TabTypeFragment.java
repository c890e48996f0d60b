/*
 * Hosts a three-page game center: a ViewPager holding TabGameHallFragment, WishesServerFragment
 * and MakeAppointFragment, under a header of three tabs that pick them. The pages and adapter are
 * built in lazyLoad, and selectIndex keeps a requested page until then. Tab taps only move the
 * pager; the page-change listener calls changeText, which styles the active tab and shows its
 * indicator. A search icon opens SearchIndexActivity.
 */
package com.box.aiqu.activity.hall;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.main.NewGame.MakeAppointFragment;
import com.box.aiqu.activity.main.StartServer.WishesServerFragment;
import com.box.aiqu.activity.main.search.SearchIndexActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心
 */

public class TabTypeFragment extends LazyLoadFragment {


    @BindView(R.id.gamehall_rl_bt)
    RelativeLayout gamehallRlBt;
    @BindView(R.id.gamehall_rl_discount)
    RelativeLayout gamehallRlDis;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.gamehall_rl_web)
    RelativeLayout gamehallRlWeb;

    @BindView(R.id.gamehall_img_bt)
    View gamehallImgBt;
    @BindView(R.id.gamehall_img_discount)
    View gamehallImgDis;
    @BindView(R.id.gamehall_img_web)
    View gamehallImgWeb;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.gamehall_tv_bt)
    TextView gamehallTvBt;
    @BindView(R.id.gamehall_tv_discount)
    TextView gamehallTvDis;
    @BindView(R.id.gamehall_tv_web)
    TextView gamehallTvWeb;

    private String typeName;


    private FragmentPagerAdapter mAdapter;

    /**
     * Page shown when lazyLoad builds the pager; setIndex updates it so that an index set earlier
     * is not lost.
     */
    private int selectIndex = 0;

    /**
     * Moves the pager and restyles the header at once; viewPager must already be bound, and before
     * lazyLoad sets the adapter the pager call does nothing, so lazyLoad applies selectIndex
     * later.
     */
    public void setIndex(int index) {
        this.selectIndex = index;

        viewPager.setCurrentItem(index);
        changeText(index);
    }

    /**
     * Page fragments in tab order; indices 0, 1 and 2 match the tabs handled in onViewClicked and
     * the cases of changeText.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_gamehall;
    }

    @Override
    protected void lazyLoad() {

        // The order of these adds fixes the page index of each tab.
        mFragments.add(new TabGameHallFragment());
        mFragments.add(new WishesServerFragment());
        mFragments.add(new MakeAppointFragment());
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
        viewPager.setAdapter(mAdapter);
        // ViewPager raises limits below 1 to 1, so one neighbouring page on each side is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        // The listener is registered after this jump, so the first page shown does not reach
        // changeText through onPageSelected.
        viewPager.setCurrentItem(selectIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 restyle the header, matching the three pages.
                if (position == 0) {
                    changeText(0);
                } else if (position == 1) {
                    changeText(1);
                } else if (position == 2) {
                    changeText(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.gamehall_rl_bt, R.id.gamehall_rl_discount, R.id.gamehall_rl_web, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab taps only change the page; the restyle comes back through onPageSelected when
            // the page actually changes.
            case R.id.gamehall_rl_bt:
                viewPager.setCurrentItem(0);
                break;
            case R.id.gamehall_rl_discount:
                viewPager.setCurrentItem(1);
                break;
            case R.id.gamehall_rl_web:
                viewPager.setCurrentItem(2);
                break;
            case R.id.iv_search://搜索
                Util.skip(mActivity, SearchIndexActivity.class);
                break;
        }
    }


    /**
     * The active tab gets the common_text_gray_h colour, 17sp bold text and a visible indicator;
     * the other two get common_gray_78, 14sp normal text and an INVISIBLE indicator, which keeps
     * its layout space. An index outside 0 to 2 leaves the header as it is.
     */
    private void changeText(int index) {
        switch (index) {

            case 0:
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));

                gamehallTvBt.setTextSize(17f);
                gamehallTvDis.setTextSize(14f);
                gamehallTvWeb.setTextSize(14f);

                gamehallTvBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                gamehallTvDis.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                gamehallTvWeb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


                gamehallImgBt.setVisibility(View.VISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgWeb.setVisibility(View.INVISIBLE);
                break;


            case 1:

                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));

                gamehallTvBt.setTextSize(14f);
                gamehallTvDis.setTextSize(17f);
                gamehallTvWeb.setTextSize(14f);

                gamehallTvBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                gamehallTvDis.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                gamehallTvWeb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.VISIBLE);
                gamehallImgWeb.setVisibility(View.INVISIBLE);

                break;


            case 2:

                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_text_gray_h));

                gamehallTvBt.setTextSize(14f);
                gamehallTvDis.setTextSize(14f);
                gamehallTvWeb.setTextSize(17f);

                gamehallTvBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                gamehallTvDis.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                gamehallTvWeb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                gamehallImgBt.setVisibility(View.INVISIBLE);
                gamehallImgDis.setVisibility(View.INVISIBLE);
                gamehallImgWeb.setVisibility(View.VISIBLE);
                break;

        }
    }
}
