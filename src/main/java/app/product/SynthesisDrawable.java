package app.product;

import art.i8.wanka.R;

/**
 * 合成藏品的状态图标。
 */
public final class SynthesisDrawable {

    /**
     * One drawable per synthesis state; both ids are R.drawable aliases.
     */
    public static final int ic_synthesis_locked = R.drawable.product_ic_synthesis_locked;

    public static final int ic_synthesizing = R.drawable.product_ic_synthesizing;

    private SynthesisDrawable() {
    }
}
