package app.resources;

import art.i8.wanka.R;

/**
 * Drawable resource ids (R.drawable).
 */
public final class DrawableRes {

    /**
     * This is an id, not a Drawable; it matches R.drawable.refresh_progress_bg by name.
     */
    public static final int refresh_progress_bg = R.drawable.refresh_progress_bg;
}
