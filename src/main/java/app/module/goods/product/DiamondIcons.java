package app.module.goods.product;

import art.i8.wanka.R;

/**
 * 钻石类型图标：金钻、红钻、蓝钻。
 */
public final class DiamondIcons {

    public static final int goldIcon = R.mipmap.ic_diamond_gold_icon;

    public static final int redIcon = R.mipmap.ic_diamond_red_icon;

    public static final int blueIcon = R.mipmap.ic_diamond_blue_icon;

    /**
     * No instances; each constant is an R.mipmap id.
     */
    private DiamondIcons() {
    }
}
