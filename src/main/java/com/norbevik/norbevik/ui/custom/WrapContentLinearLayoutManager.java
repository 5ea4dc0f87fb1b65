/*
 * Lays out a RecyclerView as LinearLayoutManager does. An IndexOutOfBoundsException thrown during
 * a layout pass is logged, and that pass is dropped instead of reaching the app.
 */
package com.norbevik.norbevik.ui.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norbevik.norbevik.utlis.DebugLog;

/**
 * A LinearLayoutManager that skips a layout pass when the list changed under it (the list is
 * cleared before its adapter is told), instead of crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only the exception message is logged, not the stack trace.
            DebugLog.logMessage(e.getMessage());
        }
    }
}
