package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * Typed view references for the relative image layout, all of them required.
 */
public final class RelativeImageBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    public RelativeImageBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull RelativeLayout contentLayout,
                                 @NonNull AppCompatImageView iconImage) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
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
     * Inflate the layout for this binding. Returns a new object;
     * existing layouts will not be modified.
     *
     * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Same as inflateWithParent, under the name the view-binding callers use (Foo::inflate).
     */
    @NonNull
    public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
     *
     * @see #inflate
     */
    @NonNull
    public static RelativeImageBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The view is inflated without attaching so that root keeps the inflated view; attachment
        // is done by hand below.
        View root = inflater.inflate(LayoutIds.relativeImage, parent, false);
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
    public static RelativeImageBinding bind(@NonNull View view) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order; id holds the last one tried, so the error names the view
        // that was missing.
        missingId: {
            id = ViewIds.contentLayoutId;

            RelativeLayout contentLayout = view.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.iconImageId;

            AppCompatImageView iconImage = view.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout.
            return new RelativeImageBinding((RelativeLayout) view, contentLayout, iconImage);
        }

        // A required view is missing, so throw an exception naming its id.
        throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
    }
}
