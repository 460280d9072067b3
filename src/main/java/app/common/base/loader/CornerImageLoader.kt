package app.common.base.loader

import android.widget.ImageView
import app.image.ImageLoader

/**
 * Loads a picture with rounded top corners, showing the placeholder until it arrives.
 */
object CornerImageLoader {

    /**
     * Arguments pass through unchanged; a null view or url is left to ImageLoader.
     */
    fun loadImageWithPlaceholder(view: ImageView?, url: String?, radius: Int, placeholder: Int) {
        ImageLoader.loadTopRoundedImage(view, url, radius, placeholder)
    }
}
