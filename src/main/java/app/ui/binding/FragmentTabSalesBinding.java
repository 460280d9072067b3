/*
 * Binds the fragment_tab_sales layout, holding its root ConstraintLayout and eight required child
 * views, among them a tab strip, a paging view, a search panel and a top bar. bind resolves the
 * children by id in a fixed order. It either builds the binding or throws a NullPointerException
 * naming the first id with no match. Both inflate overloads inflate the layout unattached and end
 * in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

public final class FragmentTabSalesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EmptyErrorView errorView;

  public final ImageView searchButton;

  public final LinearLayout searchPanel;

  public final TopTitleBarView topToolBar;

  public final SlidingTabLayout tabLayout;

  public final View statusBarView;

  public final View vTopLine;

  public final SlideViewPager viewPager;

  /**
   * Some values are renamed on the way in: ivSearchBtn is stored as searchButton,
   * llSearchInputTopPanel as searchPanel and vStatusBarView as statusBarView, so these field names
   * differ from the ids bind looks up.
   */
  public FragmentTabSalesBinding(ConstraintLayout rootView, EmptyErrorView errorView,
      ImageView ivSearchBtn, LinearLayout llSearchInputTopPanel, TopTitleBarView topToolBar,
      SlidingTabLayout tabLayout, View vStatusBarView, View vTopLine, SlideViewPager viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.searchButton = ivSearchBtn;
    this.searchPanel = llSearchInputTopPanel;
    this.topToolBar = topToolBar;
    this.tabLayout = tabLayout;
    this.statusBarView = vStatusBarView;
    this.vTopLine = vTopLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root receives no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; that root is what bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_tab_sales, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSalesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.eev_error_view;
      EmptyErrorView errorView = (EmptyErrorView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_search_btn;
      ImageView ivSearchBtn = (ImageView) rootView.findViewById(id);
      if (ivSearchBtn == null) {
        break missingId;
      }

      id = R.id.ll_search_input_top_panel;
      LinearLayout llSearchInputTopPanel = (LinearLayout) rootView.findViewById(id);
      if (llSearchInputTopPanel == null) {
        break missingId;
      }

      id = R.id.tbv_top_tool_bar;
      TopTitleBarView topToolBar = (TopTitleBarView) rootView.findViewById(id);
      if (topToolBar == null) {
        break missingId;
      }

      // This tab strip id differs from the one FragmentTabFindBinding uses, while eev_error_view,
      // v_top_line and vp_product_list_viewpager are ids both bindings look up.
      id = R.id.tl_market_func_tabs;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_status_bar_view;
      // Looked up as a plain View, so a view of any type with this id passes the check; only its
      // presence is required.
      View vStatusBarView = rootView.findViewById(id);
      if (vStatusBarView == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.vp_product_list_viewpager;
      SlideViewPager viewPager = (SlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: if only iv_search_btn is absent, errorView is found, the second check breaks, and
      // none of the remaining six ids are looked up.
      return new FragmentTabSalesBinding((ConstraintLayout) rootView, errorView, ivSearchBtn,
          llSearchInputTopPanel, topToolBar, tabLayout, vStatusBarView, vTopLine, viewPager);
    }
    // getResourceName gives the full package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
