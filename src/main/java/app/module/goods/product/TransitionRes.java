package app.module.goods.product;

import art.i8.wanka.R;

/**
 * 筛选弹窗的过渡动画。
 */
public final class TransitionRes {

    /**
     * A transition resource id, inflated with TransitionInflater rather than loaded as an
     * animation.
     */
    public static final int defaultTransition = R.transition.product_popup_enter;

    private TransitionRes() {
    }
}
