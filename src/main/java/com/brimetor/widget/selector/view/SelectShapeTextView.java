package com.brimetor.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.selector.shape.SelectShapeHelper;

public class SelectShapeTextView extends AppCompatTextView {

    /**
     * The shape attributes are read from XML after the AppCompat text setup. This is the only
     * constructor.
     */
    public SelectShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SelectShapeHelper.apply(context, attrs, this);
    }

}
