package modules.app.feature.product;

import art.i8.wanka.R;

/**
 * 订单确认页的行尾图标：箭头、复制。
 */
public final class ResMipmap {

    /**
     * Both icons are drawable resources, though the class name says mipmap.
     */
    public static final int iconArrow = R.drawable.product_ic_arrow_right;

    public static final int iconCopy = R.drawable.product_icon_copy;

    private ResMipmap() {
    }
}
