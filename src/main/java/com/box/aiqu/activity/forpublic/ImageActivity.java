/*
 * Full-screen image pager. initView reads the extras and builds an inline PagerAdapter that
 * inflates one view per page and loads that page's url into it with Glide. It then jumps to the
 * requested page.
 */
package com.box.aiqu.activity.forpublic;

import android.content.pm.ActivityInfo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.bumptech.glide.Glide;

/**
 * Full-screen pictures: pages through the "imgurl" array, opening at "index"; "oritation" "0"
 * shows them in landscape.
 */
public class ImageActivity extends BaseActivity {
    private String[] imgUrls;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_image;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void initView() {
        // Only the exact string "0" forces landscape. Any other value, or a missing extra, leaves
        // the orientation as declared for the activity.
        if ("0".equals(getIntent().getStringExtra("oritation"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        imgUrls = getIntent().getStringArrayExtra("imgurl");
        // A missing array becomes an empty one, so getCount returns 0 and the pager shows no pages
        // instead of failing on null.
        if (imgUrls == null) {
            imgUrls = new String[0];
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching, then added by hand. The same view is both placed in
                // the container and returned as the page key that isViewFromObject compares by
                // identity.
                View view = LayoutInflater.from(ImageActivity.this).inflate(R.layout.item_image_view, container, false);
                Glide.with(context).load(imgUrls[position]).into((ImageView) view.findViewById(R.id.iv_comment));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem returned for this position, keeping only
                // the pages ViewPager keeps alive.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Called after setAdapter so the index can apply. ViewPager clamps it: index 5 with 3
        // images opens the last image, and with no images the call does nothing.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
