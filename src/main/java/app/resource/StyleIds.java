/*
 * Holds one int literal constant, defaultStyle, for callers to reference.
 */
package app.resource;

/**
 * 样式ID常量
 */
public final class StyleIds {

    public static final int defaultStyle = 2131886433;
}
