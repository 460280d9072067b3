/*
 * Wraps a layout whose root is a LinearLayout and holds seven of its children: an EmptyErrorView,
 * an IRecyclerView, a SmartRefreshLayout, an androidx Toolbar and three views found under
 * ViewIds.toolbarBackIcon, toolbarImage and toolbarText. inflate builds the tree from
 * LayoutIds.listToolbar and hands it to bind. bind looks the children up in a fixed order and
 * throws a NullPointerException naming the first absent ID, so a binding returned by bind has all
 * seven fields set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ListToolbarBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final IRecyclerView recyclerView;
    public final TextView textView;
    public final AppCompatImageView backIcon;
    public final SmartRefreshLayout refreshLayout;
    public final EmptyErrorView emptyView;
    public final Toolbar toolbar;
    public final ImageView imageView;

    /**
     * Parameters are assigned by position in this order, not the field order above; because
     * backIcon is an AppCompatImageView and so also fits the imageView parameter, swapping those
     * two arguments would still compile and mis-wire the fields.
     */
    public ListToolbarBinding(
            LinearLayout rootLayout,
            EmptyErrorView emptyView,
            IRecyclerView recyclerView,
            AppCompatImageView backIcon,
            SmartRefreshLayout refreshLayout,
            Toolbar toolbar,
            ImageView imageView,
            TextView textView) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.backIcon = backIcon;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ListToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params; the manual addView
        // then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.listToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListToolbarBinding bind(View rootView) {
        // Holds the ID of the current lookup; any null result drops out of the nested ifs with id
        // unchanged, and only the first absent view in lookup order is reported, so a tree missing
        // both the back icon and the text view names ViewIds.toolbarBackIcon.
        int id;
        missingId:
        {
            id = ViewIds.emptyView;
            EmptyErrorView emptyView = (EmptyErrorView) rootView.findViewById(id);
            if (emptyView != null) {
                id = ViewIds.recyclerView;
                IRecyclerView recyclerView = (IRecyclerView) rootView.findViewById(id);
                if (recyclerView != null) {
                    id = ViewIds.toolbarBackIcon;
                    AppCompatImageView backIcon = (AppCompatImageView) rootView.findViewById(id);
                    if (backIcon != null) {
                        id = ViewIds.refreshLayout;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
                        if (refreshLayout != null) {
                            id = ViewIds.toolbar;
                            // ListTitleBarBinding casts the view under this same ViewIds.toolbar
                            // to TopTitleBarView; here the layout must put an androidx Toolbar, or
                            // a subclass of it, under that ID, otherwise the cast throws
                            // ClassCastException.
                            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
                            if (toolbar != null) {
                                id = ViewIds.toolbarImage;
                                ImageView imageView = (ImageView) rootView.findViewById(id);
                                if (imageView != null) {
                                    id = ViewIds.toolbarText;
                                    TextView textView = (TextView) rootView.findViewById(id);
                                    if (textView != null) {
                                        // The root cast runs only after all seven lookups succeed,
                                        // so a layout whose top view is not a LinearLayout fails
                                        // with ClassCastException, not with the missing-view
                                        // message.
                                        return new ListToolbarBinding(
                                                ((LinearLayout) rootView),
                                                emptyView,
                                                recyclerView,
                                                backIcon,
                                                refreshLayout,
                                                toolbar,
                                                imageView,
                                                textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
