/*
 * Wraps an inflated fragment_tab_find view tree and keeps direct references to its eight required
 * child views in final fields. Both inflate overloads inflate the layout detached and end in bind,
 * and bind also accepts a tree the caller already holds. bind resolves each child by id and then
 * passes them all to the constructor. If any child is absent it throws a NullPointerException
 * naming that id, so a binding returned by bind has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

public final class FragmentTabFindBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EmptyErrorView errorView;

  public final RelativeLayout titlePanel;

  public final ImageView refreshPage;

  public final SlidingTabLayout tabLayout;

  public final TextView topTitle;

  public final View topAreaView;

  public final View topLine;

  public final SlideViewPager viewPager;

  /**
   * Stores each reference as given, with no lookup or null check; only bind establishes that every
   * view exists, so code that calls this constructor directly gets no such guarantee.
   */
  public FragmentTabFindBinding(ConstraintLayout rootView, EmptyErrorView errorView,
      RelativeLayout titlePanel, ImageView refreshPage, SlidingTabLayout tabLayout,
      TextView topTitle, View topAreaView, View topLine, SlideViewPager viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.titlePanel = titlePanel;
    this.refreshPage = refreshPage;
    this.tabLayout = tabLayout;
    this.topTitle = topTitle;
    this.topAreaView = topAreaView;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
    // a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps root as the layout's own top view; with
    // attachToRoot true, LayoutInflater would return the parent instead, and bind would search and
    // cast the wrong view. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_tab_find, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabFindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // For example, if tl_find_func_tabs is absent, id still holds that value at the break, the
    // three views already found are dropped, and the message names tl_find_func_tabs.
    missingId: {
      id = R.id.eev_error_view;
      EmptyErrorView errorView = (EmptyErrorView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_top_title_panel;
      RelativeLayout titlePanel = (RelativeLayout) rootView.findViewById(id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.iv_refresh_page;
      ImageView refreshPage = (ImageView) rootView.findViewById(id);
      if (refreshPage == null) {
        break missingId;
      }

      id = R.id.tl_find_func_tabs;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView topTitle = (TextView) rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.v_top_area_view;
      View topAreaView = rootView.findViewById(id);
      if (topAreaView == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.vp_product_list_viewpager;
      SlideViewPager viewPager = (SlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout whose top view has another type
      // fails here with ClassCastException even though every child was found.
      return new FragmentTabFindBinding((ConstraintLayout) rootView, errorView, titlePanel,
          refreshPage, tabLayout, topTitle, topAreaView, topLine, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
