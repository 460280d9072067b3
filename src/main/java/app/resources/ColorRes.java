package app.resources;

import art.i8.wanka.R;

/**
 * Colour resource ids (R.color).
 */
public final class ColorRes {

    /**
     * Names drop the ui_ prefix of the colour resource, so TEXT_NORMAL is ui_text_normal. These
     * are ids; read the colour through a Context, for example ContextCompat.getColor.
     */
    public static final int DIALOG_BACKGROUND = R.color.ui_dialog_background;

    public static final int TEXT_NORMAL = R.color.ui_text_normal;

    public static final int TEXT_HIGHLIGHT = R.color.ui_text_highlight;

    public static final int TEXT_SELECTED = R.color.ui_text_selected;

    public static final int colorBackground = R.color.ui_color_background;

    public static final int colorStroke = R.color.ui_color_stroke;

    public static final int colorSheet = R.color.ui_color_sheet;

    public static final int colorSelected = R.color.ui_color_selected;

    public static final int colorUnselected = R.color.ui_color_unselected;

    public static final int colorTextBlack = R.color.ui_color_text_black;

    public static final int default_shadow = R.color.ui_default_shadow;
}
