/*
 * Shows a list of image URLs as swipeable full-screen pages that open on a chosen image, with a
 * dot indicator under them. The URL list arrives through the event bus as an IMAGE_DATA event and
 * is stored in imgList. The start position comes from the launching intent. The pager adapter
 * reads imgList directly, so the list must be set before the pager first asks for its count.
 */
package com.box.aiqu.activity.forpublic;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.view.BezierBannerDot;
import com.bumptech.glide.Glide;

import java.util.List;

public class SlideImageViewActivity extends BaseActivity {
    private ViewPager viewPager;
    private BezierBannerDot bezierBannerDot;
    /**
     * The image to open on, from the callers' "img_index" extra.
     */
    private int imgIndex = 0;
    private List<String> imgList;

    @Override
    protected void initView() {
        initTitle(R.id.toolbar_title, R.id.toolbar_image_left, "图片预览");
        // A missing extra falls back to 0, the first image.
        imgIndex = getIntent().getIntExtra("img_index", 0);
        setToolBarColor(R.color.common_white);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bezierBannerDot = (BezierBannerDot) findViewById(R.id.bd);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated without a parent and then added to the container by hand,
                // because a pager adapter must attach its own pages.
                View view = LayoutInflater.from(SlideImageViewActivity.this).inflate(R.layout.item_image_view, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_comment);
                Glide.with(context).load(imgList.get(position)).into(imageView);
                container.addView(view);
                // The page view itself is the key object the pager keeps, which is why
                // isViewFromObject below can use a plain identity check.
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // This runs after the adapter is set; with no adapter there would be no pages to jump to.
        viewPager.setCurrentItem(imgIndex);
        // The indicator is attached last, so it reads the pager once its adapter and current page
        // are already in place.
        bezierBannerDot.attachToViewpager(viewPager);
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_slide_image_view;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 图片列表事件
        if (eventCenter.getEventCode() == EventCenter.EventCode.IMAGE_DATA) {
            // The previous list is replaced by reference, not merged with it.
            imgList = (List<String>) eventCenter.getData();
        }
    }
}
