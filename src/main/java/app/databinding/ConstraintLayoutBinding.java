package app.databinding;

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

/**
 * Typed view references for the constraint layout, all of them required.
 */
public final class ConstraintLayoutBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView dialogCommonBtnCancel;

    @NonNull
    public final TextView dialogCommonBtnConfirm;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView dialogCommonTopClose;

    public ConstraintLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull TextView titleText,
                                    @NonNull TextView subtitleText,
                                    @NonNull TextView dateText,
                                    @NonNull TextView countText,
                                    @NonNull AppCompatImageView leftIcon,
                                    @NonNull AppCompatImageView rightIcon) {
        this.rootLayout = rootLayout;
        this.dialogCommonBtnCancel = titleText;
        this.dialogCommonBtnConfirm = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.leftIcon = leftIcon;
        this.dialogCommonTopClose = rightIcon;
    }

    /**
     * Get the root view of this binding. Required to implement
     * {@link ViewBinding}, but easier to access with
     * {@link #rootLayout}.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate the layout for this binding. Returns a new object;
     * existing layouts will not be modified.
     *
     * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Same as inflateWithParent, under the name the view-binding callers use (Foo::inflate).
     */
    @NonNull
    public static ConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
    public static ConstraintLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The view is inflated with attach set to false even when attaching, so root stays the
        // inflated view rather than the parent; addView then attaches it by hand.
        View root = inflater.inflate(LayoutIds.constraintLayout, parent, false);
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
    public static ConstraintLayoutBinding bind(@NonNull View view) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id first, so on a break the exception below names the view that
        // was missing.
        missingId: {
            id = ViewIds.titleTextId;

            TextView titleText = view.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleTextId;

            TextView subtitleText = view.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.dateTextId;

            TextView dateText = view.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.countTextId;

            TextView countText = view.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds.leftIconId;

            AppCompatImageView leftIcon = view.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = ViewIds.rightIconId;

            AppCompatImageView rightIcon = view.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            // The cast assumes the bound root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new ConstraintLayoutBinding((ConstraintLayout) view, titleText, subtitleText,
                    dateText, countText, leftIcon, rightIcon);
        }

        // A required view is missing, so throw an exception naming its id.
        throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
    }
}
