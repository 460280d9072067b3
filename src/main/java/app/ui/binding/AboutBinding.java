/*
 * Holds typed references to the eighteen child views of R.layout.activity_about, so callers can
 * reach them as fields instead of looking each one up. Control runs from inflate to bind to the
 * constructor. inflate builds the view tree, bind finds each child in the tree under the root and
 * stops at the first one that is absent, and the constructor stores them. All fields are final and
 * set once, so an instance stays tied to the single view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

public final class AboutBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. bind casts the view it is given to ConstraintLayout, so
   * the layout's outermost element must be that type or binding throws ClassCastException.
   */
  public final ConstraintLayout root;

  public final Toolbar aboutToolBar;

  public final ImageView aboutTopToolbarBack;

  public final TextView aboutTopToolbarTitle;

  public final FrameLayout flCustomService;

  public final AppCompatImageView ivHeaderBg;

  public final ImageView ivNewVersionTips;

  public final AppCompatImageView ivTopLogo;

  public final ConstraintLayout llAboutHeader;

  public final LinearLayout llCustomService;

  public final AppCompatImageView mineTitleBg;

  public final TextView tvAbout;

  public final TextView tvAboutLabel;

  public final TextView tvCheckUpdate;

  public final TextView tvCustomerService;

  public final LinearLayout tvCustomerServiceLl;

  public final TextView tvUserServiceAgreement;

  public final TextView tvVersionName;

  public final View vTopLine;

  /**
   * Only stores references, with no lookup or null check. Code that calls it directly must supply
   * views from one tree itself, while bind guarantees that every argument is non-null.
   */
  public AboutBinding(ConstraintLayout rootView, Toolbar aboutToolBar,
      ImageView aboutTopToolbarBack, TextView aboutTopToolbarTitle,
      FrameLayout flCustomService, AppCompatImageView ivHeaderBg, ImageView ivNewVersionTips,
      AppCompatImageView ivTopLogo, ConstraintLayout llAboutHeader,
      LinearLayout llCustomService, AppCompatImageView mineTitleBg, TextView tvAbout,
      TextView tvAboutLabel, TextView tvCheckUpdate, TextView tvCustomerService,
      LinearLayout tvCustomerServiceLl, TextView tvUserServiceAgreement, TextView tvVersionName,
      View vTopLine) {
    this.root = rootView;
    this.aboutToolBar = aboutToolBar;
    this.aboutTopToolbarBack = aboutTopToolbarBack;
    this.aboutTopToolbarTitle = aboutTopToolbarTitle;
    this.flCustomService = flCustomService;
    this.ivHeaderBg = ivHeaderBg;
    this.ivNewVersionTips = ivNewVersionTips;
    this.ivTopLogo = ivTopLogo;
    this.llAboutHeader = llAboutHeader;
    this.llCustomService = llCustomService;
    this.mineTitleBg = mineTitleBg;
    this.tvAbout = tvAbout;
    this.tvAboutLabel = tvAboutLabel;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvCustomerService = tvCustomerService;
    this.tvCustomerServiceLl = tvCustomerServiceLl;
    this.tvUserServiceAgreement = tvUserServiceAgreement;
    this.tvVersionName = tvVersionName;
    this.vTopLine = vTopLine;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for when there is no container: the root gets no layout parameters from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Attaching by hand afterwards keeps that return value. attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the first view that
    // could not be found.
    int id;
    // A null from any lookup leaves this block early, which skips the constructor and reaches the
    // throw below. The order of the lookups decides which ID is reported when several are missing.
    missingId: {
      id = R.id.about_toolBar;
      Toolbar aboutToolBar = rootView.findViewById(id);
      if (aboutToolBar == null) {
        break missingId;
      }

      id = R.id.about_top_toolbar_back;
      ImageView aboutTopToolbarBack = rootView.findViewById(id);
      if (aboutTopToolbarBack == null) {
        break missingId;
      }

      id = R.id.about_top_toolbar_title;
      TextView aboutTopToolbarTitle = rootView.findViewById(id);
      if (aboutTopToolbarTitle == null) {
        break missingId;
      }

      id = R.id.flCustomService;
      FrameLayout flCustomService = rootView.findViewById(id);
      if (flCustomService == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      AppCompatImageView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivNewVersionTips;
      ImageView ivNewVersionTips = rootView.findViewById(id);
      if (ivNewVersionTips == null) {
        break missingId;
      }

      id = R.id.iv_top_logo;
      AppCompatImageView ivTopLogo = rootView.findViewById(id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.llAboutHeader;
      ConstraintLayout llAboutHeader = rootView.findViewById(id);
      if (llAboutHeader == null) {
        break missingId;
      }

      id = R.id.llCustomService;
      LinearLayout llCustomService = rootView.findViewById(id);
      if (llCustomService == null) {
        break missingId;
      }

      id = R.id.mine_title_bg;
      AppCompatImageView mineTitleBg = rootView.findViewById(id);
      if (mineTitleBg == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAboutLabel;
      TextView tvAboutLabel = rootView.findViewById(id);
      if (tvAboutLabel == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      TextView tvCheckUpdate = rootView.findViewById(id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceLl;
      LinearLayout tvCustomerServiceLl = rootView.findViewById(id);
      if (tvCustomerServiceLl == null) {
        break missingId;
      }

      id = R.id.tvUserServiceAgreement;
      TextView tvUserServiceAgreement = rootView.findViewById(id);
      if (tvUserServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so every argument here is non-null.
      return new AboutBinding((ConstraintLayout) rootView, aboutToolBar, aboutTopToolbarBack,
          aboutTopToolbarTitle, flCustomService, ivHeaderBg, ivNewVersionTips, ivTopLogo,
          llAboutHeader, llCustomService, mineTitleBg, tvAbout, tvAboutLabel, tvCheckUpdate,
          tvCustomerService, tvCustomerServiceLl, tvUserServiceAgreement, tvVersionName, vTopLine);
    }
    // Turns the numeric ID into its resource name. For example, if the toolbar is found but
    // about_top_toolbar_back is not, id still holds R.id.about_top_toolbar_back, the message names
    // that entry rather than an integer, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of either inflate overload receive it as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
