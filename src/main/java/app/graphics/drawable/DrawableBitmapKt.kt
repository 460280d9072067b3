/*
 * Renders a Drawable into a Bitmap of the given size, which defaults to its intrinsic size. A
 * BitmapDrawable whose bitmap already has the wanted config returns that bitmap, or a filtered
 * scaled copy of it. Anything else is drawn onto a new bitmap, ARGB_8888 unless a config is given.
 */
package app.graphics.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: android.graphics.Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable) {
        if (config == null || bitmap.config == config) {
            // Fast-path to return original when no scaling is needed.
            if (width == intrinsicWidth && height == intrinsicHeight) {
                return bitmap
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }
    // Drawing needs bounds of 0,0,width,height, so the drawable's own bounds are saved here and
    // put back afterwards.
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom

    val bitmap =
        Bitmap.createBitmap(width, height, config ?: android.graphics.Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))

    setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}
