package app.platform.sdk.res;

import art.i8.wanka.R;

/**
 * Pay-type icons, aliased from R.
 */
public final class PayTypeRes {
    /**
     * Each value is the generated R.drawable id, not a fixed number, so store the name rather than
     * the value.
     */
    public static final int wx_pay = R.drawable.ic_pay_type_wx;
    public static final int ali_pay = R.drawable.ic_pay_type_ali;
    public static final int sand_pay = R.drawable.ic_pay_type_sand;
    public static final int quick_pay = R.drawable.ic_pay_type_quick;
    public static final int wallet_pay = R.drawable.ic_pay_type_wallet;
}
