package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout layout_my_art_search, written by hand in the form the view-binding generator gives.
 */
public final class LayoutMyArtSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText searchEditText;
    public final ImageView searchClearBtn;

    private LayoutMyArtSearchBinding(LinearLayout rootView, EditText searchEditText, ImageView searchClearBtn) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.searchClearBtn = searchClearBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMyArtSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMyArtSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand, because inflating with attach set returns
        // the parent, while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.layout_my_art_search, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMyArtSearchBinding bind(View rootView) {
        // Holds the last ID looked up, so the exception names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.searchEditText;
            EditText searchEditText = rootView.findViewById(id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.searchClearBtn;
            ImageView searchClearBtn = rootView.findViewById(id);
            if (searchClearBtn == null) {
                break missingId;
            }
            // The root view must be a LinearLayout, or this cast throws.
            return new LayoutMyArtSearchBinding((LinearLayout) rootView, searchEditText, searchClearBtn);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
