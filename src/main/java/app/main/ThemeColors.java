package app.main;

import art.i8.wanka.R;

/**
 * Theme colour resource ids (R.color).
 */
public final class ThemeColors {

    /**
     * These are colour resource ids, not ARGB values; resolve them through Resources or
     * ContextCompat before painting.
     */
    public static final int defaultBackground = R.color.ui_default_background;

    public static final int defaultButtonText = R.color.ui_default_button_text;

    public static final int defaultMessageText = R.color.ui_default_message_text;

    /**
     * Each Start constant has a matching End constant, kept side by side so the two ends are easy
     * to change together.
     */
    public static final int primaryStart = R.color.ui_primary_start;

    public static final int primaryEnd = R.color.ui_primary_end;

    public static final int enabledStart = R.color.ui_enabled_start;

    public static final int enabledEnd = R.color.ui_enabled_end;

    public static final int disabledStart = R.color.ui_disabled_start;

    public static final int disabledEnd = R.color.ui_disabled_end;

    public static final int strokeColor = R.color.ui_stroke_color;

    public static final int strokeFill = R.color.ui_stroke_fill;

    public static final int footerBackground = R.color.ui_footer_background;

    public static final int footerText = R.color.ui_footer_text;

    public static final int gradientStart = R.color.ui_gradient_start;

    public static final int gradientEnd = R.color.ui_gradient_end;

    public static final int loadingBackground = R.color.ui_loading_background;
}
