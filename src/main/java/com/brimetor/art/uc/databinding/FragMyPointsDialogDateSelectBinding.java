package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout frag_my_points_dialog_date_select, written by hand in the form the view-binding generator gives.
 */
public final class FragMyPointsDialogDateSelectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView pointsDateClose;
    /**
     * minutePicker is looked up before hourPicker. The order only decides which id is reported
     * when both are absent.
     */
    public final NumberPicker minutePicker;
    public final NumberPicker hourPicker;
    public final TextView pointsDateConfirm;

    private FragMyPointsDialogDateSelectBinding(LinearLayout rootView, ImageView pointsDateClose, NumberPicker minutePicker, NumberPicker hourPicker, TextView pointsDateConfirm) {
        this.rootView = rootView;
        this.pointsDateClose = pointsDateClose;
        this.minutePicker = minutePicker;
        this.hourPicker = hourPicker;
        this.pointsDateConfirm = pointsDateConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragMyPointsDialogDateSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMyPointsDialogDateSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the result, while the parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.frag_my_points_dialog_date_select, parent, false);
        if (attachToParent) {
            // With attachToParent true, the parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMyPointsDialogDateSelectBinding bind(View rootView) {
        int id;
        // After a break, id is the first id whose view was not found, and only that one is named
        // in the exception.
        missingId:
        {
            id = R.id.pointsDateClose;
            ImageView pointsDateClose = rootView.findViewById(id);
            if (pointsDateClose == null) {
                break missingId;
            }
            id = R.id.minutePicker;
            NumberPicker minutePicker = rootView.findViewById(id);
            if (minutePicker == null) {
                break missingId;
            }
            id = R.id.hourPicker;
            NumberPicker hourPicker = rootView.findViewById(id);
            if (hourPicker == null) {
                break missingId;
            }
            id = R.id.pointsDateConfirm;
            TextView pointsDateConfirm = rootView.findViewById(id);
            if (pointsDateConfirm == null) {
                break missingId;
            }
            // The layout's top view must be a LinearLayout for this cast to succeed.
            return new FragMyPointsDialogDateSelectBinding((LinearLayout) rootView, pointsDateClose, minutePicker, hourPicker, pointsDateConfirm);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
