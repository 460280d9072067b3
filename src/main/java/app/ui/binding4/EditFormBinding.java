/*
 * Gives typed access to the views of the edit form, a ConstraintLayout root with name, id, phone
 * and submit rows and a footer text. inflate builds the tree from LayoutIds.editForm and passes
 * its root to bind. bind also works on a root inflated elsewhere: it looks up fourteen children in
 * a fixed order and gives them to the constructor. All fields are final and set once, so a binding
 * stays tied to the one tree it was built from.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class EditFormBinding implements ViewBinding {

    /**
     * bind stores the same root object here and in rootLayout, so the two fields always refer to
     * one ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout idLayout;
    public final TextView submitLabel;
    public final TextView idHint;
    public final AppCompatImageView idIcon;
    public final TextView idLabel;
    public final TextView phoneLabel;
    public final AppCompatEditText nameInput;
    public final ConstraintLayout nameLayout;
    public final ConstraintLayout phoneLayout;
    public final ConstraintLayout submitLayout;
    public final TextView nameLabel;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText submitInput;
    public final TextView footerText;
    public final ConstraintLayout rootLayout;

    /**
     * Parameters follow bind's lookup order, not the field order. Swapping two arguments of one
     * type, such as two TextViews, still compiles but puts views in the wrong fields.
     */
    public EditFormBinding(ConstraintLayout rootView,
                           TextView nameLabel,
                           TextView idLabel,
                           ConstraintLayout nameLayout,
                           AppCompatEditText nameInput,
                           ConstraintLayout idLayout,
                           TextView idHint,
                           AppCompatImageView idIcon,
                           TextView phoneLabel,
                           AppCompatEditText phoneInput,
                           ConstraintLayout phoneLayout,
                           TextView submitLabel,
                           AppCompatEditText submitInput,
                           ConstraintLayout submitLayout,
                           TextView footerText,
                           ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.idLayout = idLayout;
        this.submitLabel = submitLabel;
        this.idHint = idHint;
        this.idIcon = idIcon;
        this.idLabel = idLabel;
        this.phoneLabel = phoneLabel;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.submitLayout = submitLayout;
        this.nameLabel = nameLabel;
        this.phoneInput = phoneInput;
        this.submitInput = submitInput;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the root typed as ConstraintLayout; bind enforces that type by casting the view it
     * is given.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root take layout parameters from it, while attach=false
        // means the parent gets the view only on request below.
        View root = inflater.inflate(LayoutIds.editForm, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditFormBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so the throw below can report the exact view
        // that was missing.
        int id;
        // Each lookup leaves the labeled block on the first null, and the rest are skipped. For
        // example, if nameLabel and idLabel exist but nameLayout does not, the block ends with id
        // equal to ViewIds.nameLayout.
        missingId: {
            // findViewById is generic and the assignment casts its result. A view of another class
            // under this id throws ClassCastException here instead of the missing-view error.
            id = ViewIds.nameLabel; TextView nameLabel = rootView.findViewById(id);
            if (nameLabel == null) break missingId;

            id = ViewIds.idLabel; TextView idLabel = rootView.findViewById(id);
            if (idLabel == null) break missingId;

            id = ViewIds.nameLayout; ConstraintLayout nameLayout = rootView.findViewById(id);
            if (nameLayout == null) break missingId;

            id = ViewIds.nameInput; AppCompatEditText nameInput = rootView.findViewById(id);
            if (nameInput == null) break missingId;

            id = ViewIds.idLayout; ConstraintLayout idLayout = rootView.findViewById(id);
            if (idLayout == null) break missingId;

            id = ViewIds.idHint; TextView idHint = rootView.findViewById(id);
            if (idHint == null) break missingId;

            id = ViewIds.idIcon; AppCompatImageView idIcon = rootView.findViewById(id);
            if (idIcon == null) break missingId;

            id = ViewIds.phoneLabel; TextView phoneLabel = rootView.findViewById(id);
            if (phoneLabel == null) break missingId;

            id = ViewIds.phoneInput; AppCompatEditText phoneInput = rootView.findViewById(id);
            if (phoneInput == null) break missingId;

            id = ViewIds.phoneLayout; ConstraintLayout phoneLayout = rootView.findViewById(id);
            if (phoneLayout == null) break missingId;

            id = ViewIds.submitLabel; TextView submitLabel = rootView.findViewById(id);
            if (submitLabel == null) break missingId;

            id = ViewIds.submitInput; AppCompatEditText submitInput = rootView.findViewById(id);
            if (submitInput == null) break missingId;

            id = ViewIds.submitLayout; ConstraintLayout submitLayout = rootView.findViewById(id);
            if (submitLayout == null) break missingId;

            id = ViewIds.footerText; TextView footerText = rootView.findViewById(id);
            if (footerText == null) break missingId;

            // The root view is also exposed as rootLayout
            return new EditFormBinding((ConstraintLayout) rootView, nameLabel, idLabel, nameLayout, nameInput,
                    idLayout, idHint, idIcon, phoneLabel, phoneInput, phoneLayout, submitLabel,
                    submitInput, submitLayout, footerText, (ConstraintLayout) rootView);
        }
        // Reached only through a break. The message turns the numeric id into its resource name
        // via the root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
