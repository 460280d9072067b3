package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * Typed view references for the toolbar layout; both toolbar and toolbarCopy refer to the same
 * root view.
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView toolbarBack;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbarCopy;

    @NonNull
    public final TextView subtitleText;

    public ToolbarBinding(@NonNull Toolbar toolbar,
                           @NonNull AppCompatImageView navIcon, @NonNull ImageView logoImage,
                           @NonNull View divider, @NonNull RelativeLayout searchBar,
                           @NonNull ImageView avatarImage, @NonNull TextView titleText,
                           @NonNull Toolbar toolbarCopy, @NonNull TextView subtitleText) {
        this.toolbar = toolbar;
        this.toolbarBack = navIcon;
        this.logoImage = logoImage;
        this.divider = divider;
        this.searchBar = searchBar;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.toolbarCopy = toolbarCopy;
        this.subtitleText = subtitleText;
    }

    /**
     * Get the root view of this binding. Required to implement
     * {@link ViewBinding}, but easier to access with
     * {@link #toolbar}.
     */
    @NonNull
    @Override
    public Toolbar getRoot() {
        return toolbar;
    }

    /**
     * Inflate the layout for this binding. Returns a new object;
     * existing layouts will not be modified.
     *
     * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Same as inflateWithParent, under the name the view-binding callers use (Foo::inflate).
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
    public static ToolbarBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The view is inflated without attaching so that root keeps the inflated view; it is added
        // by hand below.
        View root = inflater.inflate(LayoutIds.toolbar, parent, false);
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
    public static ToolbarBinding bind(@NonNull View view) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so the error message names the view that failed.
        missingId: {
            id = ViewIds.navIconId;

            AppCompatImageView navIcon = view.findViewById(id);
            if (navIcon == null) {
                break missingId;
            }

            id = ViewIds.logoImageId;

            ImageView logoImage = view.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.dividerId;

            View divider = view.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.searchBarId;

            RelativeLayout searchBar = view.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }

            id = ViewIds.avatarImageId;

            ImageView avatarImage = view.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.toolbarTitleId;

            TextView titleText = view.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // No lookup is done here, since the root itself fills this field; the cast throws if
            // the root is not a Toolbar.
            Toolbar toolbarCopy = (Toolbar) view;

            id = ViewIds.toolbarSubtitleId;

            TextView subtitleText = view.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // Both toolbar arguments are the same object.
            return new ToolbarBinding((Toolbar) view, navIcon, logoImage,
                    divider, searchBar, avatarImage, titleText, toolbarCopy, subtitleText);
        }

        // A required view is missing, so throw an exception naming its id.
        throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
    }
}
