package app.main;

import art.i8.wanka.R;

/**
 * Dialog style resource ids (R.style).
 */
public final class StyleIds {

    /**
     * Style ids, passed where a dialog or window style is expected.
     */
    public static final int AnimBottom = R.style.UiAnimBottom;

    public static final int AlphaTransparent = R.style.UiAlphaTransparent;
}
