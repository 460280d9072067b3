package com.brimetor.art.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The empty view that stands where the transparent status bar draws, in a vertical LinearLayout.
 * Screens size it with plain ViewGroup.LayoutParams (full width, status bar height); it keeps them
 * as the LinearLayout params its parent measures with.
 */
public class StatusBarSpace extends View {

    public StatusBarSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The parent LinearLayout measures with its own params type; the copy keeps width and
        // height, with weight 0. params must not be null.
        super.setLayoutParams(params instanceof LinearLayout.LayoutParams ? params : new LinearLayout.LayoutParams(params));
    }
}
