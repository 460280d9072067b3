/*
 * A RelativeLayout styled by StyleApplier from its attribute set after the superclass reads its
 * own; only the two-argument constructor exists.
 */
package com.brimetor.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import view.style.StyleApplier;

public class SelectShapeRelativeLayout extends RelativeLayout {

    public SelectShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        StyleApplier.applyStyleFromAttrs(context, attrs, this);
    }

}
