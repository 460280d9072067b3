package lib.app.product.res;

import art.i8.wanka.R;

/**
 * 稀有度标、结算状态图标、分类编辑/删除图标。
 */
public final class Drawables {

    /**
     * These are plain int copies of R.drawable ids. The rarity and settlement ones match e_2's
     * fields but are set separately.
     */
    public static final int DELETE = R.drawable.product_ic_delete;

    public static final int EDIT = R.drawable.product_ic_edit;

    public static final int ICON_RARITY_N = R.drawable.product_ic_rarity_n;

    public static final int ICON_RARITY_R = R.drawable.product_ic_rarity_r;

    public static final int ICON_RARITY_SR = R.drawable.product_ic_rarity_sr;

    public static final int ICON_RARITY_SSR = R.drawable.product_ic_rarity_ssr;

    public static final int ICON_RARITY_UR = R.drawable.product_ic_rarity_ur;

    public static final int ICON_SETTLEMENT_FAILURE = R.drawable.product_ic_settlement_failure;

    public static final int ICON_SETTLEMENT_ING = R.drawable.product_ic_settlement_ing;

    public static final int ICON_SETTLEMENT_SUCCESS = R.drawable.product_ic_settlement_success;

    public static final int ic_action = R.drawable.product_ic_action;

    private Drawables() {
    }
}
