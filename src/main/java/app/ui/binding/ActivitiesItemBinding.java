/*
 * Gives typed access to the views of the frag_item_activities layout, so callers avoid repeated id
 * lookups. inflate builds the layout and hands its root to bind. bind finds each child by id and
 * fails on the first one missing; only when all are found does it pass them to the constructor.
 * The object then just holds those references, and getRoot returns the outer RelativeLayout.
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

public final class ActivitiesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View btmView;

  /**
   * Holds the view with id activities_cl; the constructor receives it as the parameter named
   * layout.
   */
  @NonNull
  public final ConstraintLayout activitiesCl;

  @NonNull
  public final TextView goodsContent;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final AppCompatImageView pic;

  @NonNull
  public final View btmBg;

  public ActivitiesItemBinding(@NonNull RelativeLayout rootView, @NonNull View btmView,
      @NonNull ConstraintLayout layout, @NonNull TextView goodsContent,
      @NonNull TextView goodsTitle, @NonNull AppCompatImageView pic, @NonNull View btmBg) {
    this.rootView = rootView;
    this.btmView = btmView;
    this.activitiesCl = layout;
    this.goodsContent = goodsContent;
    this.goodsTitle = goodsTitle;
    this.pic = pic;
    this.btmBg = btmBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching happens just below, so bind gets the same root either
    // way.
    View root = inflater.inflate(R.layout.frag_item_activities, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activities_btm_view;
      View btmView = rootView.findViewById(id);
      if (btmView == null) {
        break missingId;
      }

      id = R.id.activities_cl;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.activities_goods_content;
      TextView goodsContent = rootView.findViewById(id);
      if (goodsContent == null) {
        break missingId;
      }

      id = R.id.activities_goods_title;
      TextView goodsTitle = rootView.findViewById(id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.activities_pic;
      AppCompatImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.art_item_btm_bg;
      View btmBg = rootView.findViewById(id);
      if (btmBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivitiesItemBinding((RelativeLayout) rootView, btmView, layout, goodsContent,
          goodsTitle, pic, btmBg);
    }
    // Reached only through a break, with id holding the first lookup that failed. getResourceName
    // turns that number into the view's resource name. For example, a layout lacking
    // activities_pic passes the first four checks and then reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
