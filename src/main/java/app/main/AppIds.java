package app.main;

/**
 * Holds one fixed int resource id, named for the app icon.
 */
public final class AppIds {
    public static final int appIconId                                = 2131755017;
}
