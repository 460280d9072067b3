package app.main;

/**
 * Three fixed int attribute ids, named primary, primary dark and accent.
 */
public final class ThemeAttrs {
    public static final int attrPrimary                     = 2130772013;

    public static final int attrPrimaryDark                 = 2130772055;

    public static final int attrAccent                      = 2130772057;
}
