package app.ui.zoom;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Zoomable (large) image view: the subsampling-scale image view.
 */
public class ZoomImageView extends SubsamplingScaleImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument constructor.
     */
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
