package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.main.CommonRes
import app.statusbar.getContextDrawable
import app.statusbar.getScreenWidth
import com.syrovio.commonmodule.image.ScaleTypeCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import e.d.a.l.m.d.i_2
import e.d.a.l.m.d.j_2
import e.d.a.l.m.d.k_2
import e.d.a.l.m.d.p_2
import e.d.a.l.m.d.w
import java.io.File

/**
 * Glide image loader manage common logic
 *
 */
object ImageLoader {

    /**
     * load resource image to view
     *
     * @param view ImageView?
     * @param integer Int?
     */
    fun loadResourceImage(view: ImageView?, integer: Int?) {
        // A null or zero resource id loads nothing and leaves the view as it is.
        integer?.takeIf { it != 0 }?.let {
            loadImageWithOptions(view, drawable = view?.context?.getContextDrawable(it))
        }
    }

    /**
     * load image to view
     *
     * @param view ImageView?
     * @param data String?
     * @param errorRes Int?
     */
    fun loadImage(
        view: ImageView?,
        data: String? = null,
        errorRes: Int? = null,
    ) {
        // The placeholder, fallback and error image all default to the common error resource.
        loadImageWithPlaceholder(view, data, errorRes, CommonRes.error_res)
    }

    /**
     * 修改placeholder + error failed fallback场景下的图片
     *
     * @param view ImageView?
     * @param data String?
     * @param errorRes Int?
     * @param placeholderRes Int
     */
    fun loadImageWithPlaceholder(
        view: ImageView?,
        data: String? = null,
        errorRes: Int? = null,
        placeholderRes: Int = CommonRes.error_res,
    ) {
        loadImageWithOptions(
            view,
            data,
            errorRes,
            defaultResourceId = placeholderRes,
            isPlaceholder = true,
        )
    }

    /**
     * load round image
     *
     * @param view ImageView?
     * @param data String?
     * @param cornersRadius Int?
     * @param placeholder Int
     */
    fun loadTopRoundedImage(
        view: ImageView?,
        data: String?,
        cornersRadius: Int?,
        placeholder: Int,
    ) {
        loadImageWithOptions(view, data, cornersRadiusTop = cornersRadius, defaultResourceId = placeholder)
    }

    /**
     * Load image with completed options
     *
     */
    fun loadImageWithOptions(
        view: ImageView?,
        data: String? = null,
        errorRes: Int? = null,
        cornersRadiusTop: Int? = null,
        cornersRadiusLeft: Int? = null,
        cornersRadiusRight: Int? = null,
        isCircle: Boolean? = false,
        defaultResourceId: Int = CommonRes.error_res,
        skipCache: Boolean? = false,
        drawable: Drawable? = null,
        scaleType: Int? = null,
        height: Float? = null,
        failOverRes: Int? = null,
        isPlaceholder: Boolean = true,
    ) {
        // Nothing happens for a null view, so callers may pass views that are not yet bound.
        if (view == null) return
        // Height is a ratio of the width. For example, a width of 1080 with a ratio of 0.5 gives a
        // height of 540.
        height?.let {
            view.layoutParams = view.layoutParams.apply {
                this.width = failOverRes ?: getScreenWidth()
                this.height = (this.width * it).toInt()
            }
        }
        // Only scale types 3 and 7 have their own transformation; any other value, including null,
        // uses the default one.
        val options = when (scaleType) {
            3 -> p_2()
            7 -> j_2()
            else -> i_2()
        }
        // The first matching branch wins. A circle overrides every corner radius, and only one
        // corner side is ever applied.
        val roundedCorner = when {
            isCircle == true -> k_2()
            cornersRadiusTop != null -> MultiTransformation(
                options,
                ScaleTypeCornersTransformation(cornersRadiusTop, 0, ScaleTypeCornersTransformation.CornerType.TOP),
            )

            cornersRadiusLeft != null -> MultiTransformation(
                options,
                ScaleTypeCornersTransformation(cornersRadiusLeft, 0, ScaleTypeCornersTransformation.CornerType.LEFT),
            )

            cornersRadiusRight != null -> MultiTransformation(
                options,
                ScaleTypeCornersTransformation(cornersRadiusRight, 0, ScaleTypeCornersTransformation.CornerType.RIGHT),
            )

            // Here errorRes feeds a transformation, not the error image; the error image comes
            // from defaultResourceId.
            errorRes != null -> MultiTransformation(
                options,
                w(errorRes),
            )

            scaleType != null -> MultiTransformation(options)
            else -> null
        }
        // With no transformation, plain default options are used.
        var option = roundedCorner?.let { RequestOptions.bitmapTransform(it) } ?: RequestOptions()
        // Turning off the memory cache also switches the disk cache strategy, so a refreshed image
        // is not served from either cache.
        val skipMemoryCache = skipCache == true
        option = option.skipMemoryCache(skipMemoryCache)
            .diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.b else DiskCacheStrategy.e)
        // Pass -1 or isPlaceholder = false to show no placeholder, fallback or error image.
        if (isPlaceholder && defaultResourceId != -1) {
            option = option.placeholder(defaultResourceId).fallback(defaultResourceId).error(defaultResourceId)
        }
        // A non-null drawable always wins over data, even when data is set.
        Glide.with(view.context)
            // use drawable first, if drawable is null use data
            .load(drawable ?: data)
            .apply(option)
            .into(view)
    }

    /**
     * Download image file with url
     */
    fun downloadImageFile(context: Context?, url: String, listener: ((File?) -> Unit)?) {
        // With a null context the listener is never called, not even with null.
        context ?: return
        Glide.with(context)
            .p()
            .load(url)
            .p0(FileDownloadListener(listener))
            .J0()
    }
}
