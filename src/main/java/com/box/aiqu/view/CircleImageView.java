/*
 * Adds nothing to ImageView. Only the XML constructor exists, so it can be created from layouts
 * but not from code with a Context alone.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Game icon of the rank podium (layout newgame_rank_top); pictures load into it as into an
 * ImageView.
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
