/*
 * Provides typed access to the refresh list layout: a title, a RecyclerView, a SmartRefreshLayout,
 * an EmptyErrorView, and a footer exposed as a nested ItemListBinding. inflate creates the
 * hierarchy and passes it to bind. bind checks five ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyErrorView emptyView;

  /**
   * Nested binding built from the view found by the footer id; its children are reached through
   * this object.
   */
  @NonNull
  public final ItemListBinding footer;

  public RefreshListBinding2(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EmptyErrorView emptyView, @NonNull ItemListBinding footer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves id on the lookup that returned null, so the first missing view in this order
    // is the one reported.
    missingId: {
      id = ViewIds.refresh_list_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.refresh_list_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refresh_list_refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.refresh_list_empty_view;
      EmptyErrorView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.refresh_list_footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      // Runs only after the footer view itself was found. Anything ItemListBinding.bind raises is
      // not caught here and leaves this method.
      ItemListBinding binding_footer = ItemListBinding.bind(footer);

      // The root must be a RelativeLayout; the cast throws ClassCastException otherwise.
      return new RefreshListBinding2((RelativeLayout) rootView, titleText, recyclerView,
          refreshLayout, emptyView, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
