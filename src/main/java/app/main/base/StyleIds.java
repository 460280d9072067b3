package app.main.base;

import art.i8.wanka.R;

/**
 * EmptyErrorView's styleable and its attribute indices (R.styleable).
 */
public final class StyleIds {

    /**
     * The array to pass to obtainStyledAttributes; the constants below are indices into the
     * TypedArray it returns, not resource ids.
     */
    public static final int[] emptyErrorView = R.styleable.EmptyErrorView;

    public static final int messageTextColor = R.styleable.EmptyErrorView_messageTextColor;

    public static final int buttonTextColor = R.styleable.EmptyErrorView_buttonTextColor;

    public static final int buttonBackgroundColor = R.styleable.EmptyErrorView_buttonBackgroundColor;

    public static final int buttonBackground = R.styleable.EmptyErrorView_buttonBackground;

    public static final int backgroundColor = R.styleable.EmptyErrorView_backgroundColor;

    public static final int emptyTitle = R.styleable.EmptyErrorView_emptyTitle;

    public static final int messageText = R.styleable.EmptyErrorView_messageText;

    public static final int image = R.styleable.EmptyErrorView_image;

    public static final int icon = R.styleable.EmptyErrorView_icon;
}
