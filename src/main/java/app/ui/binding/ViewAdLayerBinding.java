/*
 * Binds the view_ad_layer layout: a ConstraintLayout root holding an image and a skip button, both
 * required. Unlike the tab bindings it offers only the three-argument inflate, so callers always
 * choose the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.brimetor.widget.selector.view.SelectShapeTextView;

public final class ViewAdLayerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView adImage;

  public final SelectShapeTextView skipButton;

  public ViewAdLayerBinding(ConstraintLayout rootView, ImageView adImage,
      SelectShapeTextView skipButton) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own top view for bind;
    // attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdLayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.iv_ad_img;
      ImageView adImage = (ImageView) rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.tv_skip_btn;
      SelectShapeTextView skipButton = (SelectShapeTextView) rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // If adImage exists but tv_skip_btn does not, id is left at tv_skip_btn and the exception
      // below names it.
      return new ViewAdLayerBinding((ConstraintLayout) rootView, adImage, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
