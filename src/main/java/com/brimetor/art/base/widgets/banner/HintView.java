package com.brimetor.art.base.widgets.banner;

/**
 * The page indicator of a RollPagerView.
 */
public interface HintView {
    /** Builds the indicator for length pages. */
    void initView(int length, int gravity);

    /** Marks page current as the shown one. */
    void setCurrent(int current);
}
