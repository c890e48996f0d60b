/*
 * Hosts a two-page ViewPager of download fragments under a pair of tab labels, with a slider view
 * drawn under the selected label. Tapping a label and swiping both end in resetImgs, which
 * recolors the labels and moves the slider by rewriting its FrameLayout width and left margin. The
 * slider's first position is set once after the first layout pass, through a global-layout
 * listener that hands off to mHandler. A manage button, shown only on the second page, toggles its
 * own label and posts that label as a sticky EventBus event.
 */
package com.box.aiqu.activity.main.download;

import android.content.Context;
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
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.DownloadFragment;
import com.box.aiqu.fragment.GameDownLoadFragment;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameManageActivity extends FragmentActivity implements View.OnClickListener {

    private Context context;
    private TextView tv_installed;
    private TextView tv_notinstalled;
    private View v_slider;
    /**
     * Left edge of tv_installed within its parent, captured in the first layout pass and read by
     * mHandler for the slider's initial placement.
     */
    private int sliderOffset;
    private ViewPager viewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    private TextView navigation_title;
    private ImageView back;
    private TextView text_manger;

    /**
     * Created in a field initializer on the UI thread, so it handles messages there; any message,
     * whatever its what value, sizes the slider to tv_installed's width and moves it to
     * sliderOffset.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast requires v_slider's parent in the layout to be a FrameLayout, otherwise
            // this throws ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
            lp.width = tv_installed.getWidth();
            lp.leftMargin = sliderOffset;
            v_slider.setLayoutParams(lp);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downgame_detail);
        context = this;
        // initUI must run first: initClickEvents uses tv_installed, tv_notinstalled and back, and
        // initData needs viewPager, all of which initUI looks up.
        initUI();
        initClickEvents();
        initData();
        APPUtil.settoolbar(getWindow(), this, R.color.common_white);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }


    private void initUI() {
        navigation_title = (TextView) findViewById(R.id.navigation_title);
        navigation_title.setText("游戏管理");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        v_slider = findViewById(R.id.v_slider);
        tv_installed = (TextView) findViewById(R.id.tv_installed);
        tv_installed.setText("已安装");
        tv_notinstalled = (TextView) findViewById(R.id.tv_notinstalled);
        tv_notinstalled.setText("未安装");
        text_manger= (TextView) findViewById(R.id.text_manger);
        text_manger.setOnClickListener(this);
        // Widths and positions read as zero until the view is laid out, so the slider's first
        // placement waits for the first global layout; the listener removes itself so later
        // layouts do not pull the slider back after a tab change.
        tv_installed.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        sliderOffset = tv_installed.getLeft();
                        mHandler.sendEmptyMessage(0);
                        tv_installed.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        back = (ImageView) findViewById(R.id.tv_back);
    }

    private void initClickEvents() {
        tv_installed.setOnClickListener(this);
        tv_notinstalled.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    private void initData() {
        // List order fixes the page indices: 0 is DownloadFragment under tv_installed and 1 is
        // GameDownLoadFragment under tv_notinstalled; resetImgs, onPageSelected and onClick all
        // rely on these indices.
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new DownloadFragment());
        mFragments.add(new GameDownLoadFragment());
        // getItem returns the instances built above rather than creating new ones, and getCount
        // follows the list size.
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The manage button only applies to page 1; leaving that page hides it with GONE,
                // but its label and the last sticky event stay as they were.
                if(position==1){
                    text_manger.setVisibility(View.VISIBLE);
                }else {
                    text_manger.setVisibility(View.GONE);
                }
                viewPager.setCurrentItem(position);
                resetImgs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Handles only positions 0 and 1; any other value skips both cases, leaving textViewLeft at
     * {0, 0}, so the slider moves to margin 0 and the colors stay unchanged. Example: position 1
     * reads tv_notinstalled's on-screen x, say 540, colors it #169390 and tv_installed black, and
     * sets the slider's leftMargin to 540.
     */
    private void resetImgs(int position) {
        int textViewLeft[] = new int[2];
        switch (position) {
            case 0:
                tv_installed.getLocationOnScreen(textViewLeft);
                tv_installed.setTextColor(Color.parseColor("#169390"));
                tv_notinstalled.setTextColor(Color.parseColor("#000000"));

                break;
            case 1:
                tv_notinstalled.getLocationOnScreen(textViewLeft);
                tv_installed.setTextColor(Color.parseColor("#000000"));
                tv_notinstalled.setTextColor(Color.parseColor("#169390"));
                break;
        }
        LogUtils.e("字符左边距离"+position+"---" + textViewLeft[0]);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
        // The slider width always comes from tv_installed, so both tabs share one slider width.
        lp.width = tv_installed.getWidth();
        lp.leftMargin = textViewLeft[0];
        v_slider.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.text_manger:
                // If the label currently reads 管理 it becomes 取消; any other text becomes 管理.
                text_manger.setText(text_manger.getText().toString().equals("管理")?"取消":"管理");
                // Posted sticky so a subscriber that registers after this click still receives the
                // latest label; the payload is the label just set.
                EventBus.getDefault().postSticky(new EventCenter<String>(EventCenter.EventCode.GAME_DOWNLOAD_MANAGER,text_manger.getText().toString()));
                break;
            case R.id.tv_back:
                finish();
                break;


            case R.id.tv_installed:
                // The slider and colors update at once here, and setCurrentItem then fires
                // onPageSelected, which repeats resetImgs, only when the page actually changes.
                resetImgs(0);
                viewPager.setCurrentItem(0);
                break;

            case R.id.tv_notinstalled:
                resetImgs(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

}
