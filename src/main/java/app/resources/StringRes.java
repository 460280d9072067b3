package app.resources;

import art.i8.wanka.R;

/**
 * String resource ids (R.string).
 */
public final class StringRes {

    /**
     * Names drop the ui_ prefix of the string resource, so permission_granted is
     * ui_permission_granted. All values are ids, not text.
     */
    public static final int permission_granted = R.string.ui_permission_granted;

    public static final int PRICE_CONFIRM_FORMAT = R.string.ui_price_confirm_format;

    public static final int FEE_LABEL = R.string.ui_fee_label;

    public static final int MESSAGE_FORMAT = R.string.ui_message_format;

    public static final int titleAdd = R.string.ui_title_add;

    public static final int titleEdit = R.string.ui_title_edit;

    public static final int selectHint = R.string.ui_select_hint;

    public static final int addressFormat = R.string.ui_address_format;

    public static final int errorNameEmpty = R.string.ui_error_name_empty;

    public static final int errorPhoneEmpty = R.string.ui_error_phone_empty;

    public static final int errorPhoneInvalid = R.string.ui_error_phone_invalid;

    public static final int errorCityEmpty = R.string.ui_error_city_empty;

    public static final int errorDetailEmpty = R.string.ui_error_detail_empty;

    /**
     * Each weekday is its own id. Nothing here orders them, so any week order is set where they
     * are used.
     */
    public static final int sunday = R.string.ui_sunday;

    public static final int monday = R.string.ui_monday;

    public static final int tuesday = R.string.ui_tuesday;

    public static final int wednesday = R.string.ui_wednesday;

    public static final int thursday = R.string.ui_thursday;

    public static final int friday = R.string.ui_friday;

    public static final int saturday = R.string.ui_saturday;
}
