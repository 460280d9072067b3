package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout frag_my_art_content_empty, written by hand in the form the view-binding generator gives.
 */
public final class FragMyArtContentEmptyBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, and imageView is its only required child.
     */
    private final LinearLayout rootView;
    public final ImageView imageView;

    private FragMyArtContentEmptyBinding(LinearLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragMyArtContentEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMyArtContentEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the returned root is the layout itself. It is
        // attached only when the caller asks, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_my_art_content_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMyArtContentEmptyBinding bind(View rootView) {
        int id;
        // If imageView is missing, the labeled block is left and the exception names
        // R.id.imageView.
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }
            // A top view of any other type fails this cast.
            return new FragMyArtContentEmptyBinding((LinearLayout) rootView, imageView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
