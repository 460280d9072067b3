/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.res.ids;

public final class MiscResIds {
    public static final int bannerResId = 2131493196;
    public static final int dividerResId = 2131493280;
}
