package app.resources;

import art.i8.wanka.R;

/**
 * Styleable arrays and their attribute indices (R.styleable).
 */
public final class Styleables {

    /**
     * Each ShadowLayout_ index is a position in this array. Read attributes from a TypedArray
     * obtained with this same array, or the indices point at the wrong attributes.
     */
    public static final int[] ShadowLayout = R.styleable.ShadowLayout;

    public static final int ShadowLayout_shadowLeft = R.styleable.ShadowLayout_shadowLeft;

    public static final int ShadowLayout_shadowRight = R.styleable.ShadowLayout_shadowRight;

    public static final int ShadowLayout_shadowTop = R.styleable.ShadowLayout_shadowTop;

    public static final int ShadowLayout_shadowBottom = R.styleable.ShadowLayout_shadowBottom;

    public static final int ShadowLayout_cornerRadius = R.styleable.ShadowLayout_cornerRadius;

    public static final int ShadowLayout_shadowBlur = R.styleable.ShadowLayout_shadowBlur;

    public static final int ShadowLayout_shadowDx = R.styleable.ShadowLayout_shadowDx;

    public static final int ShadowLayout_shadowDy = R.styleable.ShadowLayout_shadowDy;

    public static final int ShadowLayout_shadowColor = R.styleable.ShadowLayout_shadowColor;

    /**
     * ratioBaseAxis and ratio index this array, not ShadowLayout.
     */
    public static final int[] ConstraintRatioRelativeLayout = R.styleable.ConstraintRatioRelativeLayout;

    public static final int ConstraintRatioRelativeLayout_ratioBaseAxis = R.styleable.ConstraintRatioRelativeLayout_ratioBaseAxis;

    public static final int ConstraintRatioRelativeLayout_ratio = R.styleable.ConstraintRatioRelativeLayout_ratio;
}
