package app.product;

import art.i8.wanka.R;

/**
 * 展开/收起箭头。
 */
public final class Icons {

    /**
     * Same drawables as ResDrawable.icon_arrow_down and icon_arrow_up; changing one pair leaves
     * the other as it is.
     */
    public static final int arrowDown = R.drawable.product_icon_arrow_down;

    public static final int arrowUp = R.drawable.product_icon_arrow_up;

    private Icons() {
    }
}
