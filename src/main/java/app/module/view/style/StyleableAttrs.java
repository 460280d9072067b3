package app.module.view.style;

import art.i8.wanka.R;

/**
 * The styleables StyleApplier reads (res/values/base_attrs.xml): the shape of a background
 * (SelectShape, also read from a style as the theme attributes), its pressed colours
 * (SelectShapePress), drawables per state (SelectShapeSelector), a compound button's drawables
 * (SelectShapeButton) and text colours per state (SelectShapeTextColor).
 */
public final class StyleableAttrs {
    /**
     * Both arrays are SelectShape, so the SelectShape indices fit a TypedArray from either one.
     */
    public static final int[] styleRootAttrs = R.styleable.SelectShape;
    public static final int[] themeAttrs = R.styleable.SelectShape;
    /**
     * Each array below goes with its own index constants; an index used on a TypedArray from a
     * different array reads the wrong attribute.
     */
    public static final int[] stateAttrs = R.styleable.SelectShapePress;
    public static final int[] selectorAttrs = R.styleable.SelectShapeSelector;
    public static final int[] buttonAttrs = R.styleable.SelectShapeButton;
    public static final int[] textColorAttrs = R.styleable.SelectShapeTextColor;

    // SelectShape
    public static final int shapeAttr = R.styleable.SelectShape_ss_shape;
    /**
     * The following indices apply only to a TypedArray obtained with SelectShape.
     */
    public static final int solidColorAttr = R.styleable.SelectShape_ss_solidColor;
    public static final int cornersRadiusAttr = R.styleable.SelectShape_ss_cornersRadius;
    public static final int cornersTopLeftAttr = R.styleable.SelectShape_ss_cornersTopLeftRadius;
    public static final int cornersTopRightAttr = R.styleable.SelectShape_ss_cornersTopRightRadius;
    public static final int cornersBottomLeftAttr = R.styleable.SelectShape_ss_cornersBottomLeftRadius;
    public static final int cornersBottomRightAttr = R.styleable.SelectShape_ss_cornersBottomRightRadius;
    public static final int strokeWidthAttr = R.styleable.SelectShape_ss_strokeWidth;
    public static final int strokeColorAttr = R.styleable.SelectShape_ss_strokeColor;
    public static final int strokeDashWidthAttr = R.styleable.SelectShape_ss_strokeDashWidth;
    public static final int strokeDashGapAttr = R.styleable.SelectShape_ss_strokeDashGap;
    public static final int gradientStartColorAttr = R.styleable.SelectShape_ss_gradientStartColor;
    public static final int gradientCenterColorAttr = R.styleable.SelectShape_ss_gradientCenterColor;
    public static final int gradientEndColorAttr = R.styleable.SelectShape_ss_gradientEndColor;
    public static final int gradientAngleAttr = R.styleable.SelectShape_ss_gradientAngle;
    public static final int rippleAttr = R.styleable.SelectShape_ss_ripple;
    public static final int rippleColorAttr = R.styleable.SelectShape_ss_rippleColor;
    /**
     * Holds a style resource; the class comment says SelectShape is also read from such a style.
     */
    public static final int styleResIdAttr = R.styleable.SelectShape_ss_styleRes;
    public static final int insetAttr = R.styleable.SelectShape_ss_inset;
    public static final int insetGravityAttr = R.styleable.SelectShape_ss_insetGravity;

    // SelectShapePress
    public static final int pressedColorAttr = R.styleable.SelectShapePress_ss_pressedColor;
    /**
     * The pressed and unpressed colours form the pair read from SelectShapePress.
     */
    public static final int unpressedColorAttr = R.styleable.SelectShapePress_ss_unpressedColor;

    // SelectShapeSelector
    public static final int checkedDrawableAttr = R.styleable.SelectShapeSelector_ss_checkedDrawable;
    /**
     * Each state has a drawable for on and one for off; these indices fit SelectShapeSelector
     * only.
     */
    public static final int uncheckedDrawableAttr = R.styleable.SelectShapeSelector_ss_uncheckedDrawable;
    public static final int pressedDrawableAttr = R.styleable.SelectShapeSelector_ss_pressedDrawable;
    public static final int unpressedDrawableAttr = R.styleable.SelectShapeSelector_ss_unpressedDrawable;
    public static final int selectedDrawableAttr = R.styleable.SelectShapeSelector_ss_selectedDrawable;
    public static final int unselectedDrawableAttr = R.styleable.SelectShapeSelector_ss_unselectedDrawable;
    public static final int focusedDrawableAttr = R.styleable.SelectShapeSelector_ss_focusedDrawable;
    public static final int unfocusedDrawableAttr = R.styleable.SelectShapeSelector_ss_unfocusedDrawable;
    public static final int enabledDrawableAttr = R.styleable.SelectShapeSelector_ss_enabledDrawable;
    public static final int disabledDrawableAttr = R.styleable.SelectShapeSelector_ss_disabledDrawable;

    // SelectShapeButton
    public static final int checkedStateAttr = R.styleable.SelectShapeButton_ss_checkedButton;
    /**
     * Compound-button drawables for checked and unchecked, indices into SelectShapeButton.
     */
    public static final int uncheckedStateAttr = R.styleable.SelectShapeButton_ss_uncheckedButton;

    // SelectShapeTextColor
    public static final int checkableAttr = R.styleable.SelectShapeTextColor_ss_checkableTextColor;
    /**
     * A text colour for each state, on and off; these indices fit SelectShapeTextColor only.
     */
    public static final int notCheckableAttr = R.styleable.SelectShapeTextColor_ss_uncheckableTextColor;
    public static final int checkedAttr = R.styleable.SelectShapeTextColor_ss_checkedTextColor;
    public static final int notCheckedAttr = R.styleable.SelectShapeTextColor_ss_uncheckedTextColor;
    public static final int enabledAttr = R.styleable.SelectShapeTextColor_ss_enabledTextColor;
    public static final int notEnabledAttr = R.styleable.SelectShapeTextColor_ss_disabledTextColor;
    public static final int selectedAttr = R.styleable.SelectShapeTextColor_ss_selectedTextColor;
    public static final int notSelectedAttr = R.styleable.SelectShapeTextColor_ss_unselectedTextColor;
    public static final int pressedAttr = R.styleable.SelectShapeTextColor_ss_pressedTextColor;
    public static final int notPressedAttr = R.styleable.SelectShapeTextColor_ss_unpressedTextColor;
    public static final int focusedAttr = R.styleable.SelectShapeTextColor_ss_focusedTextColor;
    public static final int notFocusedAttr = R.styleable.SelectShapeTextColor_ss_unfocusedTextColor;
    public static final int activatedAttr = R.styleable.SelectShapeTextColor_ss_activatedTextColor;
    public static final int notActivatedAttr = R.styleable.SelectShapeTextColor_ss_unactivatedTextColor;
    public static final int activeAttr = R.styleable.SelectShapeTextColor_ss_activeTextColor;
    public static final int notActiveAttr = R.styleable.SelectShapeTextColor_ss_inactiveTextColor;
    public static final int expandedAttr = R.styleable.SelectShapeTextColor_ss_expandedTextColor;
    public static final int notExpandedAttr = R.styleable.SelectShapeTextColor_ss_unexpandedTextColor;

    /**
     * No instances; every member is a static id or index.
     */
    private StyleableAttrs() {
    }
}
