/*
 * Loads four typefaces from the app's assets on first request and caches each one in a static
 * field, so all later callers share one instance per font. Every getter is synchronized on the
 * class, so two first calls made at once still create a font only once.
 */
package app.ui.common;

import android.graphics.Typeface;

import app.main.App;

public final class FontLoader {

    /**
     * Stays null until its getter first runs, so reading a field directly can yield null.
     */
    public static volatile Typeface 	titleFont;
    public static volatile Typeface 	mediumFont;
    public static volatile Typeface	scBoldFont;
    public static volatile Typeface  	blackFont;

    public synchronized static  Typeface  getTitleFont() {
        if(titleFont == null)
            titleFont = Typeface.createFromAsset(App.getInstance().getAssets(), "font/YouSheBiaoTiHei-2.ttf");

        return titleFont;
    }

    public synchronized static  Typeface  getMediumFont(){
        if(mediumFont == null)
            mediumFont = Typeface.createFromAsset(App.getInstance().getAssets(), "font/HarmonyOS_Sans_Medium.ttf");

        return mediumFont;
    }

    public synchronized static  Typeface  getScBoldFont(){
        if(scBoldFont == null)
            scBoldFont = Typeface.createFromAsset(App.getInstance().getAssets(), "font/HarmonyOS_Sans_SC_Bold.ttf");

        return scBoldFont;
    }

    public synchronized static  Typeface  getBlackFont(){
        if(blackFont == null)
            blackFont = Typeface.createFromAsset(App.getInstance().getAssets(), "font/HarmonyOS_Sans_Black.ttf");

        return blackFont;
    }

    /** The medium font, under the name the order pages use. */
    public static Typeface getTypeface() {
        return getMediumFont();
    }
}
