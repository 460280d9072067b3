package app.art.modules.product;

import art.i8.wanka.R;

/**
 * 合成页的图片占位。
 */
public final class ExtraDrawables {

    /**
     * Alias of R.drawable; it follows the resource when the name changes.
     */
    public static final int synthesisPlaceholder = R.drawable.product_image_placeholder;

    private ExtraDrawables() {
    }
}
