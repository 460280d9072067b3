package app;

import art.i8.wanka.R;

/**
 * The image shown while a picture loads, when it fails, or when there is none.
 */
public final class Placeholders {
    /**
     * One drawable serves for loading, failure and a missing picture alike.
     */
    public static final int placeholder = R.drawable.image_placeholder;

    private Placeholders() {
    }
}
