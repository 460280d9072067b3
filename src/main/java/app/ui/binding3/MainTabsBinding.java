/*
 * Collects the views of the tabbed main screen into typed final fields: an app bar with collapsing
 * toolbar, an empty-state view, sliding tabs, a pager, a header and toolbar controls. inflate
 * creates the layout and calls bind, which resolves each child by id in a fixed order; the first
 * absent view aborts with a NullPointerException naming its id. Two fields are not plain lookups.
 * container is the root view itself, and includedHeader is a ProfileHeaderBinding built from the
 * found header view, so ProfileHeaderBinding's own checks also run inside this bind.
 */
package app.ui.binding3;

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
import androidx.viewbinding.ViewBinding;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EmptyErrorView emptyView;

  /**
   * Refers to the same object as rootView, not to a separate child; bind assigns it from the root
   * without an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final SlideViewPager viewPager;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Nested binding for the included header. Its views are reached as includedHeader.titleText and
   * so on, not through fields of this class.
   */
  @NonNull
  public final ProfileHeaderBinding includedHeader;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  public MainTabsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EmptyErrorView emptyView,
      @NonNull RelativeLayout container, @NonNull SlidingTabLayout tabLayout,
      @NonNull SlideViewPager viewPager, @NonNull RelativeLayout header,
      @NonNull ConstraintLayout content, @NonNull ProfileHeaderBinding includedHeader,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView favoriteButton, @NonNull TextView titleText,
      @NonNull AppCompatImageView searchButton, @NonNull Toolbar toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyView = emptyView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.header = header;
    this.content = content;
    this.includedHeader = includedHeader;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.titleText = titleText;
    this.searchButton = searchButton;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but never attaches. The manual addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id set to the id just tried. The error therefore names
    // the first missing view in this order, e.g. the app bar before the toolbar.
    missingId: {
      id = ViewIds.main_tabs_app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_empty_view;
      EmptyErrorView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or null check is done. This cast throws
      // ClassCastException before any later lookup if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.main_tabs_tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_view_pager;
      SlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Only the included view's existence is checked here; its children are checked by
      // ProfileHeaderBinding.bind in the next step.
      id = ViewIds.main_tabs_included_header;
      View includedHeader = rootView.findViewById(id);
      if (includedHeader == null) {
        break missingId;
      }
      // A missing child inside the header throws from ProfileHeaderBinding.bind with that child's
      // id. That exception propagates out of this method without reaching the back button and
      // later checks.
      ProfileHeaderBinding binding_includedHeader = ProfileHeaderBinding.bind(includedHeader);

      id = ViewIds.main_tabs_back_button;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_share_button;
      AppCompatImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_favorite_button;
      AppCompatImageView favoriteButton = rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_search_button;
      AppCompatImageView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.main_tabs_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeeded. The root is passed twice,
      // as rootView and as container.
      return new MainTabsBinding((RelativeLayout) rootView, appBar, collapsingToolbar, emptyView,
          container, tabLayout, viewPager, header, content, binding_includedHeader, backButton,
          shareButton, favoriteButton, titleText, searchButton, toolbar, divider);
    }
    // Only reached through a break, so id holds the first missing view of this layout itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
