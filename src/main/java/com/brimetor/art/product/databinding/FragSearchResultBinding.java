package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 搜索结果页（frag_search_result）。
 */
public final class FragSearchResultBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This child binding wraps the included filter panel. Its root is the view with id footer.
     */
    @NonNull
    public final FragSearchFilterPanelBinding footer;

    private FragSearchResultBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout content,
            @NonNull TextView titleText,
            @NonNull RecyclerView recyclerView,
            @NonNull FragSearchFilterPanelBinding footer) {
        this.rootView = rootView;
        this.content = content;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. addView follows when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.frag_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSearchResultBinding bind(@NonNull View rootView) {
        // Children are looked up before the root is cast, so a missing id is reported ahead of a
        // wrong root type.
        LinearLayout content = require(rootView, R.id.content, "content");
        TextView titleText = require(rootView, R.id.title_text, "titleText");
        RecyclerView recyclerView = require(rootView, R.id.recycler_view, "recyclerView");
        // The include must keep the id footer and a LinearLayout root for
        // FragSearchFilterPanelBinding.bind to cast it. That bind then requires title, list and
        // close views inside it.
        FragSearchFilterPanelBinding footer = FragSearchFilterPanelBinding.bind(require(rootView, R.id.footer, "footer"));
        return new FragSearchResultBinding((FrameLayout) rootView, content, titleText, recyclerView, footer);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked because of erasure; the checked cast happens at the assignment in bind.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
