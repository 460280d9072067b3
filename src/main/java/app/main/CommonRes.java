package app.main;

import art.i8.wanka.R;

/**
 * Drawable resource ids shared by the image loaders (R.drawable).
 */
public final class CommonRes {

    /**
     * A drawable id, not a Drawable; load it through Resources.
     */
    public static final int error_res = R.drawable.ui_error_res;
}
