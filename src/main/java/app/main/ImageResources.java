package app.main;

import art.i8.wanka.R;

/**
 * Drawable resource ids of the list's empty and retry rows (R.drawable).
 */
public final class ImageResources {

    /**
     * Drawable ids; the caller resolves them, and they are not Drawables.
     */
    public static final int emptyState = R.drawable.ui_empty_state;

    public static final int retryState = R.drawable.ui_retry_state;
}
