/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.res.ids.style;

public final class StyleResIds {
    public static final int emptyIconResId = 2131034605;
    public static final int emptyTextResId = 2131034613;
}
