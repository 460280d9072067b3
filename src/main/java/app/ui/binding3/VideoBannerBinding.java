/*
 * Binds a layout whose root is a ConstraintLayout and keeps 16 of its children: a
 * DynamicSuperPlayerView, two FrameLayouts, a BridgeWebView, five numbered ImageViews, a
 * LinearLayout, an inner ConstraintLayout, a RollPagerView, two TextViews, a plain divider View
 * and a ProgressBar. inflate builds the tree from LayoutIds.videoBanner and passes it to bind.
 * bind finds the children by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find; it builds the holder only when all 16 are present.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brimetor.art.base.widgets.banner.RollPagerView;
import com.video.player.DynamicSuperPlayerView;
import com.view.libs.widgets.jsbridge.BridgeWebView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class VideoBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * imageView1 to imageView5 map one to one to ViewIds.imageView1 through ViewIds.imageView5 in
     * bind, regardless of the order in which the fields are declared.
     */
    public final ImageView imageView4;
    public final ImageView imageView1;
    public final ImageView imageView3;
    

    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final ImageView imageView5;
    public final TextView titleText;
    public final FrameLayout firstFrame;
    public final ImageView imageView2;

     public final  DynamicSuperPlayerView videoPlayer;

    /**
     * bannerLayout is a child found under ViewIds.bannerLayout and is a different view from
     * rootLayout, although both are ConstraintLayout.
     */
    public final  ConstraintLayout bannerLayout;
    public final FrameLayout secondFrame;

    public final  RollPagerView bannerView;

    public final  LinearLayout indicatorLayout;

    public final  BridgeWebView webView;
    /**
     * Stored as plain View with no cast in bind, so any view class under ViewIds.bannerDivider is
     * accepted.
     */
    public final  View dividerView;

    /**
     * Parameters are assigned by position in this order, which matches the lookup order in bind
     * but not the field order. With five consecutive ImageView parameters plus two TextViews, two
     * FrameLayouts and two ConstraintLayouts, a swapped pair of same-typed arguments compiles and
     * silently binds fields to the wrong views.
     */
    public VideoBannerBinding(
            ConstraintLayout rootLayout,
            DynamicSuperPlayerView videoPlayer,
            FrameLayout firstFrame,
            FrameLayout secondFrame,
            BridgeWebView webView,
            ImageView imageView1,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5,
            LinearLayout indicatorLayout,
            ConstraintLayout bannerLayout,
            RollPagerView bannerView,
            TextView titleText,
            TextView subtitleText,
            View dividerView,
            ProgressBar progressBar) {
        // No argument is checked for null; only bind guarantees every field is set.
        this.rootLayout = rootLayout;
        this.videoPlayer = videoPlayer;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.webView = webView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.indicatorLayout = indicatorLayout;
        this.bannerLayout = bannerLayout;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static VideoBannerBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static VideoBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes layout params. If attachToParent is true,
        // parent must be non-null for the addView below, and the view stays attached even if bind
        // then throws.
        View root = inflater.inflate(LayoutIds.videoBanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoBannerBinding bind(View rootView) {
        // id is reassigned before each lookup; when one returns null, control falls out of the
        // nested ifs with id still holding that view's ID, which the code after the block reports.
        int id;
        missingId:
        {
            // The player is the first view checked, so a layout lacking it fails before any other
            // lookup; the order then runs through the frames, the web view, the images, the banner
            // views and the divider, and ends with the progress bar.
            id = ViewIds.videoPlayer;
            DynamicSuperPlayerView videoPlayer = (DynamicSuperPlayerView) rootView.findViewById(id);
            if (videoPlayer != null) {
                id = ViewIds.firstFrame;
                FrameLayout firstFrame = (FrameLayout) rootView.findViewById(id);
                if (firstFrame != null) {
                    id = ViewIds.secondFrame;
                    FrameLayout secondFrame = (FrameLayout) rootView.findViewById(id);
                    if (secondFrame != null) {
                        id = ViewIds.webView;
                        // The cast runs before the null check, so a view of a class other than
                        // BridgeWebView under ViewIds.webView throws ClassCastException rather
                        // than the missing-view message.
                        BridgeWebView webView = (BridgeWebView) rootView.findViewById(id);
                        if (webView != null) {
                            id = ViewIds.imageView1;
                            ImageView imageView1 = (ImageView) rootView.findViewById(id);
                            if (imageView1 != null) {
                                id = ViewIds.imageView2;
                                ImageView imageView2 = (ImageView) rootView.findViewById(id);
                                if (imageView2 != null) {
                                    id = ViewIds.imageView3;
                                    ImageView imageView3 = (ImageView) rootView.findViewById(id);
                                    if (imageView3 != null) {
                                        id = ViewIds.imageView4;
                                        ImageView imageView4 = (ImageView) rootView.findViewById(id);
                                        if (imageView4 != null) {
                                            id = ViewIds.imageView5;
                                            ImageView imageView5 = (ImageView) rootView.findViewById(id);
                                            if (imageView5 != null) {
                                                id = ViewIds.indicatorLayout;
                                                // indicatorLayout must be a LinearLayout or
                                                // subclass; a ConstraintLayout or FrameLayout under
                                                // this ID would fail the cast.
                                                LinearLayout indicatorLayout = (LinearLayout) rootView.findViewById(id);
                                                if (indicatorLayout != null) {
                                                    id = ViewIds.bannerLayout;
                                                    ConstraintLayout bannerLayout = (ConstraintLayout) rootView.findViewById(id);
                                                    if (bannerLayout != null) {
                                                        id = ViewIds.bannerView;
                                                        RollPagerView bannerView = (RollPagerView) rootView.findViewById(id);
                                                        if (bannerView != null) {
                                                            id = ViewIds.bannerTitleText;
                                                            // The fields titleText and subtitleText are read
                                                            // from ViewIds.bannerTitleText and
                                                            // ViewIds.bannerSubtitleText, so the IDs in the
                                                            // layout differ from the field names.
                                                            TextView titleText = (TextView) rootView.findViewById(id);
                                                            if (titleText != null) {
                                                                id = ViewIds.bannerSubtitleText;
                                                                TextView subtitleText = (TextView) rootView.findViewById(id);
                                                                if (subtitleText != null) {
                                                                    id = ViewIds.bannerDivider;
                                                                    // Fetched as plain View with no cast, so only a
                                                                    // missing ID can stop bind at this step.
                                                                    View dividerView = rootView.findViewById(id);
                                                                    if (dividerView != null) {
                                                                        id = ViewIds.progressBar;
                                                                        // Last of the 16 lookups; a layout missing only the
                                                                        // progress bar passes fifteen checks before failing
                                                                        // here.
                                                                        ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                                                                        if (progressBar != null) {
                                                                            // The root is cast to ConstraintLayout only after
                                                                            // every child was found, so a different top-level
                                                                            // class throws ClassCastException at this point.
                                                                            return new VideoBannerBinding(
                                                                                    ((ConstraintLayout) rootView),
                                                                                    videoPlayer,
                                                                                    firstFrame,
                                                                                    secondFrame,
                                                                                    webView,
                                                                                    imageView1,
                                                                                    imageView2,
                                                                                    imageView3,
                                                                                    imageView4,
                                                                                    imageView5,
                                                                                    indicatorLayout,
                                                                                    bannerLayout,
                                                                                    bannerView,
                                                                                    titleText,
                                                                                    subtitleText,
                                                                                    dividerView,
                                                                                    progressBar);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName converts the numeric id into its
        // package:type/entry name, so the exception message names the resource instead of showing
        // an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
