/*
 * Grid layout manager whose smoothScrollToPosition uses a LinearSmoothScroller with adjustable
 * speed. The scroller asks this manager for the scroll direction and times each pixel as
 * MILLISECONDS_PER_INCH divided by screen density; setSpeedSlow and setSpeedFast overwrite that
 * value and affect later smooth scrolls.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 控制RecycleView的滑动速度的LayoutManager
 */
public class ScrollSpeedLinearLayoutManger extends GridLayoutManager {
    /*Control Constant*/
    private float MILLISECONDS_PER_INCH = 1f;//数值越大，滑动越慢

    public ScrollSpeedLinearLayoutManger(Context context, int spanCount) {
        super(context, spanCount);

    }

    public ScrollSpeedLinearLayoutManger(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);

    }

    public ScrollSpeedLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, final RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating to the grid manager tells the scroller which way to move toward a
                // target item that is not yet laid out.
                return ScrollSpeedLinearLayoutManger.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            // With the default of 1 on a density-2 screen this gives 0.5 ms per pixel; after
            // setSpeedSlow the density cancels out, giving 0.3 ms per pixel on any screen, e.g.
            // about 300 ms for 1000 pixels.
            @Override
            protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        /*根据传入的像素密度 返回滚动一个像素需要的时间 ms*/
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSpeedSlow(Context context) {
        //根据屏幕密度计算的比例值，数值越大，滑动越慢
        MILLISECONDS_PER_INCH =context.getResources().getDisplayMetrics().density * 0.3f;
    }

    /**
     * Works out to 0.03 ms per pixel, ten times faster than setSpeedSlow.
     */
    public void setSpeedFast(Context context) {
        // 数字越小速度越快
        MILLISECONDS_PER_INCH =context.getResources().getDisplayMetrics().density * 0.03f;
    }
}
