/*
 * Global mutable flags and storage paths shared across the app. App overwrites flavor,
 * productBuild and featureEnabled at startup. The directory paths are built once, when this class
 * first loads.
 */
package app.settings;

import android.os.Environment;

public final class Settings {
    public static boolean offlineMode;
    public static boolean productBuild = true;
    public static String flavor = "product";

    public static final String storageRoot = Environment.getExternalStorageDirectory().getPath() + "/appvault";
    public static final String audioDir = storageRoot + "/Audio/";
    public static final String documentsDir = storageRoot + "/Documents/";
    public static final String imagesDir = storageRoot + "/Images/";
    public static final String videoDir = storageRoot + "/Video/";


    public static boolean featureEnabled = false;
}
