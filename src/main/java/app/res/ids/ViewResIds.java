/*
 * Re-exports four view identifiers from the generated R class under other constant names.
 */
package app.res.ids;

import art.i8.wanka.R;

public final class ViewResIds {
    public static final int tipResId = R.id.tv_tip;
    public static final int buttonResId = R.id.btn_left;
    public static final int cancelResId = R.id.btn_right;
    public static final int confirmResId = R.id.btn_middle;
}
