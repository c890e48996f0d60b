/*
 * ViewHolder that only adds a settable adapter reference, which stays null until
 * setRecyclerBaseAdapter is called.
 */
package com.box.aiqu.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the video list holders; keeps the adapter so a holder can refresh the list.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor does not set it, so whoever binds the holder must set it before
     * getRecyclerBaseAdapter is used.
     */
    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
