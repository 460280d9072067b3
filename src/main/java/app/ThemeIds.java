/*
 * Maps theme names to int resource ids: four are fixed literals, while the last two reuse R.string
 * ids, so those two follow the generated string table.
 */
package app;

import art.i8.wanka.R;

public final class ThemeIds {
   public static final int themeDark                           = 2131821162;
   public static final int themeDarkActionBarOverlay           = 2131821163;
   public static final int themeDarkNoActionBar                = 2131821164;
   public static final int themeDefault                        = 2131821165;
   public static final int themeTranslucent                    = R.string.ui_theme_translucent;
   public static final int themeLight                          = R.string.ui_theme_light;
}
