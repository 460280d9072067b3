package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout frag_item_my_art_dialog_item, written by hand in the form the view-binding generator gives.
 */
public final class FragItemMyArtDialogItemBinding implements ViewBinding {
    /**
     * The root is kept private and returned by getRoot. The four child views are public and final,
     * and bind never hands back a binding with any of them null.
     */
    private final FrameLayout rootView;
    public final LinearLayout dialogItemCl;
    public final TextView statusText;
    public final TextView priceText;
    public final TextView sellLimitText;

    private FragItemMyArtDialogItemBinding(FrameLayout rootView, LinearLayout dialogItemCl, TextView statusText, TextView priceText, TextView sellLimitText) {
        this.rootView = rootView;
        this.dialogItemCl = dialogItemCl;
        this.statusText = statusText;
        this.priceText = priceText;
        this.sellLimitText = sellLimitText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragItemMyArtDialogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragItemMyArtDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent build the root's layout
        // params, while the returned view stays the layout root that bind expects.
        View root = inflater.inflate(R.layout.frag_item_my_art_dialog_item, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragItemMyArtDialogItemBinding bind(View rootView) {
        int id;
        // id always holds the id being looked up, so after a break the message names the first
        // missing view.
        missingId:
        {
            id = R.id.dialogItemCl;
            LinearLayout dialogItemCl = rootView.findViewById(id);
            if (dialogItemCl == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.priceText;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.sellLimitText;
            TextView sellLimitText = rootView.findViewById(id);
            if (sellLimitText == null) {
                break missingId;
            }
            // This cast throws ClassCastException if the layout's top view is not a FrameLayout.
            return new FragItemMyArtDialogItemBinding((FrameLayout) rootView, dialogItemCl, statusText, priceText, sellLimitText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
