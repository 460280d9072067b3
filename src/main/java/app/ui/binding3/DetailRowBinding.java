/*
 * Keeps direct references to the views of the detail-row layout so that callers do not have to
 * look them up by ID again. inflate builds the layout from app.resource.LayoutIds.detailRow and
 * passes its root to bind. bind looks up nine child views by ID in a fixed order and stops at the
 * first one that is not found, throwing an exception that names that ID. The constructor only
 * stores what bind found, and getRoot returns the RelativeLayout root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a detail row with several text fields and an icon.
 */
public final class DetailRowBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. A root of any other type fails with
     * ClassCastException, but only after every child lookup has succeeded.
     */
    @NonNull
    public final RelativeLayout rootView;

    public final View dividerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView labelText;
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView footerText;

    public DetailRowBinding(
        @NonNull RelativeLayout rootView,
        View dividerView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView descriptionText,
        @NonNull TextView codeText,
        @NonNull AppCompatImageView iconImage,
        @NonNull TextView labelText,
        ConstraintLayout contentLayout,
        @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.codeText = codeText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row itself rather than the parent;
        // with true, bind would receive the parent. The parent still lets the root's layout_*
        // attributes become layout params.
        View root = inflater.inflate(app.resource.LayoutIds.detailRow, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return with id still
        // set to the missing view's ID, so the code after the block can name it.
        missingId: {
        id = app.resource.ViewIds.detailRowDividerView;
        View dividerView = rootView.findViewById(id);
        if (dividerView == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowTitleText;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowSubtitleText;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowDescriptionText;
        TextView descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowCodeText;
        TextView codeText = rootView.findViewById(id);
        if (codeText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowIconImage;
        // findViewById is generic, and the assignment casts its result. A view of another class
        // under this ID throws ClassCastException here instead of taking the missing-ID path.
        AppCompatImageView iconImage = rootView.findViewById(id);
        if (iconImage == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowLabelText;
        TextView labelText = rootView.findViewById(id);
        if (labelText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowContentLayout;
        ConstraintLayout contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.detailRowFooterText;
        TextView footerText = rootView.findViewById(id);
        if (footerText == null) {
            break missingId;
        }

        // Reached only when all nine lookups returned views. The root is cast here, so a missing
        // child is reported before a wrong root type.
        return new DetailRowBinding((RelativeLayout) rootView, dividerView, titleText, subtitleText, descriptionText, codeText, iconImage, labelText, contentLayout, footerText);
        }
        // getResourceName turns the failed ID into its package:type/entry name for the message. It
        // throws Resources.NotFoundException instead if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
