package view.style.state;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import app.module.view.style.StyleableAttrs;

/**
 * A background per view state (checked, pressed, selected, focused, enabled and their opposites)
 * from the SelectShapeSelector attributes; a colour becomes the view's shape in that colour.
 * States are added in the order the attributes were written.
 */
public class SelectorDrawableBuilder {
    public TypedArray attrs;
    public TypedArray selectorAttrs;
    public TypedArray fallbackAttrs;

    public SelectorDrawableBuilder(TypedArray attrs, TypedArray selectorAttrs, TypedArray fallbackAttrs) {
        this.attrs = attrs;
        this.selectorAttrs = selectorAttrs;
        this.fallbackAttrs = fallbackAttrs;
    }

    public Drawable build() throws Exception {
        StateListBuilder helper = new StateListBuilder(attrs, selectorAttrs, fallbackAttrs);
        StateListDrawable stateList = new StateListDrawable();
        // Only attributes that are actually set are listed. StateListDrawable uses the first entry
        // that matches, so earlier attributes win when several states apply.
        for (int i = 0; i < selectorAttrs.getIndexCount(); i++) {
            int attr = selectorAttrs.getIndex(i);
            int state = stateOf(attr);
            // Attributes that name no state are skipped.
            if (state != 0) {
                helper.addStateDrawable(attrs, selectorAttrs, stateList, attr, state);
            }
        }
        return stateList;
    }

    private static int stateOf(int attr) {
        if (attr == StyleableAttrs.checkedDrawableAttr) {
            return android.R.attr.state_checked;
        } else if (attr == StyleableAttrs.uncheckedDrawableAttr) {
            // A negative state id matches when that state is off, e.g. this entry applies while
            // the view is not checked.
            return -android.R.attr.state_checked;
        } else if (attr == StyleableAttrs.pressedDrawableAttr) {
            return android.R.attr.state_pressed;
        } else if (attr == StyleableAttrs.unpressedDrawableAttr) {
            return -android.R.attr.state_pressed;
        } else if (attr == StyleableAttrs.selectedDrawableAttr) {
            return android.R.attr.state_selected;
        } else if (attr == StyleableAttrs.unselectedDrawableAttr) {
            return -android.R.attr.state_selected;
        } else if (attr == StyleableAttrs.focusedDrawableAttr) {
            return android.R.attr.state_focused;
        } else if (attr == StyleableAttrs.unfocusedDrawableAttr) {
            return -android.R.attr.state_focused;
        } else if (attr == StyleableAttrs.enabledDrawableAttr) {
            return android.R.attr.state_enabled;
        } else if (attr == StyleableAttrs.disabledDrawableAttr) {
            return -android.R.attr.state_enabled;
        }
        // 0 is never a state id, so it marks an attribute that is not one of these ten.
        return 0;
    }
}
