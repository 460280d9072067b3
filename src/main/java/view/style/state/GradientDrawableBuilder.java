package view.style.state;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.xmlpull.v1.XmlPullParserException;

import app.module.view.style.StyleableAttrs;

/**
 * Builds the shape of a background from the SelectShape attributes: shape, fill (a solid colour or
 * a start / center / end gradient at an angle), corner radii (all, or per corner) and stroke
 * (width, colour, dashes). A value missing from the view's attributes is taken from its style (the
 * theme attributes).
 */
public class GradientDrawableBuilder {
    public TypedArray attrs;
    public TypedArray fallbackAttrs;

    public GradientDrawableBuilder(TypedArray attrs, TypedArray fallbackAttrs) {
        this.attrs = attrs;
        this.fallbackAttrs = fallbackAttrs;
    }

    /**
     * For each attribute the view's own array wins. The style's array is used only when the view
     * lacks the value, and the result is null when neither has it.
     */
    private TypedArray source(int index) {
        if (attrs != null && attrs.hasValue(index)) {
            return attrs;
        }
        if (fallbackAttrs != null && fallbackAttrs.hasValue(index)) {
            return fallbackAttrs;
        }
        return null;
    }

    private boolean has(int index) {
        return source(index) != null;
    }

    private int color(int index) {
        TypedArray a = source(index);
        // An attribute set in neither array reads as 0, which is a transparent colour.
        return a == null ? 0 : a.getColor(index, 0);
    }

    private float dimension(int index) {
        TypedArray a = source(index);
        return a == null ? 0f : a.getDimension(index, 0f);
    }

    private int integer(int index, int defValue) {
        TypedArray a = source(index);
        return a == null ? defValue : a.getInt(index, defValue);
    }

    public Drawable build() throws XmlPullParserException {
        GradientDrawable drawable = new GradientDrawable();
        // The shape is a rectangle when it is unset.
        int shape = integer(StyleableAttrs.shapeAttr, GradientDrawable.RECTANGLE);
        // Only GradientDrawable's four shapes, RECTANGLE (0) to RING (3), are accepted. Any other
        // value aborts the build.
        if (shape < GradientDrawable.RECTANGLE || shape > GradientDrawable.RING) {
            throw new XmlPullParserException("unknown shape " + shape);
        }
        drawable.setShape(shape);

        // A gradient needs both the start and end colours, and once both are set any solid colour
        // is ignored. A center colour makes it three stops instead of two.
        if (has(StyleableAttrs.gradientStartColorAttr) && has(StyleableAttrs.gradientEndColorAttr)) {
            int[] colors = has(StyleableAttrs.gradientCenterColorAttr)
                    ? new int[]{color(StyleableAttrs.gradientStartColorAttr),
                    color(StyleableAttrs.gradientCenterColorAttr), color(StyleableAttrs.gradientEndColorAttr)}
                    : new int[]{color(StyleableAttrs.gradientStartColorAttr), color(StyleableAttrs.gradientEndColorAttr)};
            drawable.setColors(colors);
            // The angle defaults to 0, which is left to right.
            drawable.setOrientation(orientation(integer(StyleableAttrs.gradientAngleAttr, 0)));
        } else if (has(StyleableAttrs.solidColorAttr)) {
            drawable.setColor(color(StyleableAttrs.solidColorAttr));
        }

        // A single radius takes precedence over per-corner radii. Among per-corner radii, any
        // corner left unset gets 0.
        if (has(StyleableAttrs.cornersRadiusAttr)) {
            drawable.setCornerRadius(dimension(StyleableAttrs.cornersRadiusAttr));
        } else if (has(StyleableAttrs.cornersTopLeftAttr) || has(StyleableAttrs.cornersTopRightAttr)
                || has(StyleableAttrs.cornersBottomLeftAttr) || has(StyleableAttrs.cornersBottomRightAttr)) {
            float tl = dimension(StyleableAttrs.cornersTopLeftAttr);
            float tr = dimension(StyleableAttrs.cornersTopRightAttr);
            float br = dimension(StyleableAttrs.cornersBottomRightAttr);
            float bl = dimension(StyleableAttrs.cornersBottomLeftAttr);
            // Each corner takes two values (x and y radius), in the order top-left, top-right,
            // bottom-right, bottom-left.
            drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }

        if (has(StyleableAttrs.strokeWidthAttr)) {
            // The width is truncated to whole pixels, e.g. 1.5 becomes 1. Without a stroke colour
            // the stroke reads as 0, i.e. transparent.
            int width = (int) dimension(StyleableAttrs.strokeWidthAttr);
            int strokeColor = color(StyleableAttrs.strokeColorAttr);
            // An unset dash gap reads as 0.
            if (has(StyleableAttrs.strokeDashWidthAttr)) {
                drawable.setStroke(width, strokeColor, dimension(StyleableAttrs.strokeDashWidthAttr),
                        dimension(StyleableAttrs.strokeDashGapAttr));
            } else {
                drawable.setStroke(width, strokeColor);
            }
        }
        return drawable;
    }

    /** The gradient direction for an angle in degrees (multiples of 45, 0 = left to right). */
    private static GradientDrawable.Orientation orientation(int angle) {
        // Negative angles and angles of 360 or more are folded into 0..359, e.g. -90 becomes 270
        // (top to bottom) and 405 becomes 45.
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            // Zero and every angle that is not a multiple of 45 fall here, e.g. 30 is drawn left
            // to right.
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
