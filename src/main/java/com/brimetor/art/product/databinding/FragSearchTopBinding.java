package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 搜索页顶部的输入栏（frag_search_top），由 frag_search 以 searchTopContainer 引入。
 */
public final class FragSearchTopBinding implements ViewBinding {

    /**
     * This root is also the view found under search_top_container when FragSearchBinding binds its
     * include. The include's root must therefore stay a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout searchTopBackground;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView clearBtn;

    @NonNull
    public final TextView searchCancelBtn;

    private FragSearchTopBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout searchTopBackground,
            @NonNull EditText searchEditText,
            @NonNull ImageView clearBtn,
            @NonNull TextView searchCancelBtn) {
        this.rootView = rootView;
        this.searchTopBackground = searchTopBackground;
        this.searchEditText = searchEditText;
        this.clearBtn = clearBtn;
        this.searchCancelBtn = searchCancelBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSearchTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the top bar root is returned. Attaching is a separate
        // addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_search_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSearchTopBinding bind(@NonNull View rootView) {
        // All four views are required and are looked up in this order. The first id that is not
        // found aborts the bind.
        LinearLayout searchTopBackground = require(rootView, R.id.search_top_background, "searchTopBackground");
        EditText searchEditText = require(rootView, R.id.search_edit_text, "searchEditText");
        ImageView clearBtn = require(rootView, R.id.clear_btn, "clearBtn");
        TextView searchCancelBtn = require(rootView, R.id.search_cancel_btn, "searchCancelBtn");
        return new FragSearchTopBinding((LinearLayout) rootView, searchTopBackground, searchEditText, clearBtn, searchCancelBtn);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The cast to V cannot be checked at run time. A wrong view class throws
        // ClassCastException at the caller's assignment.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
