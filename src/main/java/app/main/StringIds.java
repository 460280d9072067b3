package app.main;

/**
 * Holds four fixed int resource ids, named only by their order.
 */
public final class StringIds {
    public static final int stringFirst = 2131886324;

    public static final int stringSecond = 2131886335;

    public static final int stringThird = 2131886380;

    public static final int stringFourth = 2131886433;
}
