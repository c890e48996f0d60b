/*
 * All three callbacks do nothing, so an anonymous subclass passed to a ViewPager needs to override
 * only the callback it reacts to.
 */
package com.box.aiqu.util;

import android.support.v4.view.ViewPager;

/**
 * Empty ViewPager.OnPageChangeListener, so callers override only what they need.
 */
public class OnPagerChangeListenerImp implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
