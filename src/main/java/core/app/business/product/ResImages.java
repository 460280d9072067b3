package core.app.business.product;

import art.i8.wanka.R;

/**
 * 详情页的游戏入口浮标。
 */
public final class ResImages {

    /**
     * Holds the same id as R.drawable.product_ic_game_entry.
     */
    public static final int ic_game_entry = R.drawable.product_ic_game_entry;

    private ResImages() {
    }
}
