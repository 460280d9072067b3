package lib.art.module.base.ui.text;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon placed in text in place of the characters it spans (a few blanks reserved for it).
 */
public class ExpandableImageSpan extends ImageSpan {

    /** verticalAlignment: ALIGN_BOTTOM (0) or ALIGN_BASELINE (1). */
    public ExpandableImageSpan(Drawable drawable, int verticalAlignment) {
        // ImageSpan sizes itself from the drawable's bounds, so the bounds must be set before the
        // text is laid out.
        super(drawable, verticalAlignment);
    }
}
