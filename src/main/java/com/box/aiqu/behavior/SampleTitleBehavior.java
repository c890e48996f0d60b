/*
 * Fades the child view in as a RecyclerView sibling moves toward it in a CoordinatorLayout.
 * layoutDependsOn makes any RecyclerView a dependency, so onDependentViewChanged runs each time
 * that view moves. The first call records the gap between the dependency's top and the child's
 * height as deltaY. Later calls set the alpha to 1 minus the current gap divided by deltaY. Nested
 * pre-scroll is only logged and then passed to the base class.
 */
package com.box.aiqu.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;

public class SampleTitleBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = "SampleTitleBehavior";

    public SampleTitleBehavior() {
    }

    public SampleTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 means "not yet measured": a first gap of exactly 0 leaves it at 0 and is measured again on
     * the next call.
     */
    private float deltaY;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (deltaY == 0) {
            deltaY = dependency.getY() - child.getHeight();
        }

        float y = dependency.getY() - child.getHeight();

        // Clamping at 0 caps the alpha at 1 once the dependency reaches the child. For example,
        // with deltaY 300 and a current gap of 150, progress is 0.5 and the alpha is 0.5.
        if (y < 0) {
            //0最小
            y = 0;
        }
        final float progress = y / deltaY;
        child.setAlpha(1 - progress);
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        Log.d(TAG, "dy = " + dy + "   dx = " + dx);
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any RecyclerView sibling counts as a dependency, not one with a particular id.
        return dependency instanceof RecyclerView;
    }
}
