/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.res.ids;

public final class LayoutResIds {
    public static final int labelResId = 2131165417;
}
