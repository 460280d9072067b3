package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * Typed view references for the text row layout, all of them required.
 */
public final class TextRelativeBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final TextView valueText;

    public TextRelativeBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView labelText,
                                @NonNull AppCompatImageView arrowImage, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.btnRetry = labelText;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
    }

    /**
     * Get the root view of this binding. Required to implement
     * {@link ViewBinding}, but easier to access with
     * {@link #rootLayout}.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as inflateWithParent, under the name the view-binding callers use (Foo::inflate).
     */
    @NonNull
    public static TextRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        return inflateWithParent(inflater, parent, attachToParent);
    }

    /**
     * Inflate the layout for this binding, optionally choosing to attach
     * it to provided parent view {@code parent}. If {@code attachToParent}
     * is true, the existing hierarchy will be modified with the newly
     * inflated subtree; otherwise, the existing hierarchy will not be
     * modified at all. {@code parent} must not be null when
     * {@code attachToParent} is true.
     */
    @NonNull
    public static TextRelativeBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The view is inflated without attaching so that root keeps the inflated view; it is added
        // by hand below.
        View root = inflater.inflate(LayoutIds.textRelative, parent, false);
        if (attachToParent) {
            // Throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy into an object of this type. Uses
     * the view hierarchy of the given view {@code view} as the root of
     * the newly-bound object.
     *
     * Prefer {@link #inflateWithParent} when possible.
     *
     * Throws a {@link NullPointerException} if required views are missing.
     */
    @NonNull
    public static TextRelativeBinding bind(@NonNull View view) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup, so a missing view is named in the exception.
        missingId: {
            id = ViewIds.labelTextId;

            TextView labelText = view.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.arrowImageId;

            AppCompatImageView arrowImage = view.findViewById(id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ViewIds.valueTextId;

            TextView valueText = view.findViewById(id);
            if (valueText == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout.
            return new TextRelativeBinding((RelativeLayout) view, labelText, arrowImage, valueText);
        }

        // A required view is missing, so throw an exception naming its id.
        throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
    }
}
