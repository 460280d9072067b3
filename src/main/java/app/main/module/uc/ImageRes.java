package app.main.module.uc;

import art.i8.wanka.R;

/**
 * User-centre images, aliased from R.
 */
public final class ImageRes {
    /**
     * Drawable ids for the on and off looks of a toggle.
     */
    public static final int toggleOn = R.drawable.uc_toggle_on;
    public static final int toggleOff = R.drawable.uc_toggle_off;
}
