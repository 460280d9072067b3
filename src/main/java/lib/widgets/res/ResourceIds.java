package lib.widgets.res;

import art.i8.wanka.R;

/**
 * Drawables of the shared edit widgets.
 */
public final class ResourceIds {
    /**
     * Drawable shown as the clear button of the edit widgets.
     */
    public static final int clearIcon = R.drawable.base_ic_edit_clear;

    private ResourceIds() {
    }
}
