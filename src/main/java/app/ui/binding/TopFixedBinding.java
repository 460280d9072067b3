/*
 * Wraps a layout whose RelativeLayout root contains one RecyclerView; inflate builds it and bind
 * resolves that list, throwing if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

/**
 * ViewBinder for R.layout.frag_item_top_fixed
 */
public final class TopFixedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only the list view is exposed; its adapter and layout manager are not set here and must be
   * attached before it can show items.
   */
  @NonNull
  public final RecyclerView fixedRecyclerView;

  public TopFixedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fixedRecyclerView) {
    this.rootView = rootView;
    this.fixedRecyclerView = fixedRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given so that layout params come from it, but attaching is left to addView, which
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_item_top_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopFixedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_fixed_recycler_view;
      RecyclerView fixedRecyclerView = rootView.findViewById(id);
      if (fixedRecyclerView == null) {
        break missingId;
      }

      return new TopFixedBinding((RelativeLayout) rootView, fixedRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
