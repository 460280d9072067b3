/*
 * Binds the comment item layout to typed fields. inflate creates the view tree from the layout and
 * delegates to bind, which resolves eleven required children, from frameContainer through
 * commentsText, before calling the constructor. The lookups run in a fixed sequence; the first one
 * that returns null stops the sequence and raises a NullPointerException carrying that view's
 * resource name. Callers holding an already inflated view can call bind directly, but the view
 * passed in must be a RelativeLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class CommentItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and exposed through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView commentsText;

  public CommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull View divider,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull TextView rankText,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView badgeImage,
      @NonNull TextView timeText, @NonNull TextView likesText, @NonNull TextView commentsText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.levelText = levelText;
    this.rankText = rankText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.timeText = timeText;
    this.likesText = likesText;
    this.commentsText = commentsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the root receives layout params generated by
    // that parent; attaching is done by hand just below.
    View root = inflater.inflate(LayoutIds.comment_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every check assigns id before its lookup, so a break leaves id naming the view that was not
    // found, and later checks are skipped.
    missingId: {
      id = ViewIds.comment_item_frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.comment_item_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.comment_item_info_layout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.comment_item_name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.comment_item_level_text;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.comment_item_rank_text;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = ViewIds.comment_item_avatar_image;
      AppCompatImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.comment_item_badge_image;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.comment_item_time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.comment_item_likes_text;
      TextView likesText = rootView.findViewById(id);
      if (likesText == null) {
        break missingId;
      }

      id = ViewIds.comment_item_comments_text;
      TextView commentsText = rootView.findViewById(id);
      if (commentsText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new CommentItemBinding((RelativeLayout) rootView, frameContainer, divider, infoLayout,
          nameText, levelText, rankText, avatarImage, badgeImage, timeText, likesText,
          commentsText);
    }
    // Builds the error message from the resource name of the id left by the failed check. For
    // example, a missing badge image yields the badge image's resource name after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
