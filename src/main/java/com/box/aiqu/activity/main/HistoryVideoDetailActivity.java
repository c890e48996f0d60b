/*
 * Shows one video-detail page in a ViewPager under a black status bar, with a back icon that
 * closes the screen. initView first stores the launch position in a static field shared by every
 * instance, then sets the status bar, then builds a one-page adapter over mFragments. The adapter
 * reads that list directly, so the list is filled before setAdapter.
 */
package com.box.aiqu.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.video.VideoDetailFragment;
import com.box.aiqu.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :历史视频列表
 */
public class HistoryVideoDetailActivity extends BaseActivity {


    /**
     * 启动时传入的位置
     */
    public static int getPosition = 0;

    /**
     * Both bound views must exist in activity_heji, because the binding class looks them up as
     * required views.
     */
    @BindView(R.id.iv_5_right)
    ImageView ivBack;
    @BindView(R.id.user_ll_vip)
    ViewPager mViewPager;

    private List<Fragment> mFragments;

    private FragmentPagerAdapter mAdapter;

    @OnClick(R.id.iv_5_right)
    public void onClick() {
        finish();
    }

    @Override
    protected void initView() {
        // A missing "position" extra gives 0. Because the field is static, each new launch
        // overwrites the value seen by any other instance.
        getPosition = getIntent().getIntExtra("position", 0);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorBlack)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)
                .init();
        mFragments = new ArrayList();
        mFragments.add(new VideoDetailFragment());
        // getItem and getCount both read mFragments, so with its single entry getCount is 1 and
        // only page 0 exists.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Logs each time the pager builds a page, which here is only position 0.
                LogUtils.e("实例化fragment" + position);
                return super.instantiateItem(container, position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // With one page, a limit of 1 keeps no extra page alive; it matters only if more fragments
        // are added.
        mViewPager.setOffscreenPageLimit(1);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_heji;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
