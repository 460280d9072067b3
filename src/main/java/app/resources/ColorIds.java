/*
 * Color resource ids: one literal value plus enabled and disabled text colors from R.
 */
package app.resources;

import art.i8.wanka.R;

public final class ColorIds {
  public static final int resourceId=2131886883;

  public static final int textEnabled = R.color.ui_text_enabled;
  public static final int textDisabled = R.color.ui_text_disabled;
};
