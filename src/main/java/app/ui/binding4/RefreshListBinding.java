/*
 * Binds a refresh-list layout whose RelativeLayout root holds an empty/error view, a RecyclerView,
 * a SmartRefreshLayout and a title text. inflate builds the tree from LayoutIds.refreshList and
 * passes its root to bind, which checks each required child by ID before creating the binding.
 * Callers use the fields to drive the list, the refresh control and the empty state.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 刷新列表布局 ViewBinding
 * <p>
 * 布局包含：空视图、刷新控件、RecyclerView 和文本
 */
public final class RefreshListBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final EmptyErrorView emptyView;

    public final RecyclerView recyclerView;

    public final RelativeLayout container;

    public final SmartRefreshLayout refreshLayout;

    public final TextView titleText;

    public RefreshListBinding(RelativeLayout rootView, EmptyErrorView emptyView,
                              RecyclerView recyclerView, RelativeLayout container,
                              SmartRefreshLayout refreshLayout, TextView titleText) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** ViewBinding 绑定 */
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each findViewById keeps the ID of the first absent view available
        // after the break, where it is turned into the exception message.
        missingId:
        {
            id = ViewIds.viewIdSmallXBeta;
            EmptyErrorView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = ViewIds.viewIdDBeta;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // container is the root itself, cast rather than found by ID, so it has no null check
            // and holds the same object as rootView.
            RelativeLayout container = (RelativeLayout) rootView;
            id = ViewIds.viewIdEBeta;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.viewIdHBeta;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new RefreshListBinding((RelativeLayout) rootView, emptyView, recyclerView,
                    container, refreshLayout, titleText);
        }
        // A missing child ends binding with a NullPointerException naming its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** ViewBinding 设置 */
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through addView instead of the inflate flag keeps root as the inflated view,
        // so bind sees the layout's own root.
        View root = inflater.inflate(LayoutIds.refreshList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
