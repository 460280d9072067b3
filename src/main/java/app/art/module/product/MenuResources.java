package app.art.module.product;

import art.i8.wanka.R;

/**
 * 弹出菜单的图标。
 */
public final class MenuResources {

    /**
     * Aliases of R.drawable ids; renaming a drawable means changing the line here.
     */
    public static final int ic_menu_item = R.drawable.product_ic_menu_item;

    public static final int ic_menu_arrow_open = R.drawable.product_ic_arrow_expanded;

    public static final int ic_menu_arrow_closed = R.drawable.product_ic_arrow_collapsed;

    private MenuResources() {
    }
}
