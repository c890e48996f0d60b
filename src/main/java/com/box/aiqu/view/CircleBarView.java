/*
 * A plain View with only the two standard constructors; it draws nothing beyond what View itself
 * draws, such as its background.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round download-progress view of the game rows (R.id.btn_download); the adapters only look
 * it up.
 */
public class CircleBarView extends View {

    public CircleBarView(Context context) {
        super(context);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
