/*
 * Draws one dot per page of an attached ViewPager, white for the current item and grey for the
 * others, centred as a row in the view. attachToViewpager stores the pager and redraws on every
 * page selection. onDraw reads the page count and the current item from the pager each time it
 * draws.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots for a ViewPager: one dot per page, the current page's dot filled. Plain dots, without
 * the bezier stretch the name refers to.
 */
public class BezierBannerDot extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public BezierBannerDot(Context context) {
        super(context);
    }

    public BezierBannerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToViewpager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Only page selections trigger a redraw; a change in the adapter's page count appears at
        // the next draw that happens for another reason.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a pager is attached or while the pager has no adapter.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // The radius is a quarter of the height, and the centres are four radii apart. With height
        // 40, width 200 and 3 pages: radius 10, gap 40, startX (200 - 80) / 2 = 60, so the centres
        // are at 60, 100 and 140.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
