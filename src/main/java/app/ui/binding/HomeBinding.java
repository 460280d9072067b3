/*
 * Gives typed access to the views of the frag_home_layout layout, including a collapsing app bar,
 * a sliding tab row, a swipe-refresh area, an EmptyErrorView and a SlideViewPager. inflate builds
 * the layout and passes its root to bind. bind looks up each required id in a fixed order and
 * throws on the first one missing. Only when all are present does it construct the binding, whose
 * rootView and container both hold the root RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Holds the view with id home_error_view; the constructor receives it as errorView.
   */
  @NonNull
  public final EmptyErrorView homeErrorView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by id: bind casts the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View tabBottomLine;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Typed as RelativeLayout, so the view with id home_tab_layout_rl must be a RelativeLayout or a
   * subclass, or the lookup assignment throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout tabLayoutRl;

  /**
   * Holds the view with id home_top_appbar_toolbar; the constructor receives it as toolbar.
   */
  @NonNull
  public final Toolbar homeTopAppbarToolbar;

  @NonNull
  public final ConstraintLayout homeTopCl;

  @NonNull
  public final RecyclerView topRecyclerView;

  /**
   * An image view bound to home_top_title, not a text view; the constructor receives it as
   * topTitle.
   */
  @NonNull
  public final AppCompatImageView homeTopTitle;

  @NonNull
  public final AppCompatImageView topTitleBg;

  @NonNull
  public final SlideViewPager viewPager;

  /**
   * Copies each view as given without checking, so code calling it directly must pass views from
   * one hierarchy and the root as both rootView and container.
   */
  public HomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull EmptyErrorView errorView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout container,
      @NonNull View tabBottomLine, @NonNull SlidingTabLayout tabLayout,
      @NonNull RelativeLayout tabLayoutRl, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topLayout, @NonNull RecyclerView topRecyclerView,
      @NonNull AppCompatImageView topTitle, @NonNull AppCompatImageView topTitleBg,
      @NonNull SlideViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingLayout = collapsingLayout;
    this.homeErrorView = errorView;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.tabBottomLine = tabBottomLine;
    this.tabLayout = tabLayout;
    this.tabLayoutRl = tabLayoutRl;
    this.homeTopAppbarToolbar = toolbar;
    this.homeTopCl = topLayout;
    this.topRecyclerView = topRecyclerView;
    this.homeTopTitle = topTitle;
    this.topTitleBg = topTitleBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; whether the view is added to it is decided by
    // the next check.
    View root = inflater.inflate(R.layout.frag_home_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Because checks stop at the first failure, a layout missing both home_top_cl and
      // home_view_pager reports only home_top_cl.
      id = R.id.home_app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.home_collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.home_error_view;
      EmptyErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Cast after the first four lookups succeed. A root of another type throws a
      // ClassCastException here, before the remaining ids are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.home_tab_bottom_line;
      View tabBottomLine = rootView.findViewById(id);
      if (tabBottomLine == null) {
        break missingId;
      }

      id = R.id.home_tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.home_tab_layout_rl;
      RelativeLayout tabLayoutRl = rootView.findViewById(id);
      if (tabLayoutRl == null) {
        break missingId;
      }

      id = R.id.home_top_appbar_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.home_top_cl;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.home_top_recycler_view;
      RecyclerView topRecyclerView = rootView.findViewById(id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_top_title;
      AppCompatImageView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.home_top_title_bg;
      AppCompatImageView topTitleBg = rootView.findViewById(id);
      if (topTitleBg == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      SlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time, giving the same object already stored in container.
      return new HomeBinding((RelativeLayout) rootView, appBarLayout, collapsingLayout, errorView,
          refreshLayout, container, tabBottomLine, tabLayout, tabLayoutRl, toolbar, topLayout,
          topRecyclerView, topTitle, topTitleBg, viewPager);
    }
    // Reached only via a break. getResourceName maps the failed id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
