package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout dialog_item_my_address_content, written by hand in the form the view-binding generator gives.
 */
public final class DialogItemMyAddressContentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView textView;

    private DialogItemMyAddressContentBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogItemMyAddressContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogItemMyAddressContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_item_my_address_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogItemMyAddressContentBinding bind(View rootView) {
        // Holds the id last looked up, so the message after the block names the missing view.
        int id;
        missingId:
        {
            // The one required child. Without it, bind throws NullPointerException carrying the
            // id's resource name.
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }
            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            return new DialogItemMyAddressContentBinding((FrameLayout) rootView, textView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
