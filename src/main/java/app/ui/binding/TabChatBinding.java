/*
 * Gives typed access to a tab screen whose ConstraintLayout root holds an error view, a title
 * icon, a tab strip, a top area view and a pager. Callers inflate it either standalone through the
 * one-argument inflate or under a parent through the three-argument form. Both end in bind, which
 * finds the five children in order and fails on the first missing one. The result exposes the
 * views as final fields and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

/**
 * ViewBinder for R.layout.fragment_tab_chat
 */
public final class TabChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyErrorView errorView;

  @NonNull
  public final ImageView pageTitleRightIcon;

  @NonNull
  public final SlidingTabLayout chatTabs;

  @NonNull
  public final View topAreaView;

  @NonNull
  public final SlideViewPager chatViewPager;

  public TabChatBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyErrorView errorView,
      @NonNull ImageView pageTitleRightIcon, @NonNull SlidingTabLayout chatTabs,
      @NonNull View topAreaView, @NonNull SlideViewPager chatViewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.chatTabs = chatTabs;
    this.topAreaView = topAreaView;
    this.chatViewPager = chatViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, the inflater has no parent to
   * derive the root's layout params from.
   */
  @NonNull
  public static TabChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_chat, parent, false);
    // Reached with a non-null parent only when attachToParent is true; the one-argument inflate
    // always passes false, so its null parent is never used here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eev_error_view;
      EmptyErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = rootView.findViewById(id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      // findViewById is generic, so the type comes from this assignment; a view of another class
      // under this ID throws ClassCastException here rather than the missing-view error.
      id = R.id.tl_chat_tabs;
      SlidingTabLayout chatTabs = rootView.findViewById(id);
      if (chatTabs == null) {
        break missingId;
      }

      id = R.id.v_top_area_view;
      View topAreaView = rootView.findViewById(id);
      if (topAreaView == null) {
        break missingId;
      }

      id = R.id.vp_chat_viewpager;
      SlideViewPager chatViewPager = rootView.findViewById(id);
      if (chatViewPager == null) {
        break missingId;
      }

      return new TabChatBinding((ConstraintLayout) rootView, errorView, pageTitleRightIcon,
          chatTabs, topAreaView, chatViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
