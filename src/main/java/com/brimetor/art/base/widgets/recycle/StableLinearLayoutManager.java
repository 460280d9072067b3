/*
 * A LinearLayoutManager that catches exceptions from vertical scrolling and from child layout
 * instead of letting them reach RecyclerView.
 */
package com.brimetor.art.base.widgets.recycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LogTool;

public class StableLinearLayoutManager extends LinearLayoutManager {

    public StableLinearLayoutManager(Context context) {
        super(context);
    }

    public StableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public StableLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Stays 0 when the superclass throws, so a failed scroll reports that no distance was
        // consumed.
        int scrolled = 0;
        try {
            scrolled = super.scrollVerticallyBy(dx, recycler, state);
        } catch (Exception e) {
            // scroll errors are ignored
        }
        return scrolled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Unlike scroll failures, layout failures are logged and their stack trace printed,
            // after which the method returns normally.
            LogTool.logMessage("-->" + e.toString());
            e.printStackTrace();

        }
    }

}
