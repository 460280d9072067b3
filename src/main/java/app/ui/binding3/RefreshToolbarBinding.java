/*
 * Holds the views of a RelativeLayout screen with a refreshable RecyclerView and a toolbar
 * carrying a logo, back button, title and action button. inflate builds the layout from
 * app.resource.LayoutIds.refreshToolbar and passes its root to bind. bind looks up seven child
 * views by ID in a fixed order and throws at the first one missing, naming that ID. Every field is
 * filled from those lookups, and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for a refreshable list with a toolbar.
 */
public final class RefreshToolbarBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout after all seven lookups. Any other root type
     * throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The appcompat Toolbar type. bind's assignment casts the lookup result, so a platform
     * android.widget.Toolbar under this ID throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView logoImage;
    /**
     * backButton and actionButton share the type AppCompatImageView. Swapping their constructor
     * arguments would compile and silently exchange the two buttons.
     */
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView actionButton;

    public RefreshToolbarBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RecyclerView listView,
        @NonNull SmartRefreshLayout refreshLayout,
        @NonNull Toolbar toolbar,
        @NonNull ImageView logoImage,
        @NonNull AppCompatImageView backButton,
        @NonNull TextView titleText,
        @NonNull AppCompatImageView actionButton
    ) {
        this.rootView = rootView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.backButton = backButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return this layout's root, not the
        // parent, so bind casts the right view.
        View root = inflater.inflate(app.resource.LayoutIds.refreshToolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. A failed lookup breaks here with id naming the
        // missing view, and later lookups are skipped.
        missingId: {
        id = app.resource.ViewIds.refreshToolbarListView;
        RecyclerView listView = rootView.findViewById(id);
        if (listView == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshToolbarRefreshLayout;
        SmartRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshToolbarToolbar;
        // Lookups run in declaration order. If both the toolbar and the title are absent, only the
        // toolbar's ID is reported.
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshToolbarLogoImage;
        ImageView logoImage = rootView.findViewById(id);
        if (logoImage == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshToolbarBackButton;
        AppCompatImageView backButton = rootView.findViewById(id);
        if (backButton == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshToolbarTitleText;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshToolbarActionButton;
        AppCompatImageView actionButton = rootView.findViewById(id);
        if (actionButton == null) {
            break missingId;
        }

        // All seven views were found when this runs, so none of the arguments is null.
        return new RefreshToolbarBinding((RelativeLayout) rootView, listView, refreshLayout, toolbar, logoImage, backButton, titleText, actionButton);
        }
        // Converts the failed ID to its resource name for the message. An ID missing from the
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
