/*
 * Gives typed access to the views of the frag_home_issue_plan_layout layout: a RecyclerView plus a
 * no-data layout containing an image. inflate builds the layout and hands the root to bind. bind
 * finds each id, stops at the first one missing and otherwise constructs the binding around the
 * root RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

public final class IssuePlanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final AppCompatImageView noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  public IssuePlanBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout noDataLayout,
      @NonNull AppCompatImageView noDataView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent then adds the root manually
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_home_issue_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssuePlanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checked first, so if several ids are missing this one is reported ahead of the others.
      id = R.id.issue_plan_no_data_rl;
      RelativeLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.issue_plan_no_data_view;
      AppCompatImageView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.issue_plan_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with a
      // ClassCastException.
      return new IssuePlanBinding((RelativeLayout) rootView, noDataLayout, noDataView, recyclerView);
    }
    // id still holds the failed lookup, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
