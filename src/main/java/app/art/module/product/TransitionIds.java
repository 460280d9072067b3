package app.art.module.product;

import art.i8.wanka.R;

/**
 * 弹窗出现的过渡动画。
 */
public final class TransitionIds {

    /**
     * Transition resource; renaming the file means changing this line.
     */
    public static final int popup_enter = R.transition.product_popup_enter;

    private TransitionIds() {
    }
}
