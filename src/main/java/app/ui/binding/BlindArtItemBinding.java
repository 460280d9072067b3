/*
 * Holds direct references to the sixteen views of one list item layout, so callers can set text
 * and images without repeated lookups. A caller either inflates the layout through inflate, which
 * builds the view tree and hands it to bind, or passes an existing tree straight to bind. bind
 * resolves fifteen children by ID in a fixed order, and the root itself is the sixteenth
 * reference. It builds the instance only when every child is found. Beyond these final view
 * references the class keeps no state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

/**
 * ViewBinder for R.layout.frag_item_blind_art_list_content
 */
public final class BlindArtItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that type; getRoot returns this
   * same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it; bind still requires it to exist.
   */
  @NonNull
  public final View artItemBtmBg;

  @NonNull
  public final TextView blindArtAuthorName;

  @NonNull
  public final ConstraintLayout blindArtCl;

  @NonNull
  public final TextView blindArtGoodsLimitNum;

  @NonNull
  public final TextView blindArtGoodsLimitTitle;

  @NonNull
  public final AppCompatImageView blindArtGoodsNameBy;

  @NonNull
  public final AppCompatImageView blindArtGoodsPic;

  @NonNull
  public final TextView blindArtGoodsPrice;

  @NonNull
  public final TextView blindArtGoodsPricePre;

  @NonNull
  public final TextView blindArtGoodsTitle;

  @NonNull
  public final AppCompatImageView blindArtPic;

  @NonNull
  public final ConstraintLayout blindArtStatusRl;

  @NonNull
  public final TextView blindArtTime;

  @NonNull
  public final TextView blindArtTimeTitle;

  @NonNull
  public final AppCompatImageView blindArtTimeTitlePic;

  /**
   * Stores the views without checking them; only bind guarantees that each argument came from a
   * successful lookup, so a direct caller takes on that guarantee.
   */
  public BlindArtItemBinding(@NonNull RelativeLayout rootView, @NonNull View artItemBtmBg,
      @NonNull TextView blindArtAuthorName, @NonNull ConstraintLayout blindArtCl,
      @NonNull TextView blindArtGoodsLimitNum, @NonNull TextView blindArtGoodsLimitTitle,
      @NonNull AppCompatImageView blindArtGoodsNameBy,
      @NonNull AppCompatImageView blindArtGoodsPic, @NonNull TextView blindArtGoodsPrice,
      @NonNull TextView blindArtGoodsPricePre, @NonNull TextView blindArtGoodsTitle,
      @NonNull AppCompatImageView blindArtPic, @NonNull ConstraintLayout blindArtStatusRl,
      @NonNull TextView blindArtTime, @NonNull TextView blindArtTimeTitle,
      @NonNull AppCompatImageView blindArtTimeTitlePic) {
    this.rootView = rootView;
    this.artItemBtmBg = artItemBtmBg;
    this.blindArtAuthorName = blindArtAuthorName;
    this.blindArtCl = blindArtCl;
    this.blindArtGoodsLimitNum = blindArtGoodsLimitNum;
    this.blindArtGoodsLimitTitle = blindArtGoodsLimitTitle;
    this.blindArtGoodsNameBy = blindArtGoodsNameBy;
    this.blindArtGoodsPic = blindArtGoodsPic;
    this.blindArtGoodsPrice = blindArtGoodsPrice;
    this.blindArtGoodsPricePre = blindArtGoodsPricePre;
    this.blindArtGoodsTitle = blindArtGoodsTitle;
    this.blindArtPic = blindArtPic;
    this.blindArtStatusRl = blindArtStatusRl;
    this.blindArtTime = blindArtTime;
    this.blindArtTimeTitle = blindArtTimeTitle;
    this.blindArtTimeTitlePic = blindArtTimeTitlePic;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindArtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive the root's layout params
    // from parent without adding the root, so the later addView uses those params.
    View root = inflater.inflate(R.layout.frag_item_blind_art_list_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets any failed lookup jump past the constructor to the error path, while
   * id still holds the ID that failed.
   */
  @NonNull
  public static BlindArtItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break and can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.art_item_btm_bg;
      View artItemBtmBg = rootView.findViewById(id);
      if (artItemBtmBg == null) {
        break missingId;
      }

      id = R.id.blind_art_author_name;
      TextView blindArtAuthorName = rootView.findViewById(id);
      if (blindArtAuthorName == null) {
        break missingId;
      }

      id = R.id.blind_art_cl;
      ConstraintLayout blindArtCl = rootView.findViewById(id);
      if (blindArtCl == null) {
        break missingId;
      }

      id = R.id.blind_art_goods_limit_num;
      TextView blindArtGoodsLimitNum = rootView.findViewById(id);
      if (blindArtGoodsLimitNum == null) {
        break missingId;
      }

      id = R.id.blind_art_goods_limit_title;
      TextView blindArtGoodsLimitTitle = rootView.findViewById(id);
      if (blindArtGoodsLimitTitle == null) {
        break missingId;
      }

      id = R.id.blind_art_goods_name_by;
      AppCompatImageView blindArtGoodsNameBy = rootView.findViewById(id);
      if (blindArtGoodsNameBy == null) {
        break missingId;
      }

      id = R.id.blind_art_goods_pic;
      AppCompatImageView blindArtGoodsPic = rootView.findViewById(id);
      if (blindArtGoodsPic == null) {
        break missingId;
      }

      id = R.id.blind_art_goods_price;
      TextView blindArtGoodsPrice = rootView.findViewById(id);
      if (blindArtGoodsPrice == null) {
        break missingId;
      }

      id = R.id.blind_art_goods_price_pre;
      TextView blindArtGoodsPricePre = rootView.findViewById(id);
      if (blindArtGoodsPricePre == null) {
        break missingId;
      }

      id = R.id.blind_art_goods_title;
      TextView blindArtGoodsTitle = rootView.findViewById(id);
      if (blindArtGoodsTitle == null) {
        break missingId;
      }

      id = R.id.blind_art_pic;
      AppCompatImageView blindArtPic = rootView.findViewById(id);
      if (blindArtPic == null) {
        break missingId;
      }

      id = R.id.blind_art_status_rl;
      ConstraintLayout blindArtStatusRl = rootView.findViewById(id);
      if (blindArtStatusRl == null) {
        break missingId;
      }

      id = R.id.blind_art_time;
      TextView blindArtTime = rootView.findViewById(id);
      if (blindArtTime == null) {
        break missingId;
      }

      id = R.id.blind_art_time_title;
      TextView blindArtTimeTitle = rootView.findViewById(id);
      if (blindArtTimeTitle == null) {
        break missingId;
      }

      id = R.id.blind_art_time_title_pic;
      AppCompatImageView blindArtTimeTitlePic = rootView.findViewById(id);
      if (blindArtTimeTitlePic == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new BlindArtItemBinding((RelativeLayout) rootView, artItemBtmBg, blindArtAuthorName,
          blindArtCl, blindArtGoodsLimitNum, blindArtGoodsLimitTitle, blindArtGoodsNameBy,
          blindArtGoodsPic, blindArtGoodsPrice, blindArtGoodsPricePre, blindArtGoodsTitle,
          blindArtPic, blindArtStatusRl, blindArtTime, blindArtTimeTitle, blindArtTimeTitlePic);
    }
    // Turns the int ID into its package:type/entry form, for example a name ending in
    // id/blind_art_time when the time view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
