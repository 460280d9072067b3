package app.main;

import art.i8.wanka.R;

/**
 * Dimension resource ids read by app.util.LayoutDimens (R.dimen).
 */
public final class AppConfig {

    /**
     * These are R.dimen ids, not pixel sizes; resolve them through Resources.
     */
    public static final int baseSizeRes = R.dimen.ui_base_size;

    public static final int smallSizeRes = R.dimen.ui_small_size;

    public static final int mediumSizeRes = R.dimen.ui_medium_size;

    public static final int largeSizeRes = R.dimen.ui_large_size;

    public static final int ratioRes = R.dimen.ui_dim_ratio;
}
