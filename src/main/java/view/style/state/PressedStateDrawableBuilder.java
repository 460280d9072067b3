package view.style.state;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import app.module.view.style.StyleableAttrs;

/**
 * A background that changes colour while pressed: the shape of the view's attributes filled with
 * the pressed colour, and otherwise with the unpressed colour (or the shape as it is).
 */
public class PressedStateDrawableBuilder {
    public GradientDrawable background;
    public TypedArray attrs;
    public TypedArray stateAttrs;
    public TypedArray fallbackAttrs;

    public PressedStateDrawableBuilder(GradientDrawable background, TypedArray attrs,
                                       TypedArray stateAttrs, TypedArray fallbackAttrs) {
        this.background = background;
        this.attrs = attrs;
        this.stateAttrs = stateAttrs;
        this.fallbackAttrs = fallbackAttrs;
    }

    public Drawable build() throws Exception {
        StateListDrawable stateList = new StateListDrawable();
        // stateAttrs must be non-null, since it is read without a check.
        if (stateAttrs.hasValue(StyleableAttrs.pressedColorAttr)) {
            GradientDrawable pressed = StateDrawables.createGradientDrawable(attrs, fallbackAttrs);
            pressed.setColor(stateAttrs.getColor(StyleableAttrs.pressedColorAttr, 0));
            stateList.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (stateAttrs.hasValue(StyleableAttrs.unpressedColorAttr)) {
            // background is recoloured in place, so the caller's drawable takes the unpressed
            // colour too.
            background.setColor(stateAttrs.getColor(StyleableAttrs.unpressedColorAttr, 0));
        }
        // The unpressed entry is always added, so the view has a background whenever it is not
        // pressed, even with neither colour set.
        stateList.addState(new int[]{-android.R.attr.state_pressed}, background);
        return stateList;
    }
}
