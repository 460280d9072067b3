/*
 * Binds a section rooted at a LinearLayout whose children are looked up under thirteen ids and
 * then exposed as fields. It has bind only, and FragmentTabMineBinding reaches it by passing in
 * its itemPart2 view. The view found under llShareApp fills two fields. A missing child stops bind
 * at that id and raises a NullPointerException carrying its resource name.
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

public final class MineItemPart2Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivAboutIcon;

  public final ImageView ivAboutMore;

  public final ImageView ivAccountSafeIcon;

  public final ImageView ivAccountSafeMore;

  public final ImageView ivPrivacySettingIcon;

  public final ImageView ivShareAppIcon;

  public final RelativeLayout aboutLayout;

  /**
   * Holds the view found under llAccountSafe.
   */
  public final RelativeLayout personInfoLayout;

  public final RelativeLayout privacySettingLayout;

  public final RelativeLayout supportLayout;

  /**
   * The row that FeatureFlags shows or hides: the share row (the same view as supportLayout).
   */
  @NonNull
  public final RelativeLayout featureItem;

  /**
   * tvAccountSafeStatus and tvHasNewVersion are looked up and stored as ImageView despite their tv
   * prefix, so the layout's views under these ids must be ImageViews or the casts in bind throw.
   */
  public final ImageView tvAccountSafeStatus;

  public final ImageView tvHasNewVersion;

  public final TextView tvLabel;

  /**
   * Stores every argument as given, with no checks; llAboutApp, llAccountSafe and llPrivacySetting
   * are stored in aboutLayout, personInfoLayout and privacySettingLayout.
   */
  public MineItemPart2Binding(LinearLayout rootView, ImageView ivAboutIcon, ImageView ivAboutMore,
      ImageView ivAccountSafeIcon, ImageView ivAccountSafeMore, ImageView ivPrivacySettingIcon,
      ImageView ivShareAppIcon, RelativeLayout llAboutApp, RelativeLayout llAccountSafe,
      RelativeLayout llPrivacySetting, RelativeLayout llShareApp, ImageView tvAccountSafeStatus,
      ImageView tvHasNewVersion, TextView tvLabel) {
    this.rootView = rootView;
    this.ivAboutIcon = ivAboutIcon;
    this.ivAboutMore = ivAboutMore;
    this.ivAccountSafeIcon = ivAccountSafeIcon;
    this.ivAccountSafeMore = ivAccountSafeMore;
    this.ivPrivacySettingIcon = ivPrivacySettingIcon;
    this.ivShareAppIcon = ivShareAppIcon;
    this.aboutLayout = llAboutApp;
    this.personInfoLayout = llAccountSafe;
    this.privacySettingLayout = llPrivacySetting;
    this.supportLayout = llShareApp;
    // Both fields hold one reference, so a visibility or listener change made through featureItem
    // is also what supportLayout shows; there is no second view.
    this.featureItem = llShareApp;
    this.tvAccountSafeStatus = tvAccountSafeStatus;
    this.tvHasNewVersion = tvHasNewVersion;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemPart2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.ivAboutIcon;
      ImageView ivAboutIcon = (ImageView) rootView.findViewById(id);
      if (ivAboutIcon == null) {
        break missingId;
      }

      id = R.id.ivAboutMore;
      ImageView ivAboutMore = (ImageView) rootView.findViewById(id);
      if (ivAboutMore == null) {
        break missingId;
      }

      id = R.id.ivAccountSafeIcon;
      ImageView ivAccountSafeIcon = (ImageView) rootView.findViewById(id);
      if (ivAccountSafeIcon == null) {
        break missingId;
      }

      id = R.id.ivAccountSafeMore;
      ImageView ivAccountSafeMore = (ImageView) rootView.findViewById(id);
      if (ivAccountSafeMore == null) {
        break missingId;
      }

      id = R.id.ivPrivacySettingIcon;
      ImageView ivPrivacySettingIcon = (ImageView) rootView.findViewById(id);
      if (ivPrivacySettingIcon == null) {
        break missingId;
      }

      id = R.id.ivShareAppIcon;
      ImageView ivShareAppIcon = (ImageView) rootView.findViewById(id);
      if (ivShareAppIcon == null) {
        break missingId;
      }

      id = R.id.llAboutApp;
      RelativeLayout llAboutApp = (RelativeLayout) rootView.findViewById(id);
      if (llAboutApp == null) {
        break missingId;
      }

      id = R.id.llAccountSafe;
      RelativeLayout llAccountSafe = (RelativeLayout) rootView.findViewById(id);
      if (llAccountSafe == null) {
        break missingId;
      }

      id = R.id.llPrivacySetting;
      RelativeLayout llPrivacySetting = (RelativeLayout) rootView.findViewById(id);
      if (llPrivacySetting == null) {
        break missingId;
      }

      // This lookup feeds both supportLayout and featureItem. If it is absent, neither field can
      // be set and bind fails here, before the last three ids are checked.
      id = R.id.llShareApp;
      RelativeLayout llShareApp = (RelativeLayout) rootView.findViewById(id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeStatus;
      ImageView tvAccountSafeStatus = (ImageView) rootView.findViewById(id);
      if (tvAccountSafeStatus == null) {
        break missingId;
      }

      id = R.id.tvHasNewVersion;
      ImageView tvHasNewVersion = (ImageView) rootView.findViewById(id);
      if (tvHasNewVersion == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, so the itemPart2 view that FragmentTabMineBinding
      // passes in must be of that type.
      return new MineItemPart2Binding((LinearLayout) rootView, ivAboutIcon, ivAboutMore,
          ivAccountSafeIcon, ivAccountSafeMore, ivPrivacySettingIcon, ivShareAppIcon, llAboutApp,
          llAccountSafe, llPrivacySetting, llShareApp, tvAccountSafeStatus, tvHasNewVersion,
          tvLabel);
    }
    // Only a break reaches this point. With, say, tvHasNewVersion missing, the eleven views found
    // before it are discarded and the message names tvHasNewVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
