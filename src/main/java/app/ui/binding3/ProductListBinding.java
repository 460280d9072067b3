/*
 * Wraps a layout combining a coordinator, a collapsing app bar with header, two frames and a cover
 * image, a refresh layout, a custom grid list and a bottom bar. inflate builds the layout
 * detached, optionally attaches it, and hands the view to bind. bind looks up thirteen child views
 * in a fixed order, each behind a null check, and throws naming the first one missing. Both root
 * and contentLayout end up holding the view passed to bind, so they always refer to the same
 * object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brimetor.art.product.widgets.product.ArtGridListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.ViewIds;
import app.resource.LayoutIds;

/**
 * 可折叠顶部栏 + 网格列表布局视图绑定。
 */
public final class ProductListBinding implements ViewBinding
{
    /**
     * Same object as contentLayout; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final ArtGridListView gridList;
    public final CoordinatorLayout coordinator;
    /**
     * Not found by ID: bind casts the root view itself into this field, so changes made through
     * contentLayout change the root.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final ImageView coverImage;
    public final LinearLayout bottomBar;
    public final SmartRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Typed as plain View, so bind accepts any view class carrying list_divider; only the ID is
     * checked.
     */
    public final View divider;

    /**
     * Parameters follow bind's order with root first. root and contentLayout are separate
     * parameters even though bind passes the same view for both.
     */
    public ProductListBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull ArtGridListView gridList,
            @NonNull CoordinatorLayout coordinator,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull FrameLayout topFrame,
            @NonNull FrameLayout bottomFrame,
            @NonNull ImageView coverImage,
            @NonNull LinearLayout bottomBar,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider
            )
    {
        this.root = root;
        this.appBar = appBar;
        this.gridList = gridList;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.coverImage = coverImage;
        this.bottomBar = bottomBar;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ProductListBinding bind(@NonNull View rootView)
    {
        // id is replaced before each lookup so the exception after the chain can name whichever
        // view returned null. For example, if list_app_bar, list_grid and list_coordinator are
        // found but list_header_layout is absent, the root cast has already run and the message
        // names list_header_layout.
        int id;
        id = ViewIds.list_app_bar;
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar != null)
        {
            id = ViewIds.list_grid;
            ArtGridListView gridList = rootView.findViewById(id);
            if (gridList != null)
            {
                id = ViewIds.list_coordinator;
                CoordinatorLayout coordinator = rootView.findViewById(id);
                // The root cast sits inside this branch. A root that is not a ConstraintLayout
                // therefore throws ClassCastException only once the first three lookups succeed,
                // and before the remaining ten run.
                if (coordinator != null)
                {
                    // 根布局本身即为 contentLayout
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = ViewIds.list_header_layout;
                    ConstraintLayout headerLayout = rootView.findViewById(id);
                    if (headerLayout != null)
                    {
                        id = ViewIds.list_collapsing_toolbar;
                        CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
                        if (collapsingToolbar != null)
                        {
                            id = ViewIds.list_top_frame;
                            FrameLayout topFrame = rootView.findViewById(id);
                            if (topFrame != null)
                            {
                                id = ViewIds.list_bottom_frame;
                                FrameLayout bottomFrame = rootView.findViewById(id);
                                if (bottomFrame != null)
                                {
                                    id = ViewIds.list_cover_image;
                                    ImageView coverImage = rootView.findViewById(id);
                                    if (coverImage != null)
                                    {
                                        id = ViewIds.list_bottom_bar;
                                        LinearLayout bottomBar = rootView.findViewById(id);
                                        if (bottomBar != null)
                                        {
                                            id = ViewIds.list_refresh_layout;
                                            // As with every lookup, a view with this ID but
                                            // another class throws ClassCastException here instead
                                            // of reaching the missing-view message.
                                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
                                            if (refreshLayout != null)
                                            {
                                                id = ViewIds.list_title_text;
                                                TextView titleText = rootView.findViewById(id);
                                                if (titleText != null)
                                                {
                                                    id = ViewIds.list_subtitle_text;
                                                    TextView subtitleText = (TextView) rootView.findViewById(id);
                                                    if (subtitleText != null)
                                                    {
                                                        id = ViewIds.list_divider;
                                                        View divider = rootView.findViewById(id);
                                                        if (divider != null)
                                                        {
                                                            // contentLayout is passed for both the root and
                                                            // contentLayout parameters, which is what makes the
                                                            // two fields identical.
                                                            return new ProductListBinding(
                                                                    contentLayout,
                                                                    appBar,
                                                                    gridList,
                                                                    coordinator,
                                                                    contentLayout,
                                                                    headerLayout,
                                                                    collapsingToolbar,
                                                                    topFrame,
                                                                    bottomFrame,
                                                                    coverImage,
                                                                    bottomBar,
                                                                    refreshLayout,
                                                                    titleText,
                                                                    subtitleText,
                                                                    divider);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName gives the package:type/entry
        // name for that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductListBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Shorthand with no parent and no attaching. With a null parent the inflater has no
        // ViewGroup to build LayoutParams from, so the layout root gets params only from whatever
        // container later adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false so the inflater returns the layout's own root, with params from
        // parent when given; passing true would return parent, and bind would then search and cast
        // the parent.
        View root = inflater.inflate(
                LayoutIds.layout_product_list,
                parent,
                false);
        // Attaching is done here instead, so bind still gets the layout root; parent must be
        // non-null when attachToParent is true.
        if (attachToParent)
        {
            parent.addView(root);
        }
        // Any required ID missing from the inflated layout becomes a NullPointerException at this
        // call.
        return bind(root);
    }
}
