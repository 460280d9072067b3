/*
 * Exposes resource ids as static final int fields of one final class. It holds three string ids, a
 * placeholder id and a set of view ids, each copied from the R.id field of the same name. The
 * class holds only these constants and no methods.
 */
package app.res;

import art.i8.wanka.R;

public final class ResIds {

    /**
     * primaryResId, secondaryResId and tertiaryResId are blank finals set in the static block
     * below, so they are not compile-time constants. Callers read them from this class when it
     * initializes instead of having the values inlined when compiled.
     */
    public static final int primaryResId;

    public static final int secondaryResId;

    public static final int tertiaryResId;

    /**
     * The placeholder KeyLoader swaps tokens through: the tertiary string.
     */
    public static final int placeholderResId = R.string.char_space_offset_2;

    static {
        // tertiaryResId and placeholderResId both resolve to R.string.char_space_offset_2, so the
        // two fields always hold the same id.
        primaryResId = R.string.line_break_strategy_1;
        secondaryResId = R.string.line_break_strategy_2;
        tertiaryResId = R.string.char_space_offset_2;
    }

    // View ids by name (R.id).

    public static final int ACTION_VIEW = R.id.ACTION_VIEW;

    /**
     * From here on, each field is initialized straight from the R.id field of the same name. Their
     * numbers come from the generated R class, so they can change whenever the resources change.
     */
    public static final int BACKGROUND_LAYOUT = R.id.BACKGROUND_LAYOUT;

    public static final int BADGE_VIEW = R.id.BADGE_VIEW;

    public static final int CANCEL_BUTTON = R.id.CANCEL_BUTTON;

    public static final int CANCEL_LINK = R.id.CANCEL_LINK;

    public static final int CHANNEL_ICON_VIEW = R.id.CHANNEL_ICON_VIEW;

    public static final int CHECK_VIEW = R.id.CHECK_VIEW;

    public static final int CLOSE_BUTTON = R.id.CLOSE_BUTTON;

    public static final int CONFIRM_BUTTON = R.id.CONFIRM_BUTTON;

    public static final int CONTAINER_LAYOUT = R.id.CONTAINER_LAYOUT;

    public static final int DESC_VIEW = R.id.DESC_VIEW;

    public static final int FEE_AMOUNT = R.id.FEE_AMOUNT;

    public static final int FEE_TEXT = R.id.FEE_TEXT;

    public static final int ICON_VIEW = R.id.ICON_VIEW;

    public static final int MESSAGE_TEXT = R.id.MESSAGE_TEXT;

    public static final int OVERLAY = R.id.OVERLAY;

    public static final int PRICE_TEXT = R.id.PRICE_TEXT;

    public static final int PSD_INPUT_VIEW = R.id.PSD_INPUT_VIEW;

    public static final int SECONDARY_TEXT = R.id.SECONDARY_TEXT;

    public static final int SELECT_VIEW = R.id.SELECT_VIEW;

    public static final int TITLE_TEXT = R.id.TITLE_TEXT;

    public static final int TITLE_VIEW = R.id.TITLE_VIEW;

    public static final int UNBIND_ACTION_VIEW = R.id.UNBIND_ACTION_VIEW;

    public static final int WALLET_NAME_VIEW = R.id.WALLET_NAME_VIEW;

    /**
     * These names mix camelCase and snake_case exactly as in R.id, and each must match an existing
     * id name or the class will not compile.
     */
    public static final int actionIcon = R.id.actionIcon;

    public static final int bottomDivider = R.id.bottomDivider;

    public static final int topDivider = R.id.topDivider;

    public static final int contentFrame = R.id.contentFrame;

    public static final int controlBar = R.id.controlBar;

    public static final int error_view = R.id.error_view;

    public static final int infoDescriptionText = R.id.infoDescriptionText;

    public static final int infoStatusText = R.id.infoStatusText;

    public static final int infoTimeText = R.id.infoTimeText;

    public static final int infoTitleText = R.id.infoTitleText;

    public static final int iv_action = R.id.iv_action;

    public static final int iv_back = R.id.iv_back;

    public static final int iv_close = R.id.iv_close;

    public static final int iv_share = R.id.iv_share;

    public static final int largeImageView = R.id.largeImageView;

    public static final int minus_button = R.id.minus_button;

    public static final int number_edit_text = R.id.number_edit_text;

    public static final int overlayFrame = R.id.overlayFrame;

    public static final int photoSubtitleText = R.id.photoSubtitleText;

    public static final int photoTitleText = R.id.photoTitleText;

    public static final int photoView = R.id.photoView;

    public static final int placeholderView = R.id.placeholderView;

    public static final int plus_button = R.id.plus_button;

    public static final int progressView = R.id.progressView;

    public static final int progress_bar = R.id.progress_bar;

    public static final int refresh_header = R.id.refresh_header;

    public static final int refresh_layout = R.id.refresh_layout;

    public static final int seekBar = R.id.seekBar;

    public static final int thumbnailView = R.id.thumbnailView;

    public static final int tip_view = R.id.tip_view;

    public static final int title_bar_top = R.id.title_bar_top;

    public static final int title_container = R.id.title_container;

    public static final int title_panel = R.id.title_panel;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbar_layout = R.id.toolbar_layout;

    public static final int tv_subtitle = R.id.tv_subtitle;

    public static final int tv_title = R.id.tv_title;

    public static final int viewPager = R.id.viewPager;

    public static final int web_view = R.id.web_view;

    public static final int web_wrapper = R.id.web_wrapper;
}
