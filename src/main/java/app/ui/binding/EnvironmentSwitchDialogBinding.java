/*
 * Gives typed access to the sixteen child views of R.layout.dialog_environment_switch: eleven text
 * inputs, a close image, a LinearLayout panel, an IRecyclerView list and two labels. Callers use
 * inflate, which builds the tree and passes it to bind. bind finds each view by ID in a fixed
 * order and throws on the first one that is absent, so only a complete set reaches the
 * constructor. The fields are final, so a binding stays attached to a single inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.brimetor.art.base.widgets.recycle.IRecyclerView;

public final class EnvironmentSwitchDialogBinding implements ViewBinding {
  /**
   * Must be the layout's top element, since bind casts the root it is given to ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final EditText edtBasePort;

  public final EditText edtBaseUrl;

  public final EditText edtDownloadUrl;

  public final EditText edtFilePort;

  public final EditText edtFileUrl;

  public final EditText edtGwPort;

  public final EditText edtGwUrl;

  public final EditText edtImageUrl;

  public final EditText edtPublicPort;

  public final EditText edtPublicUrl;

  public final EditText edtWebUrl;

  public final ImageView ivClose;

  public final LinearLayout rlCustomHostPanel;

  /**
   * bind requires the view with this ID to be an IRecyclerView or a subclass of it.
   */
  public final IRecyclerView rlvMenuList;

  public final TextView tvConfirm;

  public final TextView tvEnvTitle;

  /**
   * Stores the given views as they are, with no null checks. Creating an instance directly skips
   * the guarantees that bind gives.
   */
  public EnvironmentSwitchDialogBinding(ConstraintLayout rootView, EditText edtBasePort,
      EditText edtBaseUrl, EditText edtDownloadUrl, EditText edtFilePort, EditText edtFileUrl,
      EditText edtGwPort, EditText edtGwUrl, EditText edtImageUrl, EditText edtPublicPort,
      EditText edtPublicUrl, EditText edtWebUrl, ImageView ivClose,
      LinearLayout rlCustomHostPanel, IRecyclerView rlvMenuList, TextView tvConfirm,
      TextView tvEnvTitle) {
    this.root = rootView;
    this.edtBasePort = edtBasePort;
    this.edtBaseUrl = edtBaseUrl;
    this.edtDownloadUrl = edtDownloadUrl;
    this.edtFilePort = edtFilePort;
    this.edtFileUrl = edtFileUrl;
    this.edtGwPort = edtGwPort;
    this.edtGwUrl = edtGwUrl;
    this.edtImageUrl = edtImageUrl;
    this.edtPublicPort = edtPublicPort;
    this.edtPublicUrl = edtPublicUrl;
    this.edtWebUrl = edtWebUrl;
    this.ivClose = ivClose;
    this.rlCustomHostPanel = rlCustomHostPanel;
    this.rlvMenuList = rlvMenuList;
    this.tvConfirm = tvConfirm;
    this.tvEnvTitle = tvEnvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand with no parent and no attachment. The root then gets no layout parameters derived
   * from a parent.
   */
  @NonNull
  public static EnvironmentSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvironmentSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the dialog root that bind needs. Any
    // attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_environment_switch, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvironmentSwitchDialogBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the error after the block can name it.
    int id;
    // A null from any lookup breaks out early, so the constructor runs only when all sixteen views
    // were found.
    missingId: {
      id = R.id.edt_base_port;
      EditText edtBasePort = rootView.findViewById(id);
      if (edtBasePort == null) {
        break missingId;
      }

      id = R.id.edt_base_url;
      EditText edtBaseUrl = rootView.findViewById(id);
      if (edtBaseUrl == null) {
        break missingId;
      }

      id = R.id.edt_download_url;
      EditText edtDownloadUrl = rootView.findViewById(id);
      if (edtDownloadUrl == null) {
        break missingId;
      }

      id = R.id.edt_file_port;
      EditText edtFilePort = rootView.findViewById(id);
      if (edtFilePort == null) {
        break missingId;
      }

      id = R.id.edt_file_url;
      EditText edtFileUrl = rootView.findViewById(id);
      if (edtFileUrl == null) {
        break missingId;
      }

      id = R.id.edt_gw_port;
      EditText edtGwPort = rootView.findViewById(id);
      if (edtGwPort == null) {
        break missingId;
      }

      id = R.id.edt_gw_url;
      EditText edtGwUrl = rootView.findViewById(id);
      if (edtGwUrl == null) {
        break missingId;
      }

      id = R.id.edt_image_url;
      EditText edtImageUrl = rootView.findViewById(id);
      if (edtImageUrl == null) {
        break missingId;
      }

      id = R.id.edt_public_port;
      EditText edtPublicPort = rootView.findViewById(id);
      if (edtPublicPort == null) {
        break missingId;
      }

      id = R.id.edt_public_url;
      EditText edtPublicUrl = rootView.findViewById(id);
      if (edtPublicUrl == null) {
        break missingId;
      }

      id = R.id.edt_web_url;
      EditText edtWebUrl = rootView.findViewById(id);
      if (edtWebUrl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_custom_host_panel;
      LinearLayout rlCustomHostPanel = rootView.findViewById(id);
      if (rlCustomHostPanel == null) {
        break missingId;
      }

      // The assignment checks the found view against IRecyclerView. A view of another class under
      // this ID fails with ClassCastException rather than the missing-view error.
      id = R.id.rlv_menu_list;
      IRecyclerView rlvMenuList = rootView.findViewById(id);
      if (rlvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_env_title;
      TextView tvEnvTitle = rootView.findViewById(id);
      if (tvEnvTitle == null) {
        break missingId;
      }

      return new EnvironmentSwitchDialogBinding((ConstraintLayout) rootView, edtBasePort,
          edtBaseUrl, edtDownloadUrl, edtFilePort, edtFileUrl, edtGwPort, edtGwUrl, edtImageUrl,
          edtPublicPort, edtPublicUrl, edtWebUrl, ivClose, rlCustomHostPanel, rlvMenuList,
          tvConfirm, tvEnvTitle);
    }
    // For example, if edt_base_port and edt_base_url are found but edt_download_url is not, id
    // still holds R.id.edt_download_url and its name goes into the message. None of the later IDs
    // are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
