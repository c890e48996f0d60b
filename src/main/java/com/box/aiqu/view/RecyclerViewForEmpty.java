/*
 * Keeps an optional empty view in step with the adapter's item count. An observer on the current
 * adapter calls checkIfEmpty on changes, insertions and removals, and setAdapter and setEmptyView
 * call it too. If the empty view has a parent, checkIfEmpty swaps the visibility of the list and
 * the empty view. If it has no parent, checkIfEmpty requests a new layout and a redraw, so the
 * measure, layout and draw overrides can render the empty view themselves.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows an empty view while the adapter has no items. An empty view that is in
 * the layout is shown in place of the list; one that has no parent (inflated with a null root) is
 * drawn inside the list's own bounds.
 */
public class RecyclerViewForEmpty extends RecyclerView {
    private View emptyView;

    /**
     * Range changes and moves are not observed, because they do not alter the item count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewForEmpty(Context context) {
        super(context);
    }

    public RecyclerViewForEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so an adapter that has been
        // replaced no longer triggers checks on this list.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private boolean isEmpty() {
        // Empty means an empty view is set and the current adapter reports zero items; with no
        // adapter, the list never counts as empty.
        return emptyView != null && getAdapter() != null && getAdapter().getItemCount() == 0;
    }

    private boolean drawsEmptyView() {
        return isEmpty() && emptyView.getParent() == null;
    }

    private void checkIfEmpty() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        // With a parent, the two views trade places: zero items shows the empty view and hides the
        // list with GONE, and any item reverses that.
        if (emptyView.getParent() != null) {
            boolean empty = isEmpty();
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        } else {
            // Without a parent there is nothing to toggle, so a new layout pass and a redraw let
            // onMeasure, onLayout and dispatchDraw pick up the changed count.
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (drawsEmptyView()) {
            // The empty view always gets the list's measured width. Its height is the list's
            // height when that is exact, and otherwise its own natural height.
            boolean exact = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
            emptyView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    exact ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (!exact) {
                // For wrap_content, the list takes the empty view's height. For example, a list
                // that would measure 0 pixels with no items grows to the height of a 200-pixel
                // empty view.
                setMeasuredDimension(getMeasuredWidth(), emptyView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (drawsEmptyView()) {
            // Laid out at the list's own top-left corner, in the list's coordinates, at the empty
            // view's measured size.
            emptyView.layout(0, 0, emptyView.getMeasuredWidth(), emptyView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawsEmptyView()) {
            // Drawn after the children onto the list's canvas; the empty view is not a child, so
            // it would otherwise never be drawn.
            emptyView.draw(canvas);
        }
    }
}
