/*
 * Exposes the fold flow layout's views as typed fields, with a NestedScrollView as the root. The
 * fields are a cover image, two FoldFlowListView lists with their ConstraintLayout sections, and
 * header and footer texts. inflate creates the hierarchy and calls bind, which finds each of the
 * seven children by id in declaration order and constructs the binding only if none is absent. A
 * missing child ends bind with a NullPointerException that names its resource.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brimetor.art.base.widgets.flodview.FoldFlowListView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class FoldFlowBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a NestedScrollView; bind casts the given view to
   * it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FoldFlowListView firstList;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout firstSection;

  @NonNull
  public final FoldFlowListView secondList;

  @NonNull
  public final ConstraintLayout secondSection;

  @NonNull
  public final TextView footerText;

  public FoldFlowBinding(@NonNull NestedScrollView rootView, @NonNull ImageView coverImage,
      @NonNull FoldFlowListView firstList, @NonNull TextView headerText,
      @NonNull ConstraintLayout firstSection, @NonNull FoldFlowListView secondList,
      @NonNull ConstraintLayout secondSection, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.firstList = firstList;
    this.headerText = headerText;
    this.firstSection = firstSection;
    this.secondList = secondList;
    this.secondSection = secondSection;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching so the parent's layout params apply. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.fold_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldFlowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The sequence below stops at the first null lookup, and id then still holds that view's id
    // for the error message. The order here therefore decides which id is reported when several
    // are missing.
    missingId: {
      id = ViewIds.fold_flow_cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.fold_flow_first_list;
      FoldFlowListView firstList = rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds.fold_flow_header_text;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.fold_flow_first_section;
      ConstraintLayout firstSection = rootView.findViewById(id);
      if (firstSection == null) {
        break missingId;
      }

      id = ViewIds.fold_flow_second_list;
      FoldFlowListView secondList = rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds.fold_flow_second_section;
      ConstraintLayout secondSection = rootView.findViewById(id);
      if (secondSection == null) {
        break missingId;
      }

      id = ViewIds.fold_flow_footer_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // All seven views exist at this point. The root is cast to NestedScrollView, throwing
      // ClassCastException for any other root type.
      return new FoldFlowBinding((NestedScrollView) rootView, coverImage, firstList, headerText,
          firstSection, secondList, secondSection, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
