package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 搜索结果筛选面板里的一个选项（frag_search_filter_item_text）。
 */
public final class FragSearchFilterItemTextBinding implements ViewBinding {

    /**
     * This layout's root must be a FrameLayout, because bind casts the inflated view to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageText;

    private FragSearchFilterItemTextBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSearchFilterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSearchFilterItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. It is attached afterwards when requested, and
        // then it must not be null.
        View root = inflater.inflate(R.layout.frag_search_filter_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSearchFilterItemTextBinding bind(@NonNull View rootView) {
        // message_text is the only required child. If it is missing, bind throws before the root
        // cast runs.
        TextView messageText = require(rootView, R.id.message_text, "messageText");
        return new FragSearchFilterItemTextBinding((FrameLayout) rootView, messageText);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked because of erasure; a wrong view class surfaces as ClassCastException at the
        // caller's assignment.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
