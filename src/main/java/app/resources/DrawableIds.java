/*
 * Gathers drawable resource ids under short names: one literal value, two avatar images, fail,
 * pending and success icons, and checked and unchecked icons, all taken from R.drawable except the
 * literal.
 */
package app.resources;

import art.i8.wanka.R;

public final class DrawableIds {
  public static final int resourceId=2131230721;

  public static final int avatarFirst = R.drawable.ui_avatar_first;
  public static final int avatarSecond = R.drawable.ui_avatar_second;
  public static final int failIcon = R.drawable.ui_cert_fail;
  public static final int pendingIcon = R.drawable.ui_cert_pending;
  public static final int successIcon = R.drawable.ui_cert_success;
  public static final int ic_checked = R.drawable.ic_checked;
  public static final int ic_unchecked = R.drawable.ic_unchecked;
};
