/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.res.ids.style;

public final class ShadowResIds {
    public static final int loadingResId = 2131165412;
}
