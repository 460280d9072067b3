/*
 * Collects six views of a list screen into typed fields from a view the caller has already
 * inflated. bind checks header, toolbar, recycler view, title and container in that order. It
 * stops at the first one not found and throws with its resource name; otherwise it casts the root
 * to RelativeLayout and builds the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

/**
 * 列表布局视图绑定。
 */
public final class ItemListBinding  implements ViewBinding
{
    public final RelativeLayout root;
    public final View header;
    public final ConstraintLayout toolbar;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final ConstraintLayout container;

    /**
     * Stores each reference as given; only bind guarantees that the five looked-up views are
     * non-null.
     */
    public ItemListBinding(RelativeLayout root,
                           View header,
                           ConstraintLayout toolbar,
                           RecyclerView recyclerView,
                           TextView title,
                           ConstraintLayout container)
    {
        this.root = root;
        this.header = header;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.title = title;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ItemListBinding bind(@NonNull View rootView)
    {
        int id;
        // Each lookup searches rootView and its descendants by ID. The generic findViewById casts
        // to the declared type, so a view with the right ID but a different class throws
        // ClassCastException rather than giving null.
        id = ViewIds.item_list_header;
        View header2 = rootView.findViewById(id);
        if (header2 != null)
        {
            id = ViewIds.item_list_toolbar;
            ConstraintLayout toolbar2 = rootView.findViewById(id);
            if (toolbar2 != null)
            {
                id = ViewIds.item_list_recycler_view;
                RecyclerView rv = rootView.findViewById(id);
                if (rv != null)
                {
                    id = ViewIds.item_list_title;
                    TextView title2 = rootView.findViewById(id);
                    if (title2 != null)
                    {
                        id = ViewIds.item_list_container;
                        ConstraintLayout container2 = rootView.findViewById(id);
                        if (container2 != null)
                        {
                            // The root cast is done last, so a root that is not a RelativeLayout
                            // fails only after all five lookups succeed.
                            return new ItemListBinding((RelativeLayout) rootView, header2, toolbar2, rv, title2, container2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
