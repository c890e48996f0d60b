/*
 * Generic FragmentPagerAdapter backed by a list that callers fill through addFragment. Page
 * positions follow insertion order, and the page count is the list size.
 */
package com.box.aiqu.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose pages are added one by one with addFragment.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private final List<F> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    /**
     * Add all pages before the adapter is attached to a ViewPager, or call notifyDataSetChanged
     * afterwards, because the pager reads getCount when it is attached.
     */
    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    @Override
    public F getItem(int position) {
        // A position that has not been added throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
