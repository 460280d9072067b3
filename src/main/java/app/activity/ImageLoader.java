package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.syrovio.commonmodule.manager.glide.RoundedCornersTransformation;

import app.Placeholders;
import app.activity.circle.CircleCropTransformation;
import app.util3.StringUtils;

import e.d.a.b_2;
import e.d.a.l.d_2;
import e.d.a.l.m.d.i_2;
import e.d.a.p.a;
import e.d.a.p.f_2;
import e.d.a.p.g_2;
import e.d.a.p.j.h_2;

import java.io.File;

public final class ImageLoader {

    /**
     * Double-checked lazy creation under the class lock.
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

    public static ImageLoader instance;

    /**
     * Every load checks the context first, so no request is started for a destroyed or finishing
     * activity.
     */
    public void loadResource(Context context, int resourceId, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        b_2.t(context).t(resourceId).A0(imageView);
    }

    public void loadUrl(Context context, String url, ImageView imageView) {
        loadUrlWithFallback(context, url, null, null, imageView);
    }

    /**
     * The same resource serves as both the placeholder and the error image.
     */
    public void loadUrlWithPlaceholder(Context context, String url, ImageView imageView,
                                       int placeholderResId) {
        loadUrlWithSize(context, url, imageView, placeholderResId, placeholderResId);
    }

    public void loadUrlWithSize(Context context, String url, ImageView imageView,
                                int placeholderResId, int errorResId) {
        if (!isContextValid(context)) {
            return;
        }
        // placeholderResId is passed to two of the option calls and errorResId to the third.
        g_2 requestOptions = new g_2()
                .a0(placeholderResId)
                .j(placeholderResId)
                .i(errorResId);
        b_2.t(context).v(url)
                .a(requestOptions).A0(imageView);
    }

    public void loadUrlWithFallback(
            Context context,
            String url,
            String fallbackUrl,
            f_2 requestListener,
            ImageView imageView
    ) {
        if (!isContextValid(context)) {
            return;
        }
        // The thumbnail request uses this one options object. When there is no fallback, the main
        // request uses it as well.
        a<g_2> requestOptions = new g_2();
        ((g_2) requestOptions).i(Placeholders.placeholder);
        e.d.a.g_2<Drawable> thumbnailRequest = null;
        // A null or empty fallbackUrl skips the thumbnail request entirely.
        if (!TextUtils.isEmpty(fallbackUrl)) {
            thumbnailRequest = b_2.t(context)
                    .v(fallbackUrl)
                    .a(requestOptions);
        }
        // With a fallback, the main request takes the fallback load as its thumbnail and does not
        // apply requestOptions itself. Without one, the options go directly on the main request.
        if (thumbnailRequest != null) {
            b_2.t(context)
                    .v(url)
                    .N0(thumbnailRequest)
                    .C0(requestListener)
                    .A0(imageView);
        } else {
            b_2.t(context)
                    .v(url)
                    .C0(requestListener)
                    .a(requestOptions)
                    .A0(imageView);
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
        // For an empty url, the placeholder is shown without starting a request. If imageView is
        // null, a request is still issued.
        if (StringUtils.isNullString(url) && imageView != null) {
            imageView.setImageResource(placeholder);
            return;
        }
        g_2 requestOptions =
                ((g_2) new g_2()
                        .a0(placeholder)
                        .j(errorResId)
                        .i(fallbackResId))
                        .j0(new CircleCropTransformation());
        b_2.t(context).v(url)
                .a(requestOptions).A0(imageView);
    }

    public void loadCircleDefault(Context context, String url, ImageView imageView) {
        loadCircle(context, url,
                Placeholders.placeholder, Placeholders.placeholder, Placeholders.placeholder,
                imageView
        );
    }

    /**
     * Some option calls are made only for their effect on options, and their return values are
     * ignored.
     */
    @SuppressLint("CheckResult")
    public void loadRoundedCorners(
            Context context,
            String url,
            ImageView imageView,
            int placeholderResId,
            int roundedCorner,
            ImageView.ScaleType scaleType,
            RoundedCornersTransformation.CornerType cornerType,
            f_2 requestListener
    ) {
        if (!isContextValid(context)) {
            return;
        }
        a<g_2> requestOptions =
                (g_2) new g_2()
                        .a0(placeholderResId)
                        .j(placeholderResId)
                        .i(placeholderResId);
        // If building the transformation throws, the image is still loaded with requestOptions.
        try {
            g_2 options = (g_2) requestOptions;
            // For CENTER_CROP, the crop runs before the rounded corners in one combined
            // transformation, so the corners land on the cropped edges. Other scale types get the
            // corners alone.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                options.j0(
                        new d_2<Bitmap>(
                                new i_2(),
                                new RoundedCornersTransformation(roundedCorner, 0, cornerType)
                        )
                );
            } else {
                options.j0(new RoundedCornersTransformation(roundedCorner, 0, cornerType));
            }
            if (requestListener == null) {
                b_2.t(context).v(url).a(options).A0(imageView);
            } else {
                b_2.t(context).v(url).C0(requestListener).a(options).A0(imageView);
            }
        } catch (Exception e) {
            if (requestListener == null) {
                b_2.t(context).v(url).a(requestOptions).A0(imageView);
            } else {
                b_2.t(context).v(url).C0(requestListener).a(requestOptions).A0(imageView);
            }
        }
    }

    /**
     * The image is loaded as a Bitmap with no target view, so the result reaches only the
     * listener.
     */
    public void loadBitmap(Context context, String url, f_2<Bitmap> listener) {
        if (!isContextValid(context)) {
            return;
        }
        b_2.t(context)
                .f()
                .G0(url)
                .p0(listener)
                .L0();
    }

    public void downloadFile(Context context, String url,
                             h_2<File> target) {
        downloadFileWithListener(context, url, target, null);
    }

    /**
     * listener may be null, as it is when called from downloadFile.
     */
    public void downloadFileWithListener(
            Context context,
            String url,
            h_2<File> target,
            f_2<File> listener
    ) {
        if (!isContextValid(context)) {
            return;
        }
        b_2.t(context)
                .n()
                .C0(listener)
                .G0(url)
                .x0(target);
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
