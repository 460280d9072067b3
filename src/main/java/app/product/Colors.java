package app.product;

import art.i8.wanka.R;

/**
 * 商品模块用到的颜色（R.color 的别名）。
 */
public final class Colors {

    public static final int COLOR_ACCENT = R.color.product_color_accent;

    public static final int COLOR_NEUTRAL = R.color.product_color_neutral;

    public static final int COLOR_TAB_NORMAL = R.color.product_color_tab_normal;

    public static final int COLOR_TAB_SELECTED = R.color.product_color_tab_selected;

    public static final int COLOR_TAB_SUB = R.color.product_color_tab_sub;

    public static final int HINT_NORMAL = R.color.product_hint_normal;

    public static final int HINT_WARNING = R.color.product_hint_warning;

    public static final int TEXT_DISABLED = R.color.product_text_disabled;

    /**
     * TEXT_NORMAL, textNormal and text_normal all alias product_text_normal, so one resource
     * change affects all three.
     */
    public static final int TEXT_NORMAL = R.color.product_text_normal;

    /**
     * TEXT_SELECTED and textSelected both alias product_text_selected.
     */
    public static final int TEXT_SELECTED = R.color.product_text_selected;

    public static final int action_text = R.color.product_action_text;

    public static final int album_rectangle_text = R.color.product_album_rectangle_text;

    public static final int black_333333 = R.color.product_black_333333;

    /**
     * Not product-prefixed: this resource is shared outside this module, and editing it changes
     * other screens.
     */
    public static final int cardBackground = R.color.cardBackground;

    public static final int colorGrey = R.color.product_color_grey;

    public static final int complaint_link = R.color.product_complaint_link;

    public static final int discountHint = R.color.product_discount_hint;

    public static final int filterTextNormal = R.color.product_filter_text_normal;

    public static final int filterTextSelected = R.color.product_filter_text_selected;

    public static final int item_tx_price = R.color.product_item_tx_price;

    public static final int labelText = R.color.product_label_text;

    public static final int menuBackground = R.color.product_menu_background;

    public static final int menu_text_normal = R.color.product_menu_text_normal;

    public static final int menu_text_selected = R.color.product_menu_text_selected;

    public static final int noteText = R.color.product_note_text;

    public static final int number_normal_text = R.color.product_number_normal_text;

    public static final int number_selected_text = R.color.product_number_selected_text;

    public static final int oldFeeText = R.color.product_old_fee_text;

    public static final int rowLabel = R.color.product_row_label;

    public static final int rowValue = R.color.product_row_value;

    /**
     * The even and odd row backgrounds are separate resources, so stripes appear only while the
     * two differ.
     */
    public static final int row_even_background = R.color.product_row_even_background;

    public static final int row_odd_background = R.color.product_row_odd_background;

    public static final int searchResultContentBg = R.color.product_search_result_content_bg;

    public static final int searchResultDividerBg = R.color.product_search_result_divider_bg;

    public static final int searchResultIssueBg = R.color.product_search_result_issue_bg;

    public static final int strikeRate = R.color.product_strike_rate;

    public static final int subPriceColor = R.color.product_sub_price_color;

    public static final int textFallback = R.color.product_text_fallback;

    public static final int textMuted = R.color.product_text_muted;

    public static final int textNormal = R.color.product_text_normal;

    public static final int textPoints = R.color.product_text_points;

    public static final int textPrimary = R.color.product_text_primary;

    /**
     * textSecondary and text_secondary both alias product_text_secondary.
     */
    public static final int textSecondary = R.color.product_text_secondary;

    public static final int textSelected = R.color.product_text_selected;

    public static final int text_gray = R.color.product_text_gray;

    public static final int text_highlight = R.color.product_text_highlight;

    public static final int text_normal = R.color.product_text_normal;

    public static final int text_secondary = R.color.product_text_secondary;

    public static final int title_bar_background = R.color.product_title_bar_background;

    public static final int total_number_text = R.color.product_total_number_text;

    public static final int valueText = R.color.product_value_text;

    /**
     * Holds constants only; never instantiated.
     */
    private Colors() {
    }
}
