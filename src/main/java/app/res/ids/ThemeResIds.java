/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.res.ids;

public final class ThemeResIds {
    public static final int titleResId = 2131100176;
}
