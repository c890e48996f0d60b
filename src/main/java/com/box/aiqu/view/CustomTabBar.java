/*
 * Turns the children present at inflation into tabs. onFinishInflate gives each child a click
 * handler that first marks it selected and then reports it to the listener, and it selects the
 * first child at start. onSelect can also be called directly to move the selection without
 * notifying the listener.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs: each child view in the layout is one tab. A tap reports the tab's 1-based index,
 * and the selected tab has its selected state set.
 */
public class CustomTabBar extends LinearLayout {
    private OnTabCLickListener onTabCLickListener;

    public interface OnTabCLickListener {
        /**
         * @param index 1 for the first tab
         */
        void onTabClick(int index);
    }

    public CustomTabBar(Context context) {
        super(context);
    }

    public CustomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Captured per child so that each handler knows its own 0-based position. The listener
            // receives that position plus one, so the third child reports 3.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelect(index);
                    if (onTabCLickListener != null) {
                        onTabCLickListener.onTabClick(index + 1);
                    }
                }
            });
        }
        // The first tab starts selected, but the listener is not told. Children added after
        // inflation get no click handler.
        onSelect(0);
    }

    public void setOnTabCLickListener(OnTabCLickListener onTabCLickListener) {
        this.onTabCLickListener = onTabCLickListener;
    }

    /**
     * Marks the tab at the 0-based position as selected.
     */
    public void onSelect(int position) {
        // A position outside the range of children, such as -1, leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
