package app.art.module.uc;

import art.i8.wanka.R;

/**
 * User-centre colour resources, aliased from R.
 */
public final class ResColor {
    /**
     * Alias of R.color; it follows the resource when the name changes.
     */
    public static final int logout = R.color.uc_logout;
}
