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
 * View binding for layout dialog_item_my_art_item, written by hand in the form the view-binding generator gives.
 */
public final class DialogItemMyArtItemBinding implements ViewBinding {
    /**
     * All seven child fields are non-null in any instance, because bind is the only way to build
     * one.
     */
    private final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView footerText;
    public final TextView joinGroupBtn;
    public final ImageView dialogItemClose;
    public final RecyclerView listView;

    private DialogItemMyArtItemBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView iconImage, TextView titleText, TextView footerText, TextView joinGroupBtn, ImageView dialogItemClose, RecyclerView listView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.footerText = footerText;
        this.joinGroupBtn = joinGroupBtn;
        this.dialogItemClose = dialogItemClose;
        this.listView = listView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogItemMyArtItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogItemMyArtItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root that parent's layout params even when not attached.
        // Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_item_my_art_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogItemMyArtItemBinding bind(View rootView) {
        // id tracks the current lookup. Any break leaves it on the first view found missing, which
        // the throw then names.
        int id;
        missingId:
        {
            // Checked in this order. With several views missing, only the earliest in this list is
            // reported.
            id = R.id.headerLayout;
            LinearLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.joinGroupBtn;
            TextView joinGroupBtn = rootView.findViewById(id);
            if (joinGroupBtn == null) {
                break missingId;
            }
            id = R.id.dialogItemClose;
            ImageView dialogItemClose = rootView.findViewById(id);
            if (dialogItemClose == null) {
                break missingId;
            }
            id = R.id.listView;
            RecyclerView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }
            // Reached only when all seven children exist. The root cast throws ClassCastException
            // unless it is a LinearLayout.
            return new DialogItemMyArtItemBinding((LinearLayout) rootView, headerLayout, iconImage, titleText, footerText, joinGroupBtn, dialogItemClose, listView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The message carries package:type/name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
