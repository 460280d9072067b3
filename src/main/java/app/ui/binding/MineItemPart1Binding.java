/*
 * Binds a section whose root must be a LinearLayout. Unlike the full-screen bindings it has only
 * bind and no inflate, so it works on a view that another binding has already found, such as the
 * itemPart1 view that FragmentTabMineBinding passes in. bind checks nine child ids in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

public final class MineItemPart1Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivIcon;

  public final ImageView ivMyAuthIcon;

  public final ImageView ivOrderMore;

  public final ImageView ivRealNameArrowRight;

  public final RelativeLayout realNameCertLayout;

  public final RelativeLayout orderLayout;

  public final TextView tvLabel;

  public final TextView tvOrderNewStatus;

  public final TextView realNameStatus;

  /**
   * llMyAuth, llMyOrders and tvRealNameTips are stored as realNameCertLayout, orderLayout and
   * realNameStatus; the other parameters keep their names. No values are checked.
   */
  public MineItemPart1Binding(LinearLayout rootView, ImageView ivIcon, ImageView ivMyAuthIcon,
      ImageView ivOrderMore, ImageView ivRealNameArrowRight, RelativeLayout llMyAuth,
      RelativeLayout llMyOrders, TextView tvLabel, TextView tvOrderNewStatus,
      TextView tvRealNameTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMyAuthIcon = ivMyAuthIcon;
    this.ivOrderMore = ivOrderMore;
    this.ivRealNameArrowRight = ivRealNameArrowRight;
    this.realNameCertLayout = llMyAuth;
    this.orderLayout = llMyOrders;
    this.tvLabel = tvLabel;
    this.tvOrderNewStatus = tvOrderNewStatus;
    this.realNameStatus = tvRealNameTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemPart1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      // findViewById also matches rootView itself, so the search covers this section's subtree and
      // not views elsewhere in the enclosing screen.
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMyAuthIcon;
      ImageView ivMyAuthIcon = (ImageView) rootView.findViewById(id);
      if (ivMyAuthIcon == null) {
        break missingId;
      }

      id = R.id.ivOrderMore;
      ImageView ivOrderMore = (ImageView) rootView.findViewById(id);
      if (ivOrderMore == null) {
        break missingId;
      }

      id = R.id.iv_real_name_arrow_right;
      ImageView ivRealNameArrowRight = (ImageView) rootView.findViewById(id);
      if (ivRealNameArrowRight == null) {
        break missingId;
      }

      id = R.id.llMyAuth;
      RelativeLayout llMyAuth = (RelativeLayout) rootView.findViewById(id);
      if (llMyAuth == null) {
        break missingId;
      }

      id = R.id.llMyOrders;
      RelativeLayout llMyOrders = (RelativeLayout) rootView.findViewById(id);
      if (llMyOrders == null) {
        break missingId;
      }

      // MineItemPart2Binding looks up tvLabel too; because each section binds within its own
      // subtree, each finds the tvLabel inside its own section.
      id = R.id.tvLabel;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderNewStatus;
      TextView tvOrderNewStatus = (TextView) rootView.findViewById(id);
      if (tvOrderNewStatus == null) {
        break missingId;
      }

      id = R.id.tv_real_name_tips;
      TextView tvRealNameTips = (TextView) rootView.findViewById(id);
      if (tvRealNameTips == null) {
        break missingId;
      }

      // The cast needs the passed root to be a LinearLayout; a root of another type throws
      // ClassCastException after all nine children were found.
      return new MineItemPart1Binding((LinearLayout) rootView, ivIcon, ivMyAuthIcon, ivOrderMore,
          ivRealNameArrowRight, llMyAuth, llMyOrders, tvLabel, tvOrderNewStatus, tvRealNameTips);
    }
    // Reached only through a break; the name comes from the id that was set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
