/*
 * Wraps Glide to load images into ImageViews from resources, URLs and files, with placeholders,
 * circle or rounded-corner crops, thumbnails and listeners. Every public loader first calls
 * isContextValid and does nothing when the context is null or is an activity that is destroyed or
 * finishing. Simpler overloads delegate to fuller ones: loadUrl to loadUrlWithFallback,
 * loadUrlWithPlaceholder to loadUrlWithSize, loadCircleDefault to loadCircle, and downloadFile to
 * downloadFileWithListener.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.Placeholders;
import app.activity.circle.CircleCropTransformation;
import app.util3.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public final class ImageLoader {

    /**
     * The field is already set when the class loads, so the double-checked block only creates an
     * instance if that field has been set to null.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static ImageLoader instance = new ImageLoader();   // Kotlin callers read the field (ImageLoader.instance)

    public void loadResource(Context context, int resourceId, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        Glide.with(context).load(resourceId).into(imageView);
    }

    public void loadUrl(Context context, String url, ImageView imageView) {
        loadUrlWithFallback(context, url, null, null, imageView);
    }

    /**
     * Passes the same resource for both ids, so one drawable covers loading, error and a null url.
     */
    public void loadUrlWithPlaceholder(Context context, String url, ImageView imageView,
                                       int placeholderResId) {
        loadUrlWithSize(context, url, imageView, placeholderResId, placeholderResId);
    }

    /**
     * placeholderResId is shown while loading and on error. errorResId is used only as the
     * fallback, which Glide shows when the url is null.
     */
    public void loadUrlWithSize(Context context, String url, ImageView imageView,
                                int placeholderResId, int errorResId) {
        if (!isContextValid(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .fallback(errorResId);
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public void loadUrlWithFallback(
            Context context,
            String url,
            String fallbackUrl,
            RequestListener<Drawable> requestListener,
            ImageView imageView
    ) {
        if (!isContextValid(context)) {
            return;
        }
        // The fallback drawable applies when url is null. In the thumbnail branch these options go
        // only on the thumbnail request, so the main request carries no fallback there.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fallback(Placeholders.placeholder);
        RequestBuilder<Drawable> thumbnailRequest = null;
        // Example: a fallbackUrl of "" gives no thumbnail, so the else branch loads url alone with
        // the fallback options.
        if (!TextUtils.isEmpty(fallbackUrl)) {
            thumbnailRequest = Glide.with(context)
                    .load(fallbackUrl)
                    .apply(requestOptions);
        }
        if (thumbnailRequest != null) {
            Glide.with(context)
                    .load(url)
                    .thumbnail(thumbnailRequest)
                    .listener(requestListener)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .listener(requestListener)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public void loadCircle(
            Context context,
            String url,
            int placeholder,
            int errorResId,
            int fallbackResId,
            ImageView imageView
    ) {
        if (!isContextValid(context)) {
            return;
        }
        // An empty url, as StringUtils.isNullString judges it, shows the placeholder at once
        // without any Glide request, so errorResId and fallbackResId are never reached in that
        // case.
        if (StringUtils.isNullString(url) && imageView != null) {
            imageView.setImageResource(placeholder);
            return;
        }
        // CircleCropTransformation crops the decoded bitmap to a centred circle before it is
        // shown.
        RequestOptions requestOptions =
                ((RequestOptions) new RequestOptions()
                        .placeholder(placeholder)
                        .error(errorResId)
                        .fallback(fallbackResId))
                        .transform(new CircleCropTransformation());
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    /**
     * Uses Placeholders.placeholder for the loading, error and null-url cases alike.
     */
    public void loadCircleDefault(Context context, String url, ImageView imageView) {
        loadCircle(context, url,
                Placeholders.placeholder, Placeholders.placeholder, Placeholders.placeholder,
                imageView
        );
    }

    @SuppressLint("CheckResult")
    public void loadRoundedCorners(
            Context context,
            String url,
            ImageView imageView,
            int placeholderResId,
            int roundedCorner,
            ImageView.ScaleType scaleType,
            RoundedCornersTransformation.CornerType cornerType,
            RequestListener<Drawable> requestListener
    ) {
        if (!isContextValid(context)) {
            return;
        }
        RequestOptions requestOptions =
                new RequestOptions()
                        .placeholder(placeholderResId)
                        .error(placeholderResId)
                        .fallback(placeholderResId);
        try {
            // With CENTER_CROP the bitmap is centre-cropped first and then rounded, in that order.
            // Any other scale type rounds the decoded bitmap as it is, with a margin of 0.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                requestOptions.transform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(roundedCorner, 0, cornerType)
                        )
                );
            } else {
                requestOptions.transform(new RoundedCornersTransformation(roundedCorner, 0, cornerType));
            }
            if (requestListener == null) {
                Glide.with(context).load(url).apply(requestOptions).into(imageView);
            } else {
                Glide.with(context).load(url).listener(requestListener).apply(requestOptions).into(imageView);
            }
        } catch (Exception e) {
            if (requestListener == null) {
                Glide.with(context).load(url).apply(requestOptions).into(imageView);
            } else {
                Glide.with(context).load(url).listener(requestListener).apply(requestOptions).into(imageView);
            }
        }
    }

    /**
     * Decodes to a Bitmap for the listener only. submit returns a future that is discarded here,
     * so the result reaches the caller solely through the listener.
     */
    public void loadBitmap(Context context, String url, RequestListener<Bitmap> listener) {
        if (!isContextValid(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .addListener(listener)
                .submit();
    }

    public void downloadFile(Context context, String url,
                             Target<File> target) {
        downloadFileWithListener(context, url, target, null);
    }

    /**
     * downloadOnly fetches the url into Glide's cache and hands the File to target. The listener
     * may be null, as downloadFile passes it.
     */
    public void downloadFileWithListener(
            Context context,
            String url,
            Target<File> target,
            RequestListener<File> listener
    ) {
        if (!isContextValid(context)) {
            return;
        }
        Glide.with(context)
                .downloadOnly()
                .listener(listener)
                .load(url)
                .into(target);
    }

    /**
     * Non-activity contexts, such as the application context, are always treated as valid.
     */
    public boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
