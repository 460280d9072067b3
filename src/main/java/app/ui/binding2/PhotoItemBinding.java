/*
 * Holds typed references to the views of a single photo or video item: a FrameLayout root holding
 * image views for several display modes, text, a seek bar and control containers. inflate creates
 * the tree and passes it to bind, which resolves each child by id in a fixed order and throws on
 * the first one missing. The constructor only stores what bind found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brimetor.art.base.widgets.photo.loadview.CircleProgressView;
import com.brimetor.art.base.widgets.photo.media.PhotoViewPro;

import app.res.ResIds;
import app.resources.ViewTypes;

/**
 * 单张照片/视频项的布局绑定。
 */
public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CircleProgressView progressView;

    /**
     * Refers to the same object as root; bind fills both fields from the root view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final PhotoViewPro photoView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final SubsamplingScaleImageView largeImageView;

    @NonNull
    public final ImageView placeholderView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final LinearLayout controlBar;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Stores the references as given without any checks, so the non-null contract depends on bind
     * having verified every lookup.
     */
    public PhotoItemBinding(@NonNull FrameLayout root,
                            @NonNull CircleProgressView progressView,
                            @NonNull FrameLayout container,
                            @NonNull FrameLayout contentFrame,
                            @NonNull PhotoViewPro photoView,
                            @NonNull ImageView thumbnailView,
                            @NonNull SubsamplingScaleImageView largeImageView,
                            @NonNull ImageView placeholderView,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull ImageView actionIcon,
                            @NonNull SeekBar seekBar,
                            @NonNull LinearLayout controlBar,
                            @NonNull FrameLayout overlayFrame) {
        this.root = root;
        this.progressView = progressView;
        this.container = container;
        this.contentFrame = contentFrame;
        this.photoView = photoView;
        this.thumbnailView = thumbnailView;
        this.largeImageView = largeImageView;
        this.placeholderView = placeholderView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionIcon = actionIcon;
        this.seekBar = seekBar;
        this.controlBar = controlBar;
        this.overlayFrame = overlayFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the inflater has nothing to build layout parameters from, so the item
     * root's layout attributes are not applied.
     */
    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating against the parent with attachToRoot false still gives the root layout
        // parameters suited to that parent. It is attached on the next lines only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(ViewTypes.photoItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so when a break leaves the labeled block, id names the
        // missing view and the exception below can report it by resource name.
        int id;
        missingId:
        {
            id = ResIds.progressView;
            CircleProgressView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            // This is not a lookup: the root view itself serves as container. It is cast without a
            // check, so it needs no null test, and a root that is not a FrameLayout fails here
            // with a ClassCastException before the remaining lookups run.
            FrameLayout container = (FrameLayout) rootView;

            id = ResIds.contentFrame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ResIds.photoView;
            PhotoViewPro photoView = rootView.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            id = ResIds.thumbnailView;
            ImageView thumbnailView = rootView.findViewById(id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = ResIds.largeImageView;
            SubsamplingScaleImageView largeImageView = rootView.findViewById(id);
            if (largeImageView == null) {
                break missingId;
            }

            id = ResIds.placeholderView;
            ImageView placeholderView = rootView.findViewById(id);
            if (placeholderView == null) {
                break missingId;
            }

            id = ResIds.photoTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ResIds.photoSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResIds.actionIcon;
            ImageView actionIcon = rootView.findViewById(id);
            if (actionIcon == null) {
                break missingId;
            }

            id = ResIds.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = ResIds.controlBar;
            LinearLayout controlBar = rootView.findViewById(id);
            if (controlBar == null) {
                break missingId;
            }

            id = ResIds.overlayFrame;
            FrameLayout overlayFrame = rootView.findViewById(id);
            if (overlayFrame == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field, so root and container end up as
            // the same object.
            return new PhotoItemBinding((FrameLayout) rootView, progressView, container, contentFrame,
                    photoView, thumbnailView, largeImageView, placeholderView, titleText,
                    subtitleText, actionIcon, seekBar, controlBar, overlayFrame);
        }
        // Only reached by a break. Because lookups run in field order, the message names the
        // earliest missing view; for example, with both the seek bar and the overlay frame absent,
        // it reports the seek bar.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
