/*
 * Gives typed access to the views of the frag_diff_album_layout layout, plus a nested
 * DiffAlbumTopBinding for the block found at diff_album_top_content. inflate builds the layout and
 * passes its root to bind. bind looks up each required id in a fixed order and delegates the
 * nested block to DiffAlbumTopBinding.bind. It constructs the binding only after every lookup has
 * succeeded. The fields rootView and container refer to the same root RelativeLayout, and getRoot
 * returns it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DiffAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final View bottomBtnTopView;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Holds the view with id diff_album_random_buy; the constructor receives it as randomBuy.
   */
  @NonNull
  public final TextView diffAlbumRandomBuy;

  @NonNull
  public final TextView randomPrice;

  @NonNull
  public final TextView randomPriceHint;

  @NonNull
  public final TextView randomPriceMinHint;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the SmartRefreshLayout with id diff_album_refresh_layout; the constructor receives it as
   * refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout diffAlbumRefreshLayout;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and rootView point to one
   * object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout tabLayoutRl;

  @NonNull
  public final TextView tabNum;

  @NonNull
  public final AppCompatImageView tabNumBottomPic;

  /**
   * Holds the view with id diff_album_tab_num_cl; the constructor receives it as tabNumLayout.
   */
  @NonNull
  public final ConstraintLayout diffAlbumTabNumCl;

  @NonNull
  public final AppCompatImageView tabNumTopPic;

  @NonNull
  public final TextView tabPrice;

  @NonNull
  public final AppCompatImageView tabPriceBottomPic;

  /**
   * Holds the view with id diff_album_tab_price_cl; the constructor receives it as tabPriceLayout.
   */
  @NonNull
  public final ConstraintLayout diffAlbumTabPriceCl;

  @NonNull
  public final AppCompatImageView tabPriceTopPic;

  /**
   * Holds the view with id diff_album_top_cl; the constructor receives it as topLayout.
   */
  @NonNull
  public final ConstraintLayout diffAlbumTopCl;

  /**
   * A nested binding rather than a view. Its fields come from lookups inside the
   * diff_album_top_content view only, and its getRoot returns that view cast to ConstraintLayout.
   */
  @NonNull
  public final DiffAlbumTopBinding topContent;

  @NonNull
  public final AppCompatImageView diffAlbumTopLike;

  @NonNull
  public final AppCompatImageView diffAlbumTopLogoPic;

  @NonNull
  public final TextView topTitle;

  /**
   * Holds the appcompat Toolbar with id diff_album_top_toolbar; the constructor receives it as
   * toolbar.
   */
  @NonNull
  public final Toolbar diffAlbumTopToolbar;

  @NonNull
  public final View topBtmLine;

  @NonNull
  public final AppCompatImageView topTitleBg;

  /**
   * Copies the views in the order bind finds them and checks nothing itself. Code calling it
   * directly must pass views taken from a single inflated hierarchy, with the root passed as both
   * rootView and container to match what bind produces.
   */
  public DiffAlbumBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull View bottomBtnTopView,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull TextView randomBuy,
      @NonNull TextView randomPrice, @NonNull TextView randomPriceHint,
      @NonNull TextView randomPriceMinHint, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout tabLayoutRl, @NonNull TextView tabNum,
      @NonNull AppCompatImageView tabNumBottomPic, @NonNull ConstraintLayout tabNumLayout,
      @NonNull AppCompatImageView tabNumTopPic, @NonNull TextView tabPrice,
      @NonNull AppCompatImageView tabPriceBottomPic, @NonNull ConstraintLayout tabPriceLayout,
      @NonNull AppCompatImageView tabPriceTopPic, @NonNull ConstraintLayout topLayout,
      @NonNull DiffAlbumTopBinding topContent, @NonNull AppCompatImageView topLike,
      @NonNull AppCompatImageView topLogoPic, @NonNull TextView topTitle, @NonNull Toolbar toolbar,
      @NonNull View topBtmLine, @NonNull AppCompatImageView topTitleBg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomBtnLayout = bottomBtnLayout;
    this.bottomBtnTopView = bottomBtnTopView;
    this.collapsingLayout = collapsingLayout;
    this.diffAlbumRandomBuy = randomBuy;
    this.randomPrice = randomPrice;
    this.randomPriceHint = randomPriceHint;
    this.randomPriceMinHint = randomPriceMinHint;
    this.recyclerView = recyclerView;
    this.diffAlbumRefreshLayout = refreshLayout;
    this.container = container;
    this.tabLayoutRl = tabLayoutRl;
    this.tabNum = tabNum;
    this.tabNumBottomPic = tabNumBottomPic;
    this.diffAlbumTabNumCl = tabNumLayout;
    this.tabNumTopPic = tabNumTopPic;
    this.tabPrice = tabPrice;
    this.tabPriceBottomPic = tabPriceBottomPic;
    this.diffAlbumTabPriceCl = tabPriceLayout;
    this.tabPriceTopPic = tabPriceTopPic;
    this.diffAlbumTopCl = topLayout;
    this.topContent = topContent;
    this.diffAlbumTopLike = topLike;
    this.diffAlbumTopLogoPic = topLogoPic;
    this.topTitle = topTitle;
    this.diffAlbumTopToolbar = toolbar;
    this.topBtmLine = topBtmLine;
    this.topTitleBg = topTitleBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiffAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.frag_diff_album_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiffAlbumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first one
      // in this sequence is reported.
      id = R.id.diff_album_app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // findViewById returns the requested type through an unchecked generic cast. A view with
      // this id that is not a ConstraintLayout fails with a ClassCastException on assignment, not
      // with the missing-view error.
      id = R.id.diff_album_bottom_btn_cl;
      ConstraintLayout bottomBtnLayout = rootView.findViewById(id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.diff_album_bottom_btn_top_view;
      View bottomBtnTopView = rootView.findViewById(id);
      if (bottomBtnTopView == null) {
        break missingId;
      }

      id = R.id.diff_album_collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.diff_album_random_buy;
      TextView randomBuy = rootView.findViewById(id);
      if (randomBuy == null) {
        break missingId;
      }

      id = R.id.diff_album_random_price;
      TextView randomPrice = rootView.findViewById(id);
      if (randomPrice == null) {
        break missingId;
      }

      id = R.id.diff_album_random_price_hint;
      TextView randomPriceHint = rootView.findViewById(id);
      if (randomPriceHint == null) {
        break missingId;
      }

      id = R.id.diff_album_random_price_min_hint;
      TextView randomPriceMinHint = rootView.findViewById(id);
      if (randomPriceMinHint == null) {
        break missingId;
      }

      id = R.id.diff_album_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.diff_album_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast runs after the first ten lookups. If one of those fails, the missing-view error
      // wins; otherwise a root that is not a RelativeLayout throws a ClassCastException here,
      // before the later ids are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.diff_album_tab_layout_rl;
      ConstraintLayout tabLayoutRl = rootView.findViewById(id);
      if (tabLayoutRl == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_num;
      TextView tabNum = rootView.findViewById(id);
      if (tabNum == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_num_bottom_pic;
      AppCompatImageView tabNumBottomPic = rootView.findViewById(id);
      if (tabNumBottomPic == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_num_cl;
      ConstraintLayout tabNumLayout = rootView.findViewById(id);
      if (tabNumLayout == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_num_top_pic;
      AppCompatImageView tabNumTopPic = rootView.findViewById(id);
      if (tabNumTopPic == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_price;
      TextView tabPrice = rootView.findViewById(id);
      if (tabPrice == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_price_bottom_pic;
      AppCompatImageView tabPriceBottomPic = rootView.findViewById(id);
      if (tabPriceBottomPic == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_price_cl;
      ConstraintLayout tabPriceLayout = rootView.findViewById(id);
      if (tabPriceLayout == null) {
        break missingId;
      }

      id = R.id.diff_album_tab_price_top_pic;
      AppCompatImageView tabPriceTopPic = rootView.findViewById(id);
      if (tabPriceTopPic == null) {
        break missingId;
      }

      id = R.id.diff_album_top_cl;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.diff_album_top_content;
      // Fetched as a plain View because its concrete type is enforced by the cast inside
      // DiffAlbumTopBinding.bind.
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      // If this block lacks one of its own ids, the nested bind throws its own
      // NullPointerException naming that inner id. The outer lookups after this point then never
      // run.
      DiffAlbumTopBinding binding_topContent = DiffAlbumTopBinding.bind(topContent);

      id = R.id.diff_album_top_like;
      AppCompatImageView topLike = rootView.findViewById(id);
      if (topLike == null) {
        break missingId;
      }

      id = R.id.diff_album_top_logo_pic;
      AppCompatImageView topLogoPic = rootView.findViewById(id);
      if (topLogoPic == null) {
        break missingId;
      }

      id = R.id.diff_album_top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.diff_album_top_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // These last two ids use the diff_top prefix rather than diff_album, and they are still
      // required to exist in the layout.
      id = R.id.diff_top_btm_line;
      View topBtmLine = rootView.findViewById(id);
      if (topBtmLine == null) {
        break missingId;
      }

      id = R.id.diff_top_title_bg;
      AppCompatImageView topTitleBg = rootView.findViewById(id);
      if (topTitleBg == null) {
        break missingId;
      }

      // The root is cast again here, producing the same object already held in container.
      return new DiffAlbumBinding((RelativeLayout) rootView, appBarLayout, bottomBtnLayout,
          bottomBtnTopView, collapsingLayout, randomBuy, randomPrice, randomPriceHint,
          randomPriceMinHint, recyclerView, refreshLayout, container, tabLayoutRl, tabNum,
          tabNumBottomPic, tabNumLayout, tabNumTopPic, tabPrice, tabPriceBottomPic, tabPriceLayout,
          tabPriceTopPic, topLayout, binding_topContent, topLike, topLogoPic, topTitle, toolbar,
          topBtmLine, topTitleBg);
    }
    // Reached only via a break. id still holds the failed lookup, which getResourceName turns into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
