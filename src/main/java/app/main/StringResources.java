package app.main;

import art.i8.wanka.R;

/**
 * String resource ids of the list's empty and retry rows (R.string).
 */
public final class StringResources {

    /**
     * String ids; resolve them with getString before showing them.
     */
    public static final int emptyHint = R.string.ui_empty_hint;

    public static final int retryHint = R.string.ui_retry_hint;
}
