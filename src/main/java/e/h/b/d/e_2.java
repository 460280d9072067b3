package e.h.b.d;

import art.i8.wanka.R;

/**
 * 订单状态与稀有度筛选用的图标（R.drawable 的别名，沿用枚举里的短名）：a–e 为 N、R、SR、SSR、UR 稀有度，v、w、x 为失败、成功、处理中。
 */
public final class e_2 {

    /**
     * Each constant is the same drawable id as its counterpart in Drawables, so either name works.
     */
    public static final int a = R.drawable.product_ic_rarity_n;

    public static final int b = R.drawable.product_ic_rarity_r;

    public static final int c = R.drawable.product_ic_rarity_sr;

    public static final int d = R.drawable.product_ic_rarity_ssr;

    public static final int e = R.drawable.product_ic_rarity_ur;

    public static final int v = R.drawable.product_ic_settlement_failure;

    public static final int w = R.drawable.product_ic_settlement_success;

    public static final int x = R.drawable.product_ic_settlement_ing;

    private e_2() {
    }
}
