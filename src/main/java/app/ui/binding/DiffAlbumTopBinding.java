/*
 * Gives typed access to the views inside the block that DiffAlbumBinding.bind finds at
 * diff_album_top_content. There is no inflate, so it always works on an already inflated view.
 * bind searches only that view's subtree, fails on the first missing id and otherwise stores the
 * results with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

public final class DiffAlbumTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from their ids. This one holds diff_album_limit_cl, and issueNum below
   * holds diff_album_limit_num.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView issueNum;

  @NonNull
  public final TextView limitTitle;

  @NonNull
  public final TextView soldNum;

  @NonNull
  public final TextView soldTitle;

  /**
   * Holds diff_album_top_bg_pic, and contentBg below holds diff_album_top_layout_btm_view.
   */
  @NonNull
  public final AppCompatImageView coverPic;

  @NonNull
  public final View contentBg;

  public DiffAlbumTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout limitLayout, @NonNull TextView limitNum,
      @NonNull TextView limitTitle, @NonNull TextView soldNum, @NonNull TextView soldTitle,
      @NonNull AppCompatImageView topBgPic, @NonNull View topLayoutBtmView) {
    this.rootView = rootView;
    this.contentLayout = limitLayout;
    this.issueNum = limitNum;
    this.limitTitle = limitTitle;
    this.soldNum = soldNum;
    this.soldTitle = soldTitle;
    this.coverPic = topBgPic;
    this.contentBg = topLayoutBtmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiffAlbumTopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.diff_album_limit_cl;
      ConstraintLayout limitLayout = rootView.findViewById(id);
      if (limitLayout == null) {
        break missingId;
      }

      id = R.id.diff_album_limit_num;
      TextView limitNum = rootView.findViewById(id);
      if (limitNum == null) {
        break missingId;
      }

      id = R.id.diff_album_limit_title;
      TextView limitTitle = rootView.findViewById(id);
      if (limitTitle == null) {
        break missingId;
      }

      id = R.id.diff_album_sold_num;
      TextView soldNum = rootView.findViewById(id);
      if (soldNum == null) {
        break missingId;
      }

      id = R.id.diff_album_sold_title;
      TextView soldTitle = rootView.findViewById(id);
      if (soldTitle == null) {
        break missingId;
      }

      id = R.id.diff_album_top_bg_pic;
      AppCompatImageView topBgPic = rootView.findViewById(id);
      if (topBgPic == null) {
        break missingId;
      }

      id = R.id.diff_album_top_layout_btm_view;
      View topLayoutBtmView = rootView.findViewById(id);
      if (topLayoutBtmView == null) {
        break missingId;
      }

      // The passed view must itself be a ConstraintLayout, or the cast throws a
      // ClassCastException.
      return new DiffAlbumTopBinding((ConstraintLayout) rootView, limitLayout, limitNum, limitTitle,
          soldNum, soldTitle, topBgPic, topLayoutBtmView);
    }
    // The resolved name refers to an id missing within this block. When called from
    // DiffAlbumBinding, the outer bind stops with this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
