/*
 * Binds a single-image item layout, a RelativeLayout root holding one image view, reached through
 * inflate, which delegates to bind, or through bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

/**
 * ViewBinder for R.layout.frag_item_top_fixed_detail
 */
public final class TopFixedDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The field name keeps a home prefix that the constructor parameter fixedItemPic lacks.
   */
  @NonNull
  public final AppCompatImageView homeFixedItemPic;

  public TopFixedDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView fixedItemPic) {
    this.rootView = rootView;
    this.homeFixedItemPic = fixedItemPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFixedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params based on parent;
    // addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.frag_item_top_fixed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopFixedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_fixed_item_pic;
      AppCompatImageView fixedItemPic = rootView.findViewById(id);
      if (fixedItemPic == null) {
        break missingId;
      }

      // Reached only after the one lookup succeeds; the cast requires the layout root to be a
      // RelativeLayout.
      return new TopFixedDetailBinding((RelativeLayout) rootView, fixedItemPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
