package app.res;

public final class ResIds {

    public static final int primaryResId;

    public static final int secondaryResId;

    public static final int tertiaryResId;

    static {
        primaryResId = R.string.line_break_strategy_1;
        secondaryResId = R.string.line_break_strategy_2;
        tertiaryResId = R.string.char_space_offset_2;
    }
}
