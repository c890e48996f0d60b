// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.SmartRefreshLayout.
// Pull-to-refresh comes from the support SwipeRefreshLayout; load-more runs when the content
// is scrolled (or pulled) past its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * No header or footer views here, so loading more shows nothing on screen, unlike the library,
 * which draws its own header and footer and their states.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: SwipeRefreshLayout.OnRefreshListener would shadow the import.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;
    private boolean mNoMoreData;
    /** Whether SwipeRefreshLayout itself took the current nested scroll (pull-down). */
    private boolean mSuperNestedScroll;

    private final Runnable mStopRefreshing = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMoreIfAllowed();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            // A fling that ends at the bottom loads more too.
            ((RecyclerView) child).addOnScrollListener(mEndListener);
        }
    }

    private void startRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void loadMoreIfAllowed() {
        if (!mEnableLoadMore || mLoading || mNoMoreData || isRefreshing() || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    // ---- nested scrolling: pull-down goes to SwipeRefreshLayout, scrolling past the end loads more.
    // A scroll that SwipeRefreshLayout itself declines (refresh off or running) is still taken for
    // load-more and passed on to the parents, but never moves the spinner.

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        mSuperNestedScroll = super.onStartNestedScroll(child, target, nestedScrollAxes);
        return mSuperNestedScroll || (mEnableLoadMore && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (mSuperNestedScroll) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        } else {
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, new int[2]);
        }
        if (dyUnconsumed > 0 || (dyConsumed > 0 && !target.canScrollVertically(1))) {
            loadMoreIfAllowed();
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        mSuperNestedScroll = false;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mNoMoreData = false;
        removeCallbacks(mStopRefreshing);
        if (delayed > 0) {
            postDelayed(mStopRefreshing, delayed);
        } else {
            setRefreshing(false);
        }
        return this;
    }

    /**
     * The success flag is ignored in this stub, whereas the library shows success or failure in
     * its header.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        removeCallbacks(mStopRefreshing);
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /**
     * The delay is ignored and loading ends at once, whereas the library waits that many
     * milliseconds before finishing the load.
     */
    public RefreshLayout finishLoadMore(int delayed) {
        mLoading = false;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!isEnabled() || isRefreshing()) {
            return false;
        }
        removeCallbacks(mStopRefreshing);
        setRefreshing(true);
        // As the library: the listener hears it after this call returns (after its animation).
        post(this::startRefresh);
        return true;
    }
}
