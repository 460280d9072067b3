package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * Typed view references for the progress layout, both of them required.
 */
public final class ProgressBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    public ProgressBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar progressBar,
                            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.messageText = messageText;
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
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
    public static ProgressBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The view is inflated without attaching so that root keeps the inflated view; it is added
        // by hand below.
        View root = inflater.inflate(LayoutIds.progress, parent, false);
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
    public static ProgressBinding bind(@NonNull View view) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup, so the error names the view that was missing.
        missingId: {
            id = ViewIds.progressBarId;

            ProgressBar progressBar = view.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.messageTextId;

            TextView messageText = view.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout.
            return new ProgressBinding((RelativeLayout) view, progressBar, messageText);
        }

        // A required view is missing, so throw an exception naming its id.
        throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
    }
}
