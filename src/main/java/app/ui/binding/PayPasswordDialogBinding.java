/*
 * Binds the six child views of R.layout.dialog_pay_pwd, including a PasswordInputView, to final
 * typed fields. inflate builds the tree without attaching it directly and passes the root to bind.
 * bind checks each ID in order and throws NullPointerException naming the first missing one;
 * otherwise it builds the binding around the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.view.libs.widgets.edittext.PasswordInputView;

public final class PayPasswordDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView dialogPwdAmount;

  public final AppCompatImageView dialogPwdClose;

  public final TextView dialogPwdErrorHint;

  public final TextView dialogPwdForgetPwd;

  public final PasswordInputView dialogPwdInput;

  public final TextView dialogPwdTitle;

  /**
   * Only assigns fields. bind is what ensures that none of them is null.
   */
  public PayPasswordDialogBinding(ConstraintLayout rootView, TextView dialogPwdAmount,
      AppCompatImageView dialogPwdClose, TextView dialogPwdErrorHint, TextView dialogPwdForgetPwd,
      PasswordInputView dialogPwdInput, TextView dialogPwdTitle) {
    this.root = rootView;
    this.dialogPwdAmount = dialogPwdAmount;
    this.dialogPwdClose = dialogPwdClose;
    this.dialogPwdErrorHint = dialogPwdErrorHint;
    this.dialogPwdForgetPwd = dialogPwdForgetPwd;
    this.dialogPwdInput = dialogPwdInput;
    this.dialogPwdTitle = dialogPwdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * This three-argument form is the only one, so callers without a container pass null and false.
   * Passing true with a null parent fails at addView.
   */
  @NonNull
  public static PayPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPasswordDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.dialog_pwd_amount;
      TextView dialogPwdAmount = rootView.findViewById(id);
      if (dialogPwdAmount == null) {
        break missingId;
      }

      id = R.id.dialog_pwd_close;
      AppCompatImageView dialogPwdClose = rootView.findViewById(id);
      if (dialogPwdClose == null) {
        break missingId;
      }

      id = R.id.dialog_pwd_error_hint;
      TextView dialogPwdErrorHint = rootView.findViewById(id);
      if (dialogPwdErrorHint == null) {
        break missingId;
      }

      id = R.id.dialog_pwd_forget_pwd;
      TextView dialogPwdForgetPwd = rootView.findViewById(id);
      if (dialogPwdForgetPwd == null) {
        break missingId;
      }

      // The input must be a PasswordInputView or a subclass. A view of another class under this ID
      // fails with ClassCastException at this assignment.
      id = R.id.dialog_pwd_input;
      PasswordInputView dialogPwdInput = rootView.findViewById(id);
      if (dialogPwdInput == null) {
        break missingId;
      }

      id = R.id.dialog_pwd_title;
      TextView dialogPwdTitle = rootView.findViewById(id);
      if (dialogPwdTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires a ConstraintLayout root.
      return new PayPasswordDialogBinding((ConstraintLayout) rootView, dialogPwdAmount,
          dialogPwdClose, dialogPwdErrorHint, dialogPwdForgetPwd, dialogPwdInput, dialogPwdTitle);
    }
    // For example, if dialog_pwd_close is absent, the block is left after the second lookup and
    // the message gives that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
