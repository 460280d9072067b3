/*
 * A ConstraintLayout styled by StyleApplier from its attribute set after the superclass reads its
 * own; only the two-argument constructor exists.
 */
package com.brimetor.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.style.StyleApplier;

public class SelectShapeConstraintLayout extends ConstraintLayout {

    public SelectShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        StyleApplier.applyStyleFromAttrs(context, attrs, this);
    }

}
