package lib.art.module.product;

import art.i8.wanka.R;

/**
 * 排序箭头：未排序、升序、降序。
 */
public final class SortIcons {

    /**
     * Drawable ids for the three sort states, as plain ints.
     */
    public static final int NONE = R.drawable.product_ic_sort_none;

    public static final int UP = R.drawable.icon_sort_up;

    public static final int DOWN = R.drawable.icon_sort_down;

    private SortIcons() {
    }
}
