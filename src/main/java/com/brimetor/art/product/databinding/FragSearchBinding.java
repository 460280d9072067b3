package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import art.i8.wanka.R;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

/**
 * 搜索页（frag_search）。
 */
public final class FragSearchBinding implements ViewBinding {

    /**
     * bind casts the inflated root to LinearLayout, so frag_search must keep a LinearLayout as its
     * top-level view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout searchTopToolbar;

    /**
     * This holds a child binding, not a view. Its root is the view with id search_top_container,
     * and creating it also requires all of the top bar's own children.
     */
    @NonNull
    public final FragSearchTopBinding searchTopContainer;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final SlideViewPager viewPager;

    private FragSearchBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout searchTopToolbar,
            @NonNull FragSearchTopBinding searchTopContainer,
            @NonNull SlidingTabLayout tabLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull SlideViewPager viewPager) {
        this.rootView = rootView;
        this.searchTopToolbar = searchTopToolbar;
        this.searchTopContainer = searchTopContainer;
        this.tabLayout = tabLayout;
        this.frameContainer = frameContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned root is the search page and not the
        // parent. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.frag_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSearchBinding bind(@NonNull View rootView) {
        FrameLayout searchTopToolbar = require(rootView, R.id.search_top_toolbar, "searchTopToolbar");
        // The include must keep the id search_top_container and a LinearLayout root, because
        // FragSearchTopBinding.bind casts that view. A missing child inside the include throws
        // from that class's require.
        FragSearchTopBinding searchTopContainer = FragSearchTopBinding.bind(require(rootView, R.id.search_top_container, "searchTopContainer"));
        SlidingTabLayout tabLayout = require(rootView, R.id.tab_layout, "tabLayout");
        FrameLayout frameContainer = require(rootView, R.id.frame_container, "frameContainer");
        SlideViewPager viewPager = require(rootView, R.id.view_pager, "viewPager");
        return new FragSearchBinding((LinearLayout) rootView, searchTopToolbar, searchTopContainer, tabLayout, frameContainer, viewPager);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The unchecked cast only satisfies the generic return type. The real type check happens
        // where bind assigns the result.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
