/*
 * Wraps an already created profile header view, rooted in a ConstraintLayout, and exposes ten of
 * its children as typed final fields. There is no inflate method, so the only entry is bind; in
 * this document MainTabsBinding calls it with its included header view. bind looks up every child
 * in a fixed order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. For the included header this is the view
   * MainTabsBinding found by its own id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final View separator;

  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView subtitleText,
      @NonNull TextView priceText, @NonNull AppCompatImageView arrowImage,
      @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull AppCompatImageView thumbImage, @NonNull View separator) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.arrowImage = arrowImage;
    this.countText = countText;
    this.dateText = dateText;
    this.thumbImage = thumbImage;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search the given view and its descendants only, so the ids must exist inside that
   * subtree, not elsewhere in an enclosing layout.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, and a break leaves it on the failed one. For instance,
    // if priceText and dateText are both absent, priceText's id is reported.
    missingId: {
      id = ViewIds.profile_header_icon_image;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.profile_header_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.profile_header_info_layout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.profile_header_subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.profile_header_price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.profile_header_arrow_image;
      AppCompatImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.profile_header_count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.profile_header_date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.profile_header_thumb_image;
      AppCompatImageView thumbImage = rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      id = ViewIds.profile_header_separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, iconImage, titleText, infoLayout,
          subtitleText, priceText, arrowImage, countText, dateText, thumbImage, separator);
    }
    // When called from MainTabsBinding, this exception escapes through that method too, naming a
    // header child rather than a main_tabs id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
