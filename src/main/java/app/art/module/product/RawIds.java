package app.art.module.product;

import art.i8.wanka.R;

/**
 * 合成成功动画（Lottie）。
 */
public final class RawIds {

    /**
     * Raw Lottie file; renaming the resource means changing this line.
     */
    public static final int synthesis_success = R.raw.product_synthesis_success;

    private RawIds() {
    }
}
