package core.common.base.picture

import android.widget.ImageView
import app.image.ImageLoader

/**
 * Loads a picture with all four corners rounded by the given radius in pixels.
 */
object RoundedImageLoader {

    /**
     * radius is in pixels and goes unchanged into each corner option passed below.
     */
    fun loadRounded(view: ImageView?, url: String?, radius: Int) {
        ImageLoader.loadImageWithOptions(
            view,
            url,
            cornersRadiusTop = radius,
            cornersRadiusLeft = radius,
            cornersRadiusRight = radius,
        )
    }
}
