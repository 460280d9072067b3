package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout frag_user_art_top, written by hand in the form the view-binding generator gives.
 */
public final class FragUserArtTopBinding implements ViewBinding {
    /**
     * The root is a LinearLayout. FragUserArtBinding also binds its included header through this
     * class.
     */
    private final LinearLayout rootView;
    public final ImageView userArtTopBack;
    public final ImageView ivAvatar;
    public final TextView tvUserName;
    public final TextView tvWalletAddress;

    private FragUserArtTopBinding(LinearLayout rootView, ImageView userArtTopBack, ImageView ivAvatar, TextView tvUserName, TextView tvWalletAddress) {
        this.rootView = rootView;
        this.userArtTopBack = userArtTopBack;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.tvWalletAddress = tvWalletAddress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragUserArtTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragUserArtTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as this layout's own root.
        View root = inflater.inflate(R.layout.frag_user_art_top, parent, false);
        if (attachToParent) {
            // This throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragUserArtTopBinding bind(View rootView) {
        int id;
        // The four lookups run in field order, and the first missing one is the id named in the
        // exception.
        missingId:
        {
            id = R.id.userArtTopBack;
            ImageView userArtTopBack = rootView.findViewById(id);
            if (userArtTopBack == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvUserName;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tvWalletAddress;
            TextView tvWalletAddress = rootView.findViewById(id);
            if (tvWalletAddress == null) {
                break missingId;
            }
            // When reached from FragUserArtBinding, rootView is the included header, so that view
            // must be a LinearLayout.
            return new FragUserArtTopBinding((LinearLayout) rootView, userArtTopBack, ivAvatar, tvUserName, tvWalletAddress);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
