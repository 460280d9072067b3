/*
 * Binds the views of an info-bar layout made of a divider, a title, an icon and two further texts.
 * inflate builds the tree from LayoutIds.infoBar, optionally attaches it, then passes the root to
 * bind, which finds each child by ID and hands them with the root to the constructor. The object
 * only holds these references, and getRoot returns the root for placing it on screen.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 信息栏布局 ViewBinding
 * <p>
 * 布局包含：分割线、图标和多个文本
 */
public final class InfoBarBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final View divider;

    public final TextView titleText;

    public final AppCompatImageView icon;

    public final TextView subtitleText;

    public final TextView actionText;

    public InfoBarBinding(RelativeLayout rootView, View divider, TextView titleText,
                          AppCompatImageView icon, TextView subtitleText, TextView actionText) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** ViewBinding 绑定 */
    public static InfoBarBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its findViewById, so a break out of this labeled block leaves
        // id naming the view that was not found; lookups run in field order and only the first
        // missing one is reported.
        missingId:
        {
            id = ViewIds.viewIdSmallYBeta;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.viewIdSmallZBeta;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.viewIdABeta;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.viewIdBBeta;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.viewIdCBeta;
            TextView actionText = rootView.findViewById(id);
            if (actionText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a RelativeLayout throws
            // ClassCastException here.
            return new InfoBarBinding((RelativeLayout) rootView, divider, titleText, icon,
                    subtitleText, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** ViewBinding 设置 */
    @NonNull
    public static InfoBarBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets a non-null parent supply layout params, and the
        // separate addView keeps root as the inflated view itself, which is what bind expects.
        View root = inflater.inflate(LayoutIds.infoBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
