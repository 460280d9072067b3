package app.product;

import art.i8.wanka.R;

/**
 * 商品模块用到的图片（R.drawable 的别名）；k、t、u、D 是代码里沿用的短名：图片占位、不可买/可买按钮底、视频底。
 */
public final class ResDrawable {

    /**
     * Field names do not always follow the file names. Several names here point at one drawable,
     * so changing a single name moves only the screens that use it.
     */
    public static final int BG_SEARCH_INPUT = R.drawable.product_bg_search_input;

    public static final int BG_SEARCH_INPUT_TOP = R.drawable.product_bg_search_input_top;

    public static final int BG_SORT_PANEL = R.drawable.product_bg_sort_panel;

    public static final int BG_TAB_ALL_NORMAL = R.drawable.product_bg_tab_all_normal;

    public static final int BG_TAB_ALL_SELECTED = R.drawable.product_bg_tab_all_selected;

    public static final int BG_TAB_SALE_NORMAL = R.drawable.product_bg_tab_sale_normal;

    public static final int BG_TAB_SALE_SELECTED = R.drawable.product_bg_tab_sale_selected;

    public static final int BG_TAB_THIRD = R.drawable.product_bg_tab_third;

    /**
     * D points at product_video_background. No other name in this class shares that drawable.
     */
    public static final int D = R.drawable.product_video_background;

    /**
     * arrowCollapsed and arrowExpanded are different files from icon_arrow_down and icon_arrow_up
     * below.
     */
    public static final int arrowCollapsed = R.drawable.product_ic_arrow_collapsed;

    public static final int arrowExpanded = R.drawable.product_ic_arrow_expanded;

    /**
     * avatarPlaceholder, default_avatar and ic_default_avatar are one drawable,
     * product_default_avatar.
     */
    public static final int avatarPlaceholder = R.drawable.product_default_avatar;

    public static final int bg_action_button = R.drawable.product_bg_action_button;

    /**
     * Eight names in this class resolve to product_image_placeholder, from coverPlaceholder
     * through svg_lang_holder_template_bg.
     */
    public static final int coverPlaceholder = R.drawable.product_image_placeholder;

    public static final int defaultGoodsImage = R.drawable.product_image_placeholder;

    public static final int default_avatar = R.drawable.product_default_avatar;

    public static final int dotLarge = R.drawable.product_dot_large;

    public static final int dotSmall = R.drawable.product_dot_small;

    /**
     * emptyDataImage, emptyIcon and ic_no_data share ic_no_data. errorIcon, ic_no_network,
     * networkErrorIcon and networkErrorImage share ic_no_network.
     */
    public static final int emptyDataImage = R.drawable.ic_no_data;

    public static final int emptyIcon = R.drawable.ic_no_data;

    public static final int errorIcon = R.drawable.ic_no_network;

    public static final int f23_placeholder = R.drawable.product_image_placeholder;

    public static final int filterSelectedMark = R.drawable.product_ic_filter_selected;

    public static final int ic_back = R.drawable.product_ic_back;

    public static final int ic_back_scrolled = R.drawable.product_ic_back_scrolled;

    public static final int ic_blind_box_default = R.drawable.product_ic_blind_box_default;

    public static final int ic_default_avatar = R.drawable.product_default_avatar;

    public static final int ic_focused = R.drawable.product_ic_focused;

    public static final int ic_no_data = R.drawable.ic_no_data;

    public static final int ic_no_network = R.drawable.ic_no_network;

    public static final int ic_unfocus = R.drawable.product_ic_unfocus;

    public static final int ic_unfocus_scrolled = R.drawable.product_ic_unfocus_scrolled;

    public static final int icon_arrow_down = R.drawable.product_icon_arrow_down;

    public static final int icon_arrow_up = R.drawable.product_icon_arrow_up;

    public static final int icon_copy_black = R.drawable.product_icon_copy;

    public static final int icon_home_evaluate = R.drawable.product_icon_evaluate;

    public static final int icon_service = R.drawable.product_icon_service;

    public static final int icon_share_success = R.drawable.product_icon_share_success;

    public static final int icon_uncollected = R.drawable.product_icon_uncollected;

    public static final int imageErrorPlaceholder = R.drawable.product_image_error;

    public static final int imagePlaceholder = R.drawable.product_image_placeholder;

    /**
     * image_placeholder and placeholder are their own drawables, not product_image_placeholder
     * like imagePlaceholder and img_placeholder.
     */
    public static final int image_placeholder = R.drawable.image_placeholder;

    public static final int img_placeholder = R.drawable.product_image_placeholder;

    public static final int k = R.drawable.product_image_placeholder;

    public static final int networkErrorIcon = R.drawable.ic_no_network;

    public static final int networkErrorImage = R.drawable.ic_no_network;

    public static final int number_normal_background = R.drawable.product_bg_number_normal;

    public static final int number_selected_background = R.drawable.product_bg_number_selected;

    public static final int pelnoVelTagBackground = R.drawable.product_bg_blind_box_tag;

    public static final int placeholder = R.drawable.placeholder;

    public static final int productIconPlaceholder = R.drawable.product_image_placeholder;

    public static final int svg_lang_holder_template_bg = R.drawable.product_image_placeholder;

    /**
     * t and u are a pair: the disabled and enabled buy backgrounds.
     */
    public static final int t = R.drawable.product_bg_buy_disabled;

    public static final int u = R.drawable.product_bg_buy_enabled;

    private ResDrawable() {
    }
}
