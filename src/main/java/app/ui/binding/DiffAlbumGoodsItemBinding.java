/*
 * Binds R.layout.frag_diff_album_item_goods to seven typed child views, so its contents can be set
 * without repeated lookups. inflate creates the tree and hands it to bind. bind looks up each
 * child in turn and stops at the first missing one, and the constructor then stores the views in
 * final fields. The root is kept as a RelativeLayout, so the layout must have that as its
 * outermost element.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

public final class DiffAlbumGoodsItemBinding implements ViewBinding {
  /**
   * This is the same view that bind received, and getRoot returns it.
   */
  public final RelativeLayout root;

  public final ConstraintLayout diffAlbumCl;

  public final AppCompatImageView diffAlbumGoodsPic;

  public final TextView diffAlbumGoodsPrice;

  public final AppCompatImageView diffAlbumGoodsPriceDiamond;

  public final AppCompatTextView diffAlbumGoodsStatus;

  public final TextView diffAlbumGoodsTitle;

  public final TextView diffAlbumNumTitle;

  /**
   * Performs no checks. bind is the path that guarantees all seven views exist and come from one
   * tree.
   */
  public DiffAlbumGoodsItemBinding(RelativeLayout rootView, ConstraintLayout diffAlbumCl,
      AppCompatImageView diffAlbumGoodsPic, TextView diffAlbumGoodsPrice,
      AppCompatImageView diffAlbumGoodsPriceDiamond, AppCompatTextView diffAlbumGoodsStatus,
      TextView diffAlbumGoodsTitle, TextView diffAlbumNumTitle) {
    this.root = rootView;
    this.diffAlbumCl = diffAlbumCl;
    this.diffAlbumGoodsPic = diffAlbumGoodsPic;
    this.diffAlbumGoodsPrice = diffAlbumGoodsPrice;
    this.diffAlbumGoodsPriceDiamond = diffAlbumGoodsPriceDiamond;
    this.diffAlbumGoodsStatus = diffAlbumGoodsStatus;
    this.diffAlbumGoodsTitle = diffAlbumGoodsTitle;
    this.diffAlbumNumTitle = diffAlbumNumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * attachToRoot stays false even when attaching, so the inflated root is what gets bound, not the
   * parent. The parent still shapes the root's layout parameters, and attachToParent true needs it
   * to be non-null.
   */
  @NonNull
  public static DiffAlbumGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_diff_album_item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiffAlbumGoodsItemBinding bind(@NonNull View rootView) {
    // Tracks the last ID tried. When a lookup returns null, the labeled block is left while id
    // still points at that view.
    int id;
    missingId: {
      id = R.id.diff_album_cl;
      ConstraintLayout diffAlbumCl = rootView.findViewById(id);
      if (diffAlbumCl == null) {
        break missingId;
      }

      id = R.id.diff_album_goods_pic;
      AppCompatImageView diffAlbumGoodsPic = rootView.findViewById(id);
      if (diffAlbumGoodsPic == null) {
        break missingId;
      }

      id = R.id.diff_album_goods_price;
      TextView diffAlbumGoodsPrice = rootView.findViewById(id);
      if (diffAlbumGoodsPrice == null) {
        break missingId;
      }

      id = R.id.diff_album_goods_price_diamond;
      AppCompatImageView diffAlbumGoodsPriceDiamond = rootView.findViewById(id);
      if (diffAlbumGoodsPriceDiamond == null) {
        break missingId;
      }

      // This field is typed as AppCompatTextView, unlike the plain TextView fields. The view with
      // this ID must be that class or a subclass, or the assignment fails with ClassCastException
      // instead of the missing-view error.
      id = R.id.diff_album_goods_status;
      AppCompatTextView diffAlbumGoodsStatus = rootView.findViewById(id);
      if (diffAlbumGoodsStatus == null) {
        break missingId;
      }

      id = R.id.diff_album_goods_title;
      TextView diffAlbumGoodsTitle = rootView.findViewById(id);
      if (diffAlbumGoodsTitle == null) {
        break missingId;
      }

      id = R.id.diff_album_num_title;
      TextView diffAlbumNumTitle = rootView.findViewById(id);
      if (diffAlbumNumTitle == null) {
        break missingId;
      }

      return new DiffAlbumGoodsItemBinding((RelativeLayout) rootView, diffAlbumCl,
          diffAlbumGoodsPic, diffAlbumGoodsPrice, diffAlbumGoodsPriceDiamond, diffAlbumGoodsStatus,
          diffAlbumGoodsTitle, diffAlbumNumTitle);
    }
    // For example, if diff_album_goods_status is the first absent view, the message names that
    // entry and the lookups for the two titles never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
