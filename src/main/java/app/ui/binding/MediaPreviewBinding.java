/*
 * Binds a preview layout whose ConstraintLayout root holds a video player view, a close icon, a
 * cover image, an icon row and a progress bar. inflate creates the tree and hands it to bind. bind
 * checks the five children in turn and throws, naming the first one it cannot find. contentLayout
 * is not looked up: it is the root itself, so rootView and contentLayout refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.video.player.DynamicSuperPlayerView;

/**
 * ViewBinder for R.layout.fragment_media_preview
 */
public final class MediaPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DynamicSuperPlayerView superPlayer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView superPlayerClose;

  @NonNull
  public final ImageView videoCoverPic;

  /**
   * The field has an ll prefix that the constructor parameter lacks; the constructor maps
   * largeProductIcon onto it.
   */
  @NonNull
  public final LinearLayout llLargeProductIcon;

  @NonNull
  public final ProgressBar videoProgressBar;

  public MediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicSuperPlayerView superPlayer, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView superPlayerClose, @NonNull ImageView videoCoverPic,
      @NonNull LinearLayout largeProductIcon, @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.superPlayer = superPlayer;
    this.contentLayout = contentLayout;
    this.superPlayerClose = superPlayerClose;
    this.videoCoverPic = videoCoverPic;
    this.llLargeProductIcon = largeProductIcon;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent can supply layout params; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dspv_super_player;
      DynamicSuperPlayerView superPlayer = rootView.findViewById(id);
      if (superPlayer == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the content layout. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, before any later child is
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_super_player_close;
      ImageView superPlayerClose = rootView.findViewById(id);
      if (superPlayerClose == null) {
        break missingId;
      }

      // The field and ID names differ here; the lookup uses the ID, so the layout must keep this
      // exact ID or bind throws.
      id = R.id.iv_video_conver_pic;
      ImageView videoCoverPic = rootView.findViewById(id);
      if (videoCoverPic == null) {
        break missingId;
      }

      id = R.id.ll_large_product_icon;
      LinearLayout largeProductIcon = rootView.findViewById(id);
      if (largeProductIcon == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      ProgressBar videoProgressBar = rootView.findViewById(id);
      if (videoProgressBar == null) {
        break missingId;
      }

      return new MediaPreviewBinding((ConstraintLayout) rootView, superPlayer, contentLayout,
          superPlayerClose, videoCoverPic, largeProductIcon, videoProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
