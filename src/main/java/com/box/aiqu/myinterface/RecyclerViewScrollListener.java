/*
 * Callback that receives a vertical scroll distance as dy.
 */
package com.box.aiqu.myinterface;

public interface RecyclerViewScrollListener {
    void onScroll(int dy);
}
