/*
 * Holds a single integer resource identifier as a compile-time constant.
 */
package app.res.ids;

public final class MainResIds {
    public static final int iconResId = 2131034663;
}
