/*
 * Holds typed references to every required view of a product detail screen whose root is a
 * FrameLayout. inflate builds the tree from LayoutIds.productDetailLayout and passes its root to
 * bind. bind walks fifty-two ids one after another, keeping the current id in a variable outside
 * the labelled block so the failure path can name it. Only when every child is found does it cast
 * the root and call the constructor. The fields are final, so each reference is fixed once bind
 * returns and is not refreshed by later changes to the view tree.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.widgets.image.DiamondImageView;
import com.brimetor.art.product.widgets.product.ArtDetailBottomView;
import com.brimetor.art.product.widgets.product.ArtDetailTopView;
import com.brimetor.widget.selector.view.SelectShapeConstraintLayout;
import com.brimetor.widget.selector.view.SelectShapeLinearLayout;

/**
 * Every field is public and final, and getRoot hands back the same view that was passed to bind.
 */
public final class ProductDetailBinding3 implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * bottomView and topView, like every other field, are non-null after bind, since bind throws
   * before constructing if any lookup fails.
   */
  public final ArtDetailBottomView bottomView;

  public final ArtDetailTopView topView;

  /**
   * The price, SKU and size sections share the SelectShapeConstraintLayout type, so only argument
   * position tells them apart in the constructor.
   */
  public final SelectShapeConstraintLayout priceLayout;

  public final SelectShapeConstraintLayout skuLayout;

  public final SelectShapeConstraintLayout sizeLayout;

  public final ConstraintLayout infoLayout;

  public final AppCompatImageView shareButton;

  public final SelectShapeLinearLayout cartLayout;

  public final LinearLayout buyLayout;

  public final LinearLayout actionLayout;

  public final LinearLayout extraLayout;

  public final AppCompatImageView backButton;

  public final ImageView coverImage;

  public final ImageView thumbImage;

  public final ImageView zoomImage;

  public final ImageView badgeImage;

  public final ImageView wishImage;

  /**
   * Bound under ViewIds.diamondImage, the same constant PriceBinding uses for its gem image, so
   * both bindings expect a DiamondImageView at that id.
   */
  public final DiamondImageView diamondImage;

  public final ImageView videoImage;

  public final ImageView certImage;

  public final ImageView playImage;

  public final SelectShapeLinearLayout reviewLayout;

  public final LinearLayout tagLayout;

  public final LinearLayout descLayout;

  public final NestedScrollView scrollView;

  public final AppCompatImageView closeButton;

  public final AppCompatImageView menuButton;

  public final ConstraintLayout headerLayout;

  public final RelativeLayout promoLayout;

  /**
   * Bound under ViewIds.recyclerView, so a view with that id whose class is not assignable to
   * IRecyclerView fails the implicit cast in bind.
   */
  public final IRecyclerView recyclerView;

  public final RelativeLayout bannerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView originalPriceText;

  public final TextView discountPriceText;

  public final TextView stockText;

  public final TextView ratingText;

  public final TextView salesText;

  public final TextView shopNameText;

  public final TextView shopTagText;

  public final TextView brandText;

  public final TextView materialText;

  public final TextView weightText;

  public final TextView sizeText;

  /**
   * colorText and colorLabelText use the ids that PriceBinding binds to its old price and tag
   * fields.
   */
  public final TextView colorText;

  public final TextView colorLabelText;

  public final TextView shippingText;

  public final TextView returnText;

  public final TextView guaranteeText;

  public final TextView serviceText;

  public final TextView sellerText;

  /**
   * Looked up under ViewIds.dividerView as a bare View, so any widget class with that id passes.
   */
  public final View dividerView;

  /**
   * Parameters are positional and twenty of them are TextView. Swapping two of those arguments at
   * the call in bind still compiles but binds text to the wrong field, so keep this order and the
   * argument list in bind in step.
   */
  public ProductDetailBinding3(FrameLayout rootView, ArtDetailBottomView bottomView,
      ArtDetailTopView topView, SelectShapeConstraintLayout priceLayout,
      SelectShapeConstraintLayout skuLayout, SelectShapeConstraintLayout sizeLayout,
      ConstraintLayout infoLayout, AppCompatImageView shareButton, SelectShapeLinearLayout cartLayout,
      LinearLayout buyLayout, LinearLayout actionLayout, LinearLayout extraLayout,
      AppCompatImageView backButton, ImageView coverImage, ImageView thumbImage, ImageView zoomImage,
      ImageView badgeImage, ImageView wishImage, DiamondImageView diamondImage,
      ImageView videoImage, ImageView certImage, ImageView playImage,
      SelectShapeLinearLayout reviewLayout, LinearLayout tagLayout, LinearLayout descLayout,
      NestedScrollView scrollView, AppCompatImageView closeButton, AppCompatImageView menuButton,
      ConstraintLayout headerLayout, RelativeLayout promoLayout, IRecyclerView recyclerView,
      RelativeLayout bannerLayout, TextView titleText, TextView subtitleText,
      TextView originalPriceText, TextView discountPriceText, TextView stockText,
      TextView ratingText, TextView salesText, TextView shopNameText, TextView shopTagText,
      TextView brandText, TextView materialText, TextView weightText, TextView sizeText,
      TextView colorText, TextView colorLabelText, TextView shippingText, TextView returnText,
      TextView guaranteeText, TextView serviceText, TextView sellerText, View dividerView) {
    // These are plain assignments with no null checks. The non-null guarantee comes only from
    // bind, so calling this constructor directly can leave fields null.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.topView = topView;
    this.priceLayout = priceLayout;
    this.skuLayout = skuLayout;
    this.sizeLayout = sizeLayout;
    this.infoLayout = infoLayout;
    this.shareButton = shareButton;
    this.cartLayout = cartLayout;
    this.buyLayout = buyLayout;
    this.actionLayout = actionLayout;
    this.extraLayout = extraLayout;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.zoomImage = zoomImage;
    this.badgeImage = badgeImage;
    this.wishImage = wishImage;
    this.diamondImage = diamondImage;
    this.videoImage = videoImage;
    this.certImage = certImage;
    this.playImage = playImage;
    this.reviewLayout = reviewLayout;
    this.tagLayout = tagLayout;
    this.descLayout = descLayout;
    this.scrollView = scrollView;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.headerLayout = headerLayout;
    this.promoLayout = promoLayout;
    this.recyclerView = recyclerView;
    this.bannerLayout = bannerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.originalPriceText = originalPriceText;
    this.discountPriceText = discountPriceText;
    this.stockText = stockText;
    this.ratingText = ratingText;
    this.salesText = salesText;
    this.shopNameText = shopNameText;
    this.shopTagText = shopTagText;
    this.brandText = brandText;
    this.materialText = materialText;
    this.weightText = weightText;
    this.sizeText = sizeText;
    this.colorText = colorText;
    this.colorLabelText = colorLabelText;
    this.shippingText = shippingText;
    this.returnText = returnText;
    this.guaranteeText = guaranteeText;
    this.serviceText = serviceText;
    this.sellerText = sellerText;
    this.dividerView = dividerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is never attached.
   */
  public static ProductDetailBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductDetailBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent. A non-null parent still supplies layout params. Attaching then
    // happens by hand, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.productDetailLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any View. findViewById checks the root and its descendants, so rootView must be the
   * top of this layout and contain all fifty-two ids.
   */
  public static ProductDetailBinding3 bind(View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each local is typed like its field, so the generic result of findViewById is cast on
      // assignment. A view found under this id but of another class throws ClassCastException
      // instead of reaching the null check.
      id = ViewIds.bottomView;
      ArtDetailBottomView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.topView;
      ArtDetailTopView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = ViewIds.priceLayout;
      SelectShapeConstraintLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = ViewIds.skuLayout;
      SelectShapeConstraintLayout skuLayout = rootView.findViewById(id);
      if (skuLayout == null) {
        break missingId;
      }

      id = ViewIds.sizeLayout;
      SelectShapeConstraintLayout sizeLayout = rootView.findViewById(id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      AppCompatImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.cartLayout;
      SelectShapeLinearLayout cartLayout = rootView.findViewById(id);
      if (cartLayout == null) {
        break missingId;
      }

      id = ViewIds.buyLayout;
      LinearLayout buyLayout = rootView.findViewById(id);
      if (buyLayout == null) {
        break missingId;
      }

      id = ViewIds.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.extraLayout;
      LinearLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // Plain ImageView lookups accept any ImageView subclass, AppCompatImageView included, so
      // either class in the layout satisfies these checks.
      id = ViewIds.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.thumbImage;
      ImageView thumbImage = rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      id = ViewIds.zoomImage;
      ImageView zoomImage = rootView.findViewById(id);
      if (zoomImage == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.wishImage;
      ImageView wishImage = rootView.findViewById(id);
      if (wishImage == null) {
        break missingId;
      }

      id = ViewIds.diamondImage;
      DiamondImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = ViewIds.videoImage;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = ViewIds.certImage;
      ImageView certImage = rootView.findViewById(id);
      if (certImage == null) {
        break missingId;
      }

      id = ViewIds.playImage;
      ImageView playImage = rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = ViewIds.reviewLayout;
      SelectShapeLinearLayout reviewLayout = rootView.findViewById(id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = ViewIds.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ViewIds.descLayout;
      LinearLayout descLayout = rootView.findViewById(id);
      if (descLayout == null) {
        break missingId;
      }

      // The scroll container is found like any other child. Views inside it are still reachable,
      // because findViewById searches the whole subtree, not only direct children.
      id = ViewIds.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.menuButton;
      AppCompatImageView menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.promoLayout;
      RelativeLayout promoLayout = rootView.findViewById(id);
      if (promoLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      IRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.bannerLayout;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The text lookups run in the same order as the TextView parameters of the constructor,
      // which makes the final argument list easy to check against it.
      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.originalPriceText;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = ViewIds.discountPriceText;
      TextView discountPriceText = rootView.findViewById(id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = ViewIds.stockText;
      TextView stockText = rootView.findViewById(id);
      if (stockText == null) {
        break missingId;
      }

      id = ViewIds.ratingText;
      TextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      id = ViewIds.salesText;
      TextView salesText = rootView.findViewById(id);
      if (salesText == null) {
        break missingId;
      }

      id = ViewIds.shopNameText;
      TextView shopNameText = rootView.findViewById(id);
      if (shopNameText == null) {
        break missingId;
      }

      id = ViewIds.shopTagText;
      TextView shopTagText = rootView.findViewById(id);
      if (shopTagText == null) {
        break missingId;
      }

      id = ViewIds.brandText;
      TextView brandText = rootView.findViewById(id);
      if (brandText == null) {
        break missingId;
      }

      id = ViewIds.materialText;
      TextView materialText = rootView.findViewById(id);
      if (materialText == null) {
        break missingId;
      }

      id = ViewIds.weightText;
      TextView weightText = rootView.findViewById(id);
      if (weightText == null) {
        break missingId;
      }

      id = ViewIds.sizeText;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      // If the tree holds two views with one id, findViewById returns whichever it reaches first,
      // and that view is the one bound.
      id = ViewIds.colorText;
      TextView colorText = rootView.findViewById(id);
      if (colorText == null) {
        break missingId;
      }

      id = ViewIds.colorLabelText;
      TextView colorLabelText = rootView.findViewById(id);
      if (colorLabelText == null) {
        break missingId;
      }

      id = ViewIds.shippingText;
      TextView shippingText = rootView.findViewById(id);
      if (shippingText == null) {
        break missingId;
      }

      id = ViewIds.returnText;
      TextView returnText = rootView.findViewById(id);
      if (returnText == null) {
        break missingId;
      }

      id = ViewIds.guaranteeText;
      TextView guaranteeText = rootView.findViewById(id);
      if (guaranteeText == null) {
        break missingId;
      }

      id = ViewIds.serviceText;
      TextView serviceText = rootView.findViewById(id);
      if (serviceText == null) {
        break missingId;
      }

      id = ViewIds.sellerText;
      TextView sellerText = rootView.findViewById(id);
      if (sellerText == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means none of the fifty-two lookups
      // broke out of the block.
      id = ViewIds.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only now, so a root of another type fails with
      // ClassCastException after all children are found, while a missing child is reported before
      // that.
      return new ProductDetailBinding3((FrameLayout) rootView, bottomView, topView, priceLayout,
          skuLayout, sizeLayout, infoLayout, shareButton, cartLayout, buyLayout, actionLayout,
          extraLayout, backButton, coverImage, thumbImage, zoomImage, badgeImage, wishImage,
          diamondImage, videoImage, certImage, playImage, reviewLayout, tagLayout, descLayout,
          scrollView, closeButton, menuButton, headerLayout, promoLayout, recyclerView, bannerLayout,
          titleText, subtitleText, originalPriceText, discountPriceText, stockText, ratingText,
          salesText, shopNameText, shopTagText, brandText, materialText, weightText, sizeText,
          colorText, colorLabelText, shippingText, returnText, guaranteeText, serviceText,
          sellerText, dividerView);
    }
    // id still holds the constant set just before the failed lookup. For example, if titleText is
    // present but subtitleText is absent, id is ViewIds.subtitleText and the message ends with
    // that resource's name. getResourceName throws Resources.NotFoundException if the id has no
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException carrying the resource name, so a caller
    // that catches it can tell which view was absent only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
