/*
 * Binds a picker layout whose ConstraintLayout root holds an inner container, an icon, a title, a
 * divider, a subtitle, a close icon and two NumberPicker widgets for hours and minutes. inflate
 * builds the tree from LayoutIds.pickerLayout and passes the root to bind, which collects all
 * eight children by ID before building the binding; if any is absent no binding is returned.
 * Callers then reach the pickers and texts through the public fields.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.view.libs.widgets.numberpicker.NumberPicker;

/** ViewBinding 实体 */
public final class PickerLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final TextView title;

  public final View divider;

  public final TextView subtitle;

  public final AppCompatImageView closeIcon;

  /** 小时选择器 */
  public final NumberPicker hourPicker;

  /** 分钟选择器 */
  public final NumberPicker minutePicker;

  public PickerLayoutBinding(ConstraintLayout rootView, ConstraintLayout container, AppCompatImageView icon, TextView title, View divider, TextView subtitle, AppCompatImageView closeIcon, NumberPicker hourPicker, NumberPicker minutePicker) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.closeIcon = closeIcon;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** ViewBinding 绑定 */
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that breaking out of this block leaves it set to the ID
    // that was not found; the checks stop at the first absent view.
    missingId: {
      id = ViewIds.viewIdSmallPBeta;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.viewIdSmallQBeta;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.viewIdSmallRBeta;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.viewIdSmallSBeta;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.viewIdSmallTBeta;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.viewIdSmallUBeta;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.viewIdSmallVBeta;
      NumberPicker hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = ViewIds.viewIdSmallWBeta;
      NumberPicker minutePicker = rootView.findViewById(id);
      if (minutePicker == null) {
        break missingId;
      }

      // Only the root is cast rather than searched, so it must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new PickerLayoutBinding((ConstraintLayout) rootView, container, icon, title, divider,
          subtitle, closeIcon, hourPicker, minutePicker);
    }
    // getResourceName turns the remembered integer into a readable resource name for the message;
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** ViewBinding 设置 */
  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(LayoutIds.pickerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
