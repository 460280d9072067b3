package app.resources;

import art.i8.wanka.R;

/**
 * Layout resource ids by the names the photo and pay views use (R.layout).
 */
public final class ViewTypes {

    /**
     * This is not LayoutIds.infoBar (info_bar); here infoBar is photo_info_bar.
     */
    public static final int infoBar = R.layout.photo_info_bar;

    public static final int photoItem = R.layout.photo_item;

    public static final int photoPager = R.layout.photo_pager;

    // pay dialogs and pay-channel rows (layouts written by uc)

    public static final int PSD_INPUT_LAYOUT = R.layout.pay_psd_input;

    /**
     * SALE_CONFIRM_LAYOUT and PRICE_CONFIRM_LAYOUT are separate files despite their similar names.
     */
    public static final int SALE_CONFIRM_LAYOUT = R.layout.pay_sale_confirm;

    public static final int PRICE_CONFIRM_LAYOUT = R.layout.pay_price_confirm;

    public static final int MESSAGE_LAYOUT = R.layout.pay_message_dialog;

    public static final int ALERT_LAYOUT = R.layout.pay_alert_dialog;

    /**
     * The bound and unbound channel rows are two files. Change both when the row design changes.
     */
    public static final int PAY_CHANNEL_BIND = R.layout.pay_channel_bind;

    public static final int PAY_CHANNEL_UNBIND = R.layout.pay_channel_unbind;

    // the web page container (written by shell)
    public static final int view_web_container = R.layout.view_web_container;

    // a row of the grid / action menus (written by shell)
    public static final int MENU_ITEM = R.layout.shell_menu_item;
    /** NumberInputEditText's content (base). */
    public static final int number_input_edit_text = R.layout.number_input_edit_text;
}
