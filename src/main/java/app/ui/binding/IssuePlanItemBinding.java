/*
 * Caches references to the eight views of one issue-plan list item, with the RelativeLayout root
 * as a ninth, so display code can fill them directly. An instance comes from inflate, which
 * inflates the layout and calls bind, or from bind alone for a tree built elsewhere. bind must
 * find every child or it throws, so an instance it returns holds only non-null views.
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
 * ViewBinder for R.layout.frag_item_issue_plan
 */
public final class IssuePlanItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View artItemBtmBg;

  @NonNull
  public final TextView goodsStatusHint;

  @NonNull
  public final TextView itemAuthorName;

  @NonNull
  public final ConstraintLayout itemCl;

  /**
   * Typed as TextView here, while the similarly named field in the other item binding is an image
   * view; the type follows what bind looks up.
   */
  @NonNull
  public final TextView itemGoodsNameBy;

  @NonNull
  public final AppCompatImageView itemGoodsPic;

  @NonNull
  public final TextView itemGoodsTitle;

  @NonNull
  public final AppCompatImageView itemPic;

  public IssuePlanItemBinding(@NonNull RelativeLayout rootView, @NonNull View artItemBtmBg,
      @NonNull TextView goodsStatusHint, @NonNull TextView itemAuthorName,
      @NonNull ConstraintLayout itemCl, @NonNull TextView itemGoodsNameBy,
      @NonNull AppCompatImageView itemGoodsPic, @NonNull TextView itemGoodsTitle,
      @NonNull AppCompatImageView itemPic) {
    this.rootView = rootView;
    this.artItemBtmBg = artItemBtmBg;
    this.goodsStatusHint = goodsStatusHint;
    this.itemAuthorName = itemAuthorName;
    this.itemCl = itemCl;
    this.itemGoodsNameBy = itemGoodsNameBy;
    this.itemGoodsPic = itemGoodsPic;
    this.itemGoodsTitle = itemGoodsTitle;
    this.itemPic = itemPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_item_issue_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssuePlanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is the same one the other item binding looks up, but findViewById searches only
      // below rootView, so each binding gets its own view.
      id = R.id.art_item_btm_bg;
      View artItemBtmBg = rootView.findViewById(id);
      if (artItemBtmBg == null) {
        break missingId;
      }

      // The remaining IDs carry an issue_plan_ prefix that the fields drop; a missing view is
      // reported by its full resource name, not by the field name.
      id = R.id.issue_plan_goods_status_hint;
      TextView goodsStatusHint = rootView.findViewById(id);
      if (goodsStatusHint == null) {
        break missingId;
      }

      id = R.id.issue_plan_item_author_name;
      TextView itemAuthorName = rootView.findViewById(id);
      if (itemAuthorName == null) {
        break missingId;
      }

      id = R.id.issue_plan_item_cl;
      ConstraintLayout itemCl = rootView.findViewById(id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.issue_plan_item_goods_name_by;
      TextView itemGoodsNameBy = rootView.findViewById(id);
      if (itemGoodsNameBy == null) {
        break missingId;
      }

      id = R.id.issue_plan_item_goods_pic;
      AppCompatImageView itemGoodsPic = rootView.findViewById(id);
      if (itemGoodsPic == null) {
        break missingId;
      }

      id = R.id.issue_plan_item_goods_title;
      TextView itemGoodsTitle = rootView.findViewById(id);
      if (itemGoodsTitle == null) {
        break missingId;
      }

      id = R.id.issue_plan_item_pic;
      AppCompatImageView itemPic = rootView.findViewById(id);
      if (itemPic == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new IssuePlanItemBinding((RelativeLayout) rootView, artItemBtmBg, goodsStatusHint,
          itemAuthorName, itemCl, itemGoodsNameBy, itemGoodsPic, itemGoodsTitle, itemPic);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
