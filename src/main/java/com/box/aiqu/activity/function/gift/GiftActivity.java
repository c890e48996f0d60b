/*
 * Hosts a four-tab gift screen: a ViewPager of four fragments under a row of four title labels and
 * a slider bar. Tapping a label text or swiping to a page both go through resetImgs, which
 * recolors the labels and moves the slider under the chosen one. The slider's first position is
 * set once, after the first layout pass, through a global layout listener that hands off to
 * mHandler, because label sizes and positions are still zero before layout. initView must run
 * before initData, since initData uses the viewPager that initView looks up.
 */
package com.box.aiqu.activity.function.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the label texts, their containers and the back
 * button, all dispatched in onClick.
 */
public class GiftActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;

    //成员变量fragments
    private List<Fragment> mFragments;
    private ImageView tv_back;

    /**
     * Serves pages straight out of mFragments, so a page index is the same as its list index.
     */
    private FragmentPagerAdapter mAdapter;
    private TextView tv1, tv2, tv3, tv4;
    private LinearLayout ll_1, ll_2, ll_3, ll_4;

    private Context context;
    /**
     * A bar positioned only through its FrameLayout leftMargin and width, so moving it means
     * rewriting its layout params.
     */
    private View v_slider;
    /**
     * Written by the first-layout callback and read by mHandler; holds tv1's left edge relative to
     * its parent.
     */
    private int sliderLeft;

    /**
     * Applies the first slider geometry after the layout callback has returned, as a message
     * handled later on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast requires v_slider's parent to be a FrameLayout; any other parent type makes
            // this throw ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
            // Width always comes from tv1, so the slider matches the other labels only when all
            // four are as wide as tv1.
            params.width = tv1.getWidth();
            params.leftMargin = sliderLeft;
            v_slider.setLayoutParams(params);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gift);
        context = GiftActivity.this;
        // initView has to come after setContentView because its findViewById calls need the
        // inflated layout.
        initView();
        initData();
        APPUtil.settoolbar(getWindow(), this,R.color.common_white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity so it does not outlive the
        // screen.
        ImmersionBar.with(this).destroy();
    }

    private void initData() {
        //初始化成员变量
        mFragments = new ArrayList<>();
        // This order fixes the tab order: index 0 is HotGiftFragment(1), 1 is NewGiftFragment, 2
        // and 3 are HotGiftFragment(2) and (3).
        mFragments.add(HotGiftFragment.getInstance(1));
        mFragments.add(new NewGiftFragment());
        mFragments.add(HotGiftFragment.getInstance(2));
        mFragments.add(HotGiftFragment.getInstance(3));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        //给viewpager设置适配器
        viewPager.setAdapter(mAdapter);
        //设置Viewpager 缓存的页面个数
        viewPager.setOffscreenPageLimit(4);
        //设置viewpager页面滑动监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滑动事件的回调方法
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            //页面选中事件的回调方法
            @Override
            public void onPageSelected(int i) {
                viewPager.setCurrentItem(i);
                //更新标题颜色和滑块位置
                resetImgs(i);
            }

            //页面滑动状态改变时的回调事件
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1_title);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2_title);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3_title);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4_title);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_content1);
        v_slider = findViewById(R.id.v_slider);
        // Before the first layout, getLeft and getWidth return 0, so the initial slider position
        // waits for this callback.
        tv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sliderLeft = tv1.getLeft();
                mHandler.sendEmptyMessage(0);
                // Removing the listener makes this run only once; later layout passes leave the
                // slider where resetImgs put it.
                tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    /**
     * Recolors the labels and moves the slider for tab pos in the range 0..3. Any other value
     * matches no case, so colors stay as they were and the slider goes to leftMargin 0. Example:
     * pos 2 with tv3 at screen x 540 gives leftMargin 540.
     */
    private void resetImgs(int pos) {
        int left = 0;
        // getLocationOnScreen fills this with the view's screen x and y; only x is used.
        int[] position = new int[2];
        switch (pos) {
            case 0:
                tv1.getLocationOnScreen(position);
                left = position[0];
                // The first color marks the selected label and the second marks the other three.
                tv1.setTextColor(Color.parseColor("#169390"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                tv2.getLocationOnScreen(position);
                left = position[0];
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#169390"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                tv3.getLocationOnScreen(position);
                left = position[0];
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#169390"));
                tv4.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                tv4.getLocationOnScreen(position);
                left = position[0];
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#169390"));
                break;
        }
        LogUtils.e("字符左边距离" + pos + "---" + left);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
        // Every tab uses tv1's width, the same as the first-layout path in mHandler.
        params.width = tv1.getWidth();
        params.leftMargin = left;
        v_slider.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                // The label updates at once; setCurrentItem then fires onPageSelected, which calls
                // resetImgs again if the page actually changes.
                resetImgs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_2:
                resetImgs(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_3:
                resetImgs(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_4:
                resetImgs(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(requestCode + "dsd" + resultCode);
        // Result code 200 from any child screen also closes this one, whatever the requestCode;
        // other codes keep it open.
        if (resultCode == 200) {
            finish();
        }
    }
}
