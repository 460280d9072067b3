package shared.app.main.product;

import art.i8.wanka.R;

/**
 * 筛选菜单的选中标记和排序箭头。
 */
public final class ResourceIds {

    /**
     * Marks the selected entry of the filter menu.
     */
    public static final int ic_menu_checked = R.drawable.product_ic_filter_selected;

    /**
     * The sort arrow comes in two variants, collapsed and expanded, chosen by the menu's state.
     */
    public static final int ic_sort_arrow_collapsed = R.drawable.product_ic_arrow_collapsed;

    public static final int ic_sort_arrow_expanded = R.drawable.product_ic_arrow_expanded;

    private ResourceIds() {
    }
}
