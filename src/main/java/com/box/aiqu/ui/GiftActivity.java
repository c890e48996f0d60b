/*
 * Shows four gift pages in a ViewPager under four tab labels, tv1 to tv4, with a slider view under
 * the selected one. Page changes from swipes and from label taps both go through resetImgs, which
 * recolors the labels and repositions the slider; its first position is set once after layout
 * through a global-layout listener and mHandler. Three pages are HotGiftFragment instances built
 * with arguments 1, 2 and 3, and the second page is a NewGiftFragment. A result with code 200 from
 * a launched activity closes this screen.
 */
package com.box.aiqu.ui;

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
import com.box.aiqu.fragment.HotGiftFragment;
import com.box.aiqu.fragment.NewGiftFragment;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends FragmentActivity implements View.OnClickListener {
    private Context context;
    private TextView tv1, tv2, tv3,tv4;
    private LinearLayout ll_1,ll_2,ll_3,ll_4;
    private View v_slider;
    /**
     * tv1's left edge within its parent, stored in the first layout pass for mHandler's initial
     * slider placement.
     */
    private int sliderOffset;
    private ViewPager viewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    private ImageView tv_back;
    /**
     * Created on the UI thread, so it handles messages there; whatever the message, it sets the
     * slider to tv1's width at sliderOffset. The cast requires v_slider's parent to be a
     * FrameLayout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
            lp.width = tv1.getWidth();
            lp.leftMargin = sliderOffset;
            v_slider.setLayoutParams(lp);
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.fragment_gift);
        context = this;
        // initView must run first because initData uses viewPager, which initView looks up.
        initView();
        initData();
        APPUtil.settoolbar(getWindow(), this, R.color.common_white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initData() {
        // List order is the page index: 0 HotGiftFragment(1), 1 NewGiftFragment, 2
        // HotGiftFragment(2), 3 HotGiftFragment(3); resetImgs and onClick map tv1 to tv4 onto
        // indices 0 to 3.
        mFragments = new ArrayList<>();
        mFragments.add(HotGiftFragment.getInstance(1));
        mFragments.add(new NewGiftFragment());
        mFragments.add(HotGiftFragment.getInstance(2));
        mFragments.add(HotGiftFragment.getInstance(3));

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // With four pages, a limit of 4 reaches every other page from any position, so once
        // created all four fragments keep their views while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                resetImgs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4= (TextView) findViewById(R.id.tv_4);
        ll_1= (LinearLayout) findViewById(R.id.ll_1_title);
        ll_2= (LinearLayout) findViewById(R.id.ll_2_title);
        ll_3= (LinearLayout) findViewById(R.id.ll_3_title);
        ll_4= (LinearLayout) findViewById(R.id.ll_4_title);
        // The title containers and their labels all share this activity as listener; onClick acts
        // on the label ids and tv_back.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv_back= (ImageView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_content1);
        v_slider = findViewById(R.id.v_slider);
        // Layout values are zero before the first pass, so the initial slider placement waits for
        // it; removing the listener keeps later layouts from moving the slider back to tv1.
        tv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sliderOffset = tv1.getLeft();
                mHandler.sendEmptyMessage(0);
                tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    /**
     * Handles positions 0 to 3; any other value leaves textViewLeft at {0, 0}, moving the slider
     * to margin 0 without recoloring. Example: position 2 reads tv3's on-screen x, say 540, gives
     * only tv3 the color #169390 with the rest #333333, and sets leftMargin to 540.
     */
    private void resetImgs(int position) {
        int textViewLeft[] = new int[2];
        switch (position) {
            case 0:
                tv1.getLocationOnScreen(textViewLeft);
                tv1.setTextColor(Color.parseColor("#169390"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                tv2.getLocationOnScreen(textViewLeft);
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#169390"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                tv3.getLocationOnScreen(textViewLeft);
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#169390"));
                tv4.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                tv4.getLocationOnScreen(textViewLeft);
                tv1.setTextColor(Color.parseColor("#333333"));
                tv2.setTextColor(Color.parseColor("#333333"));
                tv3.setTextColor(Color.parseColor("#333333"));
                tv4.setTextColor(Color.parseColor("#169390"));
                break;
        }
        LogUtils.e("字符左边距离"+position+"---" + textViewLeft[0]);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
        // The width always comes from tv1, so the slider has tv1's width under every tab.
        lp.width = tv1.getWidth();
        lp.leftMargin = textViewLeft[0];
        v_slider.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_1:
                // resetImgs runs at once, and setCurrentItem fires onPageSelected, which repeats
                // it, only when the page actually changes.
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
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(requestCode+"dsd"+resultCode);
        // Only resultCode 200 closes this screen; requestCode and every other result code are
        // logged and otherwise ignored.
        if(resultCode== 200) finish();
    }
}
