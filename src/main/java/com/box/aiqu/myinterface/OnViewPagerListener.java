package com.box.aiqu.myinterface;

import android.view.View;

/**
 * Page events of PagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page has been laid out.
     */
    void onInitComplete(View view);

    /**
     * A page left the screen; isNext is true when the list moved forward.
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * A page settled on the screen; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom, View view);
}
