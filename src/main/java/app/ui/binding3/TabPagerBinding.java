/*
 * Exposes the tab pager layout's views as typed fields: a divider, a frame container, a header
 * layout, a sliding tab strip, a sub-header, a toolbar and a SlideViewPager. inflate creates the
 * hierarchy and calls bind, which resolves them by id in a fixed order. bind throws a
 * NullPointerException naming the first absent id. container is the root itself, and subHeader is
 * a SearchBarBinding built from the view found by its id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The same object as rootView, assigned without a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Nested binding over the sub-header view; its own children are accessed through this object.
   */
  @NonNull
  public final SearchBarBinding subHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SlideViewPager viewPager;

  public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout container,
      @NonNull RelativeLayout headerLayout, @NonNull SlidingTabLayout tabLayout,
      @NonNull SearchBarBinding subHeader, @NonNull Toolbar toolbar,
      @NonNull SlideViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.container = container;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.subHeader = subHeader;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent only provides layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves id on the lookup that failed, so the divider is reported before the frame
    // container if both are missing.
    missingId: {
      id = ViewIds.tab_pager_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tab_pager_frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      // No check is needed because this is the root. The cast throws ClassCastException here,
      // before the remaining lookups, if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tab_pager_header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.tab_pager_tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tab_pager_sub_header;
      View subHeader = rootView.findViewById(id);
      if (subHeader == null) {
        break missingId;
      }
      // Called only once the sub-header view exists. Anything SearchBarBinding.bind throws is not
      // caught here and skips the toolbar and pager checks.
      SearchBarBinding binding_subHeader = SearchBarBinding.bind(subHeader);

      id = ViewIds.tab_pager_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tab_pager_view_pager;
      SlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabPagerBinding((RelativeLayout) rootView, divider, frameContainer, container,
          headerLayout, tabLayout, binding_subHeader, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
