/*
 * Gives typed access to an icon-and-label layout. inflate creates the layout and passes it to
 * bind, which finds the icon and the label and either returns a binding or throws naming the
 * missing one. The root view is stored twice, as root and as contentLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;
import app.resource.LayoutIds;

/**
 * 图标 + 文字布局视图绑定。
 */
public final class ItemBannerBinding implements ViewBinding
{
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final TextView labelText;

    public ItemBannerBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView iconView,
            @NonNull TextView labelText)
    {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView)
    {
        int id;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when both children exist; contentLayout is the same object as
        // root.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        id = ViewIds.banner_icon;
        ImageView iconView = rootView.findViewById(id);
        if (iconView != null)
        {
            id = ViewIds.banner_label;
            TextView labelText = rootView.findViewById(id);
            if (labelText != null)
            {
                return new ItemBannerBinding(
                        (ConstraintLayout) rootView,
                        contentLayout,
                        iconView,
                        labelText);
            }
        }
        // Reached only after a failed lookup, when id holds banner_icon or banner_label, whichever
        // came back null; getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        View root = inflater.inflate(
                LayoutIds.layout_banner_item,
                parent,
                false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
