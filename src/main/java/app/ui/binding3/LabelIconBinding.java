/*
 * Holds the views of a row made of a label, an icon, a value and a detail layout. inflate builds
 * the layout from app.resource.LayoutIds.labelIcon and passes its root to bind. bind looks up the
 * four child views in order and, at the first missing one, throws an exception naming its ID. The
 * constructor only assigns fields, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a row with a label, an icon and a value.
 */
public final class LabelIconBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView valueText;
    public final ConstraintLayout detailLayout;

    public LabelIconBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView labelText,
        @NonNull AppCompatImageView iconImage,
        @NonNull TextView valueText,
        ConstraintLayout detailLayout
    ) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.detailLayout = detailLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.resource.LayoutIds.labelIcon, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; the binding is returned either
            // way.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        // From here on, any null lookup leaves the block with id naming that view. The same id
        // variable is reused for each lookup for exactly that purpose.
        id = app.resource.ViewIds.labelIconLabelText;
        TextView labelText = rootView.findViewById(id);
        if (labelText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.labelIconIconImage;
        AppCompatImageView iconImage = rootView.findViewById(id);
        if (iconImage == null) {
            break missingId;
        }

        id = app.resource.ViewIds.labelIconValueText;
        TextView valueText = rootView.findViewById(id);
        if (valueText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.labelIconDetailLayout;
        ConstraintLayout detailLayout = rootView.findViewById(id);
        if (detailLayout == null) {
            break missingId;
        }

        // All four lookups succeeded at this point. The root is then cast, and a
        // non-ConstraintLayout root throws ClassCastException.
        return new LabelIconBinding((ConstraintLayout) rootView, labelText, iconImage, valueText, detailLayout);
        }
        // The failed ID is resolved to its resource name. An ID unknown to the resources throws
        // Resources.NotFoundException instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
