package com.view.libs.widgets.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel number picker of the date / time dialogs (the platform NumberPicker).
 */
public class NumberPicker extends android.widget.NumberPicker {

    /**
     * Adds nothing to the platform widget; the constructors only pass through so layouts can name
     * this class.
     */
    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
