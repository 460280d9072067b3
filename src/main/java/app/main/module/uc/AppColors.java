package app.main.module.uc;

import art.i8.wanka.R;

/**
 * Login screen colours, aliased from R.
 */
public final class AppColors {
    /**
     * Colour resource ids, not ARGB values; resolve them before painting.
     */
    public static final int backgroundStartColor = R.color.uc_login_background_start;
    public static final int backgroundEndColor = R.color.uc_login_background_end;
    public static final int agreementLinkColor = R.color.uc_agreement_link;
    public static final int countDownTextColor = R.color.uc_count_down_text;
    public static final int sendCodeTextColor = R.color.uc_send_code_text;
}
