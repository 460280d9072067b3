package lib.widgets.res;

import art.i8.wanka.R;

/**
 * ClearEditText's styleable (res/values/base_attrs.xml).
 */
public final class Styleable {
    /**
     * The index constants below point into this array, so attributes must be obtained with this
     * array for them to match.
     */
    public static final int[] clearEditText = R.styleable.ClearEditText;
    public static final int clearEditTextIconWidth = R.styleable.ClearEditText_clearIconWidth;
    public static final int clearEditTextIconHeight = R.styleable.ClearEditText_clearIconHeight;
    public static final int clearEditTextAlignTop = R.styleable.ClearEditText_clearIconAlignTop;

    private Styleable() {
    }
}
