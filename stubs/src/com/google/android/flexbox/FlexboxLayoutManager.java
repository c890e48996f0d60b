// Stand-in for flexbox-layout (support-library era): com.google.android.flexbox.FlexboxLayoutManager
// with its default settings (row direction, wrap, start-aligned): children flow left to right and
// wrap into new rows; the list scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub does not override scrollToPosition or save its state, so
 * scrollToPosition calls do nothing and the scroll offset is not restored with the view's saved
 * state.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /** Each item's place in the whole (unscrolled) content. */
    private final List<Rect> frames = new ArrayList<>();
    private int verticalOffset;
    private int totalHeight;

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The library returns its own FlexboxLayoutManager.LayoutParams here, which carry
        // flexGrow, flexShrink and alignSelf; these plain params carry none of them, so every item
        // keeps its measured size and is never stretched or shrunk.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int outerWidth = width + lp.leftMargin + lp.rightMargin;
            int outerHeight = height + lp.topMargin + lp.bottomMargin;
            if (x + outerWidth > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            int l = x + lp.leftMargin;
            int t = y + lp.topMargin;
            frames.add(new Rect(l, t, l + width, t + height));
            x += outerWidth;
            lineHeight = Math.max(lineHeight, outerHeight);
            detachAndScrapView(view, recycler);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        verticalOffset = Math.max(0, Math.min(verticalOffset, totalHeight - getHeight()));
        fill(recycler);
    }

    /** Lays out the items that fall in the visible window and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int visibleHeight = getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : getHeight();
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            if (frame.bottom - verticalOffset < 0 || (long) frame.top - verticalOffset > visibleHeight) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, frame.left, frame.top - verticalOffset, frame.right, frame.bottom - verticalOffset);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        int target = Math.max(0, Math.min(verticalOffset + dy, maxOffset));
        int consumed = target - verticalOffset;
        if (consumed != 0) {
            verticalOffset = target;
            fill(recycler);
        }
        return consumed;
    }
}
