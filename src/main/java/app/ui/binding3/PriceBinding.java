/*
 * Binds a price row layout with a ConstraintLayout root. inflate creates the tree from
 * LayoutIds.priceLayout, and bind resolves seven children by id into final fields. If a child is
 * absent, bind throws with the resource name of the first one it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.brimetor.art.product.widgets.image.DiamondImageView;

public final class PriceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final DiamondImageView gemImage;

  public final LinearLayout infoLayout;

  public final TextView nameText;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView tagText;

  public final View dividerView;

  public PriceBinding(ConstraintLayout rootView, DiamondImageView gemImage,
      LinearLayout infoLayout, TextView nameText, TextView priceText, TextView oldPriceText,
      TextView tagText, View dividerView) {
    this.rootView = rootView;
    this.gemImage = gemImage;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.tagText = tagText;
    this.dividerView = dividerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is never
   * attached.
   */
  public static PriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.priceLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PriceBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.diamondImage;
      // findViewById is generic, so a view with this id that is not a DiamondImageView fails here
      // with ClassCastException, not with the missing-view exception.
      DiamondImageView gemImage = rootView.findViewById(id);
      if (gemImage == null) {
        break missingId;
      }

      id = ViewIds.priceInfoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.colorText;
      // The old price field is filled from the view under ViewIds.colorText, and the tag field
      // below from ViewIds.colorLabelText. ProductDetailBinding3 binds these same ids to its
      // colorText and colorLabelText fields.
      TextView oldPriceText = rootView.findViewById(id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = ViewIds.colorLabelText;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = ViewIds.separatorView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root of another type with all children
      // present ends in ClassCastException here.
      return new PriceBinding((ConstraintLayout) rootView, gemImage, infoLayout, nameText,
          priceText, oldPriceText, tagText, dividerView);
    }
    // Checks run in a fixed order, so when several views are absent only the earliest one is
    // reported, for example the gem image ahead of the name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
