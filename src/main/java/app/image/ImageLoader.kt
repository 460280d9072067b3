package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.main.CommonRes
import app.statusbar.getContextDrawable
import app.statusbar.getScreenWidth
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as ScaleTypeCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop as i_2
import com.bumptech.glide.load.resource.bitmap.CenterInside as j_2
import com.bumptech.glide.load.resource.bitmap.CircleCrop as k_2
import com.bumptech.glide.load.resource.bitmap.FitCenter as p_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as w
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
                this.width = getScreenWidth()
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
            .diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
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
            .downloadOnly()
            .load(url)
            .addListener(FileDownloadListener(listener))
            .submit()
    }

    /** The loader itself, for Java callers that write ImageLoader.instance. */
    @JvmField
    val instance: ImageLoader = this

    /** [loadTopRoundedImage] with the common placeholder and no rounding. */
    fun loadTopRoundedImage(view: ImageView?, data: String?) {
        loadTopRoundedImage(view, data, null, CommonRes.error_res)
    }

    /**
     * [loadImage] with the names some screens use: uri is the image, radius its corner radius in
     * px, imageId the placeholder / error image, centerCrop the scale.
     */
    fun loadImage(
        view: ImageView?,
        uri: String? = null,
        radius: Int? = null,
        imageId: Int? = null,
        centerCrop: Boolean = false,
    ) {
        loadImageWithOptions(
            view,
            uri,
            errorRes = radius,
            defaultResourceId = imageId ?: CommonRes.error_res,
            scaleType = if (centerCrop) ImageView.ScaleType.CENTER_CROP.ordinal else null,
        )
    }

    /** [loadImage] with the common placeholder. */
    fun loadImageWithDefaults(view: ImageView?, url: String?, radius: Int? = null) {
        loadImage(view, uri = url, radius = radius)
    }

    /** Loads url; needBlur blurs the picture (used for images shown dimmed behind text). */
    fun loadImageWithNightMode(view: ImageView?, url: String?, needBlur: Boolean = false) {
        if (view == null) return
        var option = RequestOptions().placeholder(CommonRes.error_res).error(CommonRes.error_res)
        if (needBlur) {
            option = option.transform(jp.wasabeef.glide.transformations.BlurTransformation(25, 3))
        }
        Glide.with(view.context).load(url).apply(option).into(view)
    }

    /**
     * [loadImageWithOptions] with the other names screens use: the image is buildUrl, src or url
     * (or placeHolderIcon when there is no link), radius / borderRadius the corner radius in px,
     * circle / isCircle for a round image, error the placeholder / error image.
     */
    fun loadImageWithOptions(
        view: ImageView? = null,
        imageView: ImageView? = null,
        buildUrl: String? = null,
        src: String? = null,
        url: String? = null,
        radius: Int? = null,
        borderRadius: Int? = null,
        circle: Boolean = false,
        isCircle: Boolean = false,
        placeHolderIcon: Drawable? = null,
        error: Int? = null,
    ) {
        val link = buildUrl ?: src ?: url
        loadImageWithOptions(
            view ?: imageView,
            link,
            errorRes = radius ?: borderRadius,
            isCircle = circle || isCircle,
            defaultResourceId = error ?: CommonRes.error_res,
            drawable = if (link == null) placeHolderIcon else null,
        )
    }
}
