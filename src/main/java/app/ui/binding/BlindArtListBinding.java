/*
 * Wraps R.layout.frag_blind_art_list and its single RecyclerView, which bind finds and checks
 * after inflate has built the tree.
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

public final class BlindArtListBinding implements ViewBinding {
  public final RelativeLayout root;

  public final RecyclerView blindArtRecyclerView;

  public BlindArtListBinding(RelativeLayout rootView, RecyclerView blindArtRecyclerView) {
    this.root = rootView;
    this.blindArtRecyclerView = blindArtRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * There is no parent-free overload, so callers pass null and false when they have no container.
   * Inflation never attaches directly, so the view that is bound is the layout's own root.
   */
  @NonNull
  public static BlindArtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_blind_art_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindArtListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blind_art_recycler_view;
      RecyclerView blindArtRecyclerView = rootView.findViewById(id);
      if (blindArtRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout.
      return new BlindArtListBinding((RelativeLayout) rootView, blindArtRecyclerView);
    }
    // Reached only when the RecyclerView ID is absent from the tree. The message then carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
