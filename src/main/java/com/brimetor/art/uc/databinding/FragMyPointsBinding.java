package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import art.i8.wanka.R;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

/**
 * View binding for layout frag_my_points, written by hand in the form the view-binding generator gives.
 */
public final class FragMyPointsBinding implements ViewBinding {
    /**
     * The root is a FrameLayout. All seven children are required, and a binding is never built
     * with any of them null.
     */
    private final FrameLayout rootView;
    public final ImageView headerImage;
    public final ImageView pointsBack;
    public final LinearLayout contentView;
    public final LinearLayout cardLayout;
    public final TextView pointsValue;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    private FragMyPointsBinding(FrameLayout rootView, ImageView headerImage, ImageView pointsBack, LinearLayout contentView, LinearLayout cardLayout, TextView pointsValue, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.pointsBack = pointsBack;
        this.contentView = contentView;
        this.cardLayout = cardLayout;
        this.pointsValue = pointsValue;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragMyPointsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMyPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the returned view is always the layout
        // root.
        View root = inflater.inflate(R.layout.frag_my_points, parent, false);
        if (attachToParent) {
            // This needs a non-null parent, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMyPointsBinding bind(View rootView) {
        int id;
        // The lookups run in field order, and id tracks the current one. The first absent view
        // stops the rest, so only one missing id is ever reported.
        missingId:
        {
            id = R.id.headerImage;
            ImageView headerImage = rootView.findViewById(id);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.pointsBack;
            ImageView pointsBack = rootView.findViewById(id);
            if (pointsBack == null) {
                break missingId;
            }
            id = R.id.contentView;
            LinearLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.cardLayout;
            LinearLayout cardLayout = rootView.findViewById(id);
            if (cardLayout == null) {
                break missingId;
            }
            id = R.id.pointsValue;
            TextView pointsValue = rootView.findViewById(id);
            if (pointsValue == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // Unless the layout's top view is a FrameLayout, this cast throws ClassCastException.
            return new FragMyPointsBinding((FrameLayout) rootView, headerImage, pointsBack, contentView, cardLayout, pointsValue, tabLayout, viewPager);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, not the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
