/*
 * Wraps the image-and-text layout. inflate creates it from LayoutIds.imageText and forwards the
 * root to bind, which finds one image view and one text view and stores them with the
 * ConstraintLayout root.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ImageTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final TextView textView;

    public ImageTextBinding(ConstraintLayout rootView,
                            AppCompatImageView imageView,
                            TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. It gets the view just below, and only
        // when attachToParent is true; in that case the parent must be non-null.
        View root = inflater.inflate(LayoutIds.imageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        int id;
        // imageView is looked up first, so if both children are absent the error names imageView.
        // The root cast runs only after both are found.
        missingId: {
            id = ViewIds.imageView; AppCompatImageView imageView = rootView.findViewById(id);
            if (imageView == null) break missingId;

            id = ViewIds.textView; TextView textView = rootView.findViewById(id);
            if (textView == null) break missingId;

            return new ImageTextBinding((ConstraintLayout) rootView, imageView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
