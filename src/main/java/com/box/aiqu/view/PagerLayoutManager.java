/*
 * Pairs a LinearLayoutManager with a PagerSnapHelper, so each fling or drag settles on a single
 * item, and turns RecyclerView callbacks into OnViewPagerListener events. When the manager is
 * attached to a window, it installs the snap helper and a child attach listener. Scroll callbacks
 * record the direction of the latest step, which the detach callback uses to tell the listener
 * whether the released page was left going forward. When scrolling stops, the snapped view is
 * reported as the selected page.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.box.aiqu.myinterface.OnViewPagerListener;

/**
 * LinearLayoutManager that snaps one full page at a time (as a ViewPager does) and reports page
 * changes to an OnViewPagerListener.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Last scroll step: positive when moving to the next page.
     */
    private int drift;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so it reports only
     * while the list is attached to a window.
     */
    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The first child attached to an empty list is the first page.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (listener != null) {
                // Forward means drift >= 0, so a release that happens before any scroll counts as
                // forward.
                listener.onPageRelease(drift >= 0, getPosition(view), view);
            }
        }
    };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is attached when the RecyclerView using this manager is attached to a
        // window, so snapping begins only once the manager is set on a list that is on screen.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state is handled, which comes after the snap has finished, so
        // onPageSelected fires once per settled page rather than during the drag.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // isBottom is true only for the adapter's last position; with 5 items, that is
                // position 4.
                listener.onPageSelected(position, position == getItemCount() - 1, view);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before the scroll runs, so detach callbacks fired during this scroll already
        // see its direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
