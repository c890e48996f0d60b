/*
 * Adds nothing to LinearLayoutManager's defaults: vertical orientation, items laid out from the
 * start, built from a Context only.
 */
package com.box.aiqu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The project's LinearLayoutManager for its game lists.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
