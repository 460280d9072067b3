/*
 * Adapts a Glide file-download request to one nullable callback. A finished download hands the
 * cached file to the callback, and a failed one hands it null. In both cases Glide's normal
 * handling continues.
 */
package app.image

import app.statusbar.logDebug
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class FileDownloadListener(private val listener: ((File?) -> Unit)?) :
    RequestListener<File> {
    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        logDebug("ImageLoader", "download image url success, path: ${resource?.absolutePath}")
        listener?.invoke(resource)
        // Returning false lets Glide go on to notify the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>,
        isFirstResource: Boolean,
    ): Boolean {
        logDebug("ImageLoader", "download image url failed")
        listener?.invoke(null)
        return false
    }
}
