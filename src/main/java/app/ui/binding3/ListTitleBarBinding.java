/*
 * Wraps a layout whose root is a LinearLayout and keeps direct references to four of its children:
 * an EmptyErrorView, an IRecyclerView, a SmartRefreshLayout and a TopTitleBarView. Both inflate
 * overloads build the tree from LayoutIds.listTitleBar and pass it to bind. bind finds each child
 * by ID and either returns a holder with every field set or throws a NullPointerException naming
 * the first ID it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ListTitleBarBinding implements ViewBinding {
    public final IRecyclerView recyclerView;
    public final LinearLayout rootLayout;
    public final EmptyErrorView emptyView;

    public final SmartRefreshLayout refreshLayout;
     public final  TopTitleBarView titleBarView;

    /**
     * Assigns the views as given without null checks, so only instances built by bind are sure to
     * have every field set.
     */
    public ListTitleBarBinding(
            LinearLayout rootLayout,
            EmptyErrorView emptyView,
            IRecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            TopTitleBarView titleBarView) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBarView = titleBarView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ListTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so LayoutInflater uses parent only to create layout params for
        // the root; the view is added afterwards by hand, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.listTitleBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListTitleBarBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls out
        // of the nested ifs, it still holds the missing view's ID; for example, a tree lacking
        // only the refresh layout reaches the throw with id equal to ViewIds.refreshLayout.
        int id;
        missingId:
        {
            id = ViewIds.emptyView;
            EmptyErrorView emptyView = (EmptyErrorView) rootView.findViewById(id);
            if (emptyView != null) {
                id = ViewIds.recyclerView;
                IRecyclerView recyclerView = (IRecyclerView) rootView.findViewById(id);
                if (recyclerView != null) {
                    id = ViewIds.refreshLayout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
                    if (refreshLayout != null) {
                        id = ViewIds.toolbar;
                        TopTitleBarView titleBarView = (TopTitleBarView) rootView.findViewById(id);
                        if (titleBarView != null) {
                            return new ListTitleBarBinding(
                                    ((LinearLayout) rootView),
                                    emptyView,
                                    recyclerView,
                                    refreshLayout,
                                    titleBarView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
