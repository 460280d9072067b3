/*
 * Wraps the views of an empty-state, pull-to-refresh list layout so callers reach them through
 * typed fields instead of repeated lookups. The inflate methods create the layout with
 * LayoutInflater and hand the resulting view to bind. bind looks up the empty view, then the list,
 * then the refresh layout. It either builds the binding or throws, naming the first view it could
 * not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.ViewIds;
import app.resource.LayoutIds;

/**
 * “空态 + 下拉刷新 + 列表”布局视图绑定。
 */
public final class EmptyRefreshBinding implements ViewBinding
{
    public final RelativeLayout root;
    public final EmptyErrorView emptyView;
    public final IRecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only stores the references; the NonNull annotations are lint hints, so nothing here rejects
     * null.
     */
    public EmptyRefreshBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EmptyErrorView emptyView,
            @NonNull IRecyclerView list,
            @NonNull SmartRefreshLayout refreshLayout)
    {
        this.root = rootView;
        this.emptyView = emptyView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static EmptyRefreshBinding bind(@NonNull View rootView)
    {
        // id always holds the last ID looked up, so when a lookup returns null the message after
        // the chain names that view. For example, if empty_view is found but refresh_list is not,
        // refresh_layout is never searched and the throw reports refresh_list.
        int id;
        id = ViewIds.empty_view;
        EmptyErrorView emptyView = rootView.findViewById(id);
        if (emptyView != null)
        {
            id = ViewIds.refresh_list;
            IRecyclerView listView = rootView.findViewById(id);
            if (listView != null)
            {
                id = ViewIds.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
                if (smartRefreshLayout != null)
                {
                    return new EmptyRefreshBinding(
                            (RelativeLayout) rootView,
                            emptyView,
                            listView,
                            smartRefreshLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyRefreshBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyRefreshBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false so parent only supplies layout params and the inflater returns the
        // layout's own root; with true it would return parent, and bind would search and cast the
        // wrong view.
        View root = inflater.inflate(
                LayoutIds.layout_empty_refresh,
                parent,
                false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
