package com.lannero.drinkwaterreminder.adapter.menager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout for the home screen's entry list, whose data changes under it: a layout
 * pass that meets a position the adapter no longer has is skipped instead of crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    /** Without a context; the orientation as LinearLayoutManager takes it. */
    public WrapContentLinearLayoutManager(int orientation) {
        // reverseLayout is false, so items are laid out from the start edge.
        super(null, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
