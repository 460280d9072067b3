package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout dialog_bottom_address_select, written by hand in the form the view-binding generator gives.
 */
public final class DialogBottomAddressSelectBinding implements ViewBinding {
    /**
     * Every field is non-null once bind returns, because bind throws instead of leaving one empty.
     */
    private final LinearLayout rootView;
    public final ImageView dialogItemClose;
    public final LinearLayout dialogTopTitle1Cl;
    public final TextView emptyText;
    public final View footerDivider;
    public final LinearLayout dialogTopTitle2Cl;
    public final TextView footerText;
    public final View bottomDivider;
    public final LinearLayout actionLayout;
    public final TextView bottomText;
    public final View actionDivider;
    public final RecyclerView dialogItemRecyclerView;

    private DialogBottomAddressSelectBinding(LinearLayout rootView, ImageView dialogItemClose, LinearLayout dialogTopTitle1Cl, TextView emptyText, View footerDivider, LinearLayout dialogTopTitle2Cl, TextView footerText, View bottomDivider, LinearLayout actionLayout, TextView bottomText, View actionDivider, RecyclerView dialogItemRecyclerView) {
        this.rootView = rootView;
        this.dialogItemClose = dialogItemClose;
        this.dialogTopTitle1Cl = dialogTopTitle1Cl;
        this.emptyText = emptyText;
        this.footerDivider = footerDivider;
        this.dialogTopTitle2Cl = dialogTopTitle2Cl;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
        this.actionLayout = actionLayout;
        this.bottomText = bottomText;
        this.actionDivider = actionDivider;
        this.dialogItemRecyclerView = dialogItemRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBottomAddressSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBottomAddressSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_bottom_address_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is searched in the whole tree under rootView, the root included, and the first match
     * is taken.
     */
    public static DialogBottomAddressSelectBinding bind(View rootView) {
        // id always holds the last id looked up, so after a break it names the first missing view.
        int id;
        // Breaking out of this block skips the return and falls through to the throw.
        missingId:
        {
            // Lookups run in this order, so reordering them changes which view the error reports
            // when several are missing.
            id = R.id.dialogItemClose;
            ImageView dialogItemClose = rootView.findViewById(id);
            if (dialogItemClose == null) {
                break missingId;
            }
            id = R.id.dialogTopTitle1Cl;
            LinearLayout dialogTopTitle1Cl = rootView.findViewById(id);
            if (dialogTopTitle1Cl == null) {
                break missingId;
            }
            id = R.id.emptyText;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.footerDivider;
            View footerDivider = rootView.findViewById(id);
            if (footerDivider == null) {
                break missingId;
            }
            id = R.id.dialogTopTitle2Cl;
            LinearLayout dialogTopTitle2Cl = rootView.findViewById(id);
            if (dialogTopTitle2Cl == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.bottomDivider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.actionLayout;
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.bottomText;
            TextView bottomText = rootView.findViewById(id);
            if (bottomText == null) {
                break missingId;
            }
            id = R.id.actionDivider;
            View actionDivider = rootView.findViewById(id);
            if (actionDivider == null) {
                break missingId;
            }
            id = R.id.dialogItemRecyclerView;
            RecyclerView dialogItemRecyclerView = rootView.findViewById(id);
            if (dialogItemRecyclerView == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a LinearLayout. The null checks
            // cover the children only.
            return new DialogBottomAddressSelectBinding((LinearLayout) rootView, dialogItemClose, dialogTopTitle1Cl, emptyText, footerDivider, dialogTopTitle2Cl, footerText, bottomDivider, actionLayout, bottomText, actionDivider, dialogItemRecyclerView);
        }
        // getResourceName gives the full package:type/name form of the id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
