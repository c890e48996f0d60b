/*
 * Draws a row of dot images, one per page, and marks one as selected. init reads the two
 * drawables, the margin and the tint from XML attributes, with built-in defaults. setIndicatorSize
 * rebuilds the dots and selects the first, and select swaps the images between the previous and
 * the new index. The setters for drawables and margin only affect dots created or re-rendered
 * after they are called, so they belong before setIndicatorSize.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.box.aiqu.R;

public class Indicator extends LinearLayout {
    private int INDICATOR_SELECTED_RES;
    private int INDICATOR_NORMAL_RES;
    /**
     * Index of the dot currently drawn as selected; select reads it to restore that dot to normal.
     */
    private int LAST_SELECT_INDEX = 0;
    private int indicatorMargin, indicatorTint;
    private Context mContext;
    public Indicator(Context context) {
        super(context);
        init(context, null);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context,@Nullable AttributeSet attrs) {
        this.mContext = context;
        // The one-argument constructor passes null attrs, which still works; every value then
        // falls back to its default.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Indicator);
        INDICATOR_SELECTED_RES = a.getResourceId(R.styleable.Indicator_selected_indicator, R.mipmap.wancms_point_blue);
        INDICATOR_NORMAL_RES = a.getResourceId(R.styleable.Indicator_normal_indicator, R.mipmap.wancms_point_black);
        indicatorMargin = a.getDimensionPixelSize(R.styleable.Indicator_indicator_margin,
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_1));
        indicatorTint = a.getColor(R.styleable.Indicator_indicator_tint,
                mContext.getResources().getColor(R.color.new_primary_color));
        // All values are copied into fields before the TypedArray is recycled, since it must not
        // be read after recycle.
        a.recycle();
    }
    public void setSelectedIndicator(@DrawableRes int res) {
        this.INDICATOR_SELECTED_RES = res;
    }
    public void setNormalIndicator(@DrawableRes int res) {
        this.INDICATOR_NORMAL_RES = res;
    }
    public void setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
    }

    public void setIndicatorSize(int size) {
        if (getChildCount() != 0) {
            // removeAllViewsInLayout drops the children without requesting a layout; the addView
            // calls below do request one.
            removeAllViewsInLayout();
        }
        LAST_SELECT_INDEX = 0;
        for (int i = 0; i < size; i++) {
            addIndicator();
        }
        // A size of 0 leaves the row empty and skips select, which would otherwise index a missing
        // child.
        if (getChildCount() != 0) {
            select(0);
        }
    }

    /**
     * index must be below getChildCount(). LAST_SELECT_INDEX is reset to 0 whenever the row is
     * rebuilt.
     */
    public void select(int index) {
        ((ImageView)getChildAt(LAST_SELECT_INDEX)).setImageResource(INDICATOR_NORMAL_RES);
        ((ImageView)getChildAt(LAST_SELECT_INDEX)).clearColorFilter();
        ((ImageView)getChildAt(index)).setImageResource(INDICATOR_SELECTED_RES);
        // Only the selected dot takes the tint, so it stands apart from the normal ones.
        ((ImageView)getChildAt(index)).setColorFilter(indicatorTint);
        // Recorded last so the next call can reset this dot. If index equals the old value, the
        // dot is reset and then reselected, so it ends selected.
        LAST_SELECT_INDEX = index;
    }

    private void addIndicator() {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(INDICATOR_NORMAL_RES);
        addView(imageView);
        // addView has already given the child LinearLayout params, so the cast holds, and the new
        // margins apply on the next layout pass. A 1dp margin on each side puts 2dp between
        // neighbouring dots.
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
    }
}
