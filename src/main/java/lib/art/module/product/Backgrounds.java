package lib.art.module.product;

import art.i8.wanka.R;

/**
 * 卡片与标签底。
 */
public final class Backgrounds {

    /**
     * Drawable ids for the card and tag backgrounds, as plain ints.
     */
    public static final int bg_card = R.drawable.product_bg_card;

    public static final int buddy_tag_tip_bg = R.drawable.product_bg_buddy_tag;

    private Backgrounds() {
    }
}
