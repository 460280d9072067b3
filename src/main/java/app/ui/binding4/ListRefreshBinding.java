/*
 * Binds the list screen layout. Its RelativeLayout root holds an EmptyErrorView, a title text, a
 * back image, a RecyclerView, a NestedScrollView, a SmartRefreshLayout and an included search bar.
 * bind makes six direct lookups, then finds the search bar's root and hands it to
 * SearchBarBinding.bind, so the nested binding is complete before this one is built. The root is
 * stored twice, as rootView and contentLayout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListRefreshBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final EmptyErrorView emptyErrorView;
    public final TextView titleText;
    public final AppCompatImageView backImage;
    public final NestedScrollView scrollView;
    /**
     * Nested binding for the included bar; its getRoot is the view found under ViewIds.searchBar,
     * not this layout's root.
     */
    public final SearchBarBinding searchBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout contentLayout;
    public final SmartRefreshLayout refreshLayout;

    /**
     * When built by bind, the first and eighth arguments are the same root object.
     */
    public ListRefreshBinding(RelativeLayout rootView,
                              EmptyErrorView emptyErrorView,
                              TextView titleText,
                              AppCompatImageView backImage,
                              RecyclerView recyclerView,
                              NestedScrollView scrollView,
                              SmartRefreshLayout refreshLayout,
                              RelativeLayout contentLayout,
                              SearchBarBinding searchBar) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
        this.titleText = titleText;
        this.backImage = backImage;
        this.scrollView = scrollView;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation only borrows the parent's layout parameters; the parent receives the view
        // below, and only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.listRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListRefreshBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first null with id naming it. For example, a missing
            // recyclerView ends the block after three successful lookups, before scrollView,
            // refreshLayout or the search bar are searched.
            id = ViewIds.emptyErrorView; EmptyErrorView emptyErrorView = rootView.findViewById(id);
            if (emptyErrorView == null) break missingId;

            id = ViewIds.listTitleText; TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.backImage; AppCompatImageView backImage = rootView.findViewById(id);
            if (backImage == null) break missingId;

            id = ViewIds.recyclerView; RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;

            id = ViewIds.scrollView; NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) break missingId;

            id = ViewIds.refreshLayout; SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) break missingId;

            // The root view is also exposed as contentLayout
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // Included search bar layout, bound by its own binding
            id = ViewIds.searchBar; View searchBarView = rootView.findViewById(id);
            // A null here breaks with id set to ViewIds.searchBar, so the error names the include
            // itself rather than a view inside it.
            if (searchBarView == null) break missingId;
            // When the included bar lacks one of its four views, this call throws its own
            // NullPointerException naming the inner id, and that exception passes straight out of
            // this method.
            SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

            // contentLayout fills both root slots. Its cast ran only after the six direct lookups,
            // so a wrong root type shows up only once they have succeeded.
            return new ListRefreshBinding(contentLayout, emptyErrorView, titleText, backImage,
                    recyclerView, scrollView, refreshLayout, contentLayout, searchBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
