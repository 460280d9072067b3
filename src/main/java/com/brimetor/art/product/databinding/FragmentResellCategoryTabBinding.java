package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import art.i8.wanka.R;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

/**
 * 市场分类标签页（fragment_resell_category_tab）。
 */
public final class FragmentResellCategoryTabBinding implements ViewBinding {

    /**
     * The layout's top-level view must be a LinearLayout, because bind casts to that type after
     * the children are found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    /**
     * This is bound as SlidingTabLayout, so the tl_func_tabs view in the layout must be that class
     * or a subclass.
     */
    @NonNull
    public final SlidingTabLayout tlFuncTabs;

    /**
     * This is typed as the plain androidx ViewPager. A subclass in the layout also passes the
     * cast.
     */
    @NonNull
    public final ViewPager viewPager;

    private FragmentResellCategoryTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout tabContainer,
            @NonNull ImageView backIcon,
            @NonNull TextView titleText,
            @NonNull SlidingTabLayout tlFuncTabs,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.tlFuncTabs = tlFuncTabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResellCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResellCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only. Attaching is a separate step, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_resell_category_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResellCategoryTabBinding bind(@NonNull View rootView) {
        // Five views are required and are checked in field order. The first missing id throws
        // NullPointerException naming it.
        LinearLayout tabContainer = require(rootView, R.id.tab_container, "tabContainer");
        ImageView backIcon = require(rootView, R.id.back_icon, "backIcon");
        TextView titleText = require(rootView, R.id.title_text, "titleText");
        SlidingTabLayout tlFuncTabs = require(rootView, R.id.tl_func_tabs, "tlFuncTabs");
        ViewPager viewPager = require(rootView, R.id.view_pager, "viewPager");
        return new FragmentResellCategoryTabBinding((LinearLayout) rootView, tabContainer, backIcon, titleText, tlFuncTabs, viewPager);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked because of erasure; a wrong view class fails at the assignment in bind.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
