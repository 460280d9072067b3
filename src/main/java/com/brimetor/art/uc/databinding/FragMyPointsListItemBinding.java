package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout frag_my_points_list_item, written by hand in the form the view-binding generator gives.
 */
public final class FragMyPointsListItemBinding implements ViewBinding {
    /**
     * The root is a LinearLayout, and all four children are required.
     */
    private final LinearLayout rootView;
    public final TextView actionText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView icon;

    private FragMyPointsListItemBinding(LinearLayout rootView, TextView actionText, TextView subtitleText, TextView titleText, ImageView icon) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.icon = icon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragMyPointsListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMyPointsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the item's own root.
        View root = inflater.inflate(R.layout.frag_my_points_list_item, parent, false);
        if (attachToParent) {
            // Attaching here needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMyPointsListItemBinding bind(View rootView) {
        int id;
        // The lookups run in field order. With icon alone missing, the message names R.id.icon
        // after the three text views are found.
        missingId:
        {
            id = R.id.actionText;
            TextView actionText = rootView.findViewById(id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            // This cast fails unless the item layout's top view is a LinearLayout.
            return new FragMyPointsListItemBinding((LinearLayout) rootView, actionText, subtitleText, titleText, icon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
