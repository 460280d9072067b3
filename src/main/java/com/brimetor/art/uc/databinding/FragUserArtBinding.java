package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import art.i8.wanka.R;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding for layout frag_user_art, written by hand in the form the view-binding generator gives.
 */
public final class FragUserArtBinding implements ViewBinding {
    /**
     * The root is a FrameLayout. Ten child views plus one nested binding are required, and none is
     * ever null in a built binding.
     */
    private final FrameLayout rootView;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final LinearLayout tabContainer;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;
    public final LinearLayout artTopToolbar;
    public final ImageView artTopToolbarBack;
    public final TextView titleText;
    /**
     * This is a binding over the included top section, not a view. Its own fields are resolved by
     * FragUserArtTopBinding.bind.
     */
    public final FragUserArtTopBinding goodsListTopContent;

    private FragUserArtBinding(FrameLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, LinearLayout tabContainer, SlidingTabLayout tabLayout, ViewPager viewPager, LinearLayout artTopToolbar, ImageView artTopToolbarBack, TextView titleText, FragUserArtTopBinding goodsListTopContent) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.artTopToolbar = artTopToolbar;
        this.artTopToolbarBack = artTopToolbarBack;
        this.titleText = titleText;
        this.goodsListTopContent = goodsListTopContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragUserArtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragUserArtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but the view is not attached, so the returned root is
        // the layout itself.
        View root = inflater.inflate(R.layout.frag_user_art, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragUserArtBinding bind(View rootView) {
        int id;
        // id tracks each lookup so the exception can name the first view that is absent. Later ids
        // are not checked after a miss.
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tabContainer;
            LinearLayout tabContainer = rootView.findViewById(id);
            if (tabContainer == null) {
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
            id = R.id.artTopToolbar;
            LinearLayout artTopToolbar = rootView.findViewById(id);
            if (artTopToolbar == null) {
                break missingId;
            }
            id = R.id.artTopToolbarBack;
            ImageView artTopToolbarBack = rootView.findViewById(id);
            if (artTopToolbarBack == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.goodsListTopContent;
            // Only the include root is looked up here. Its inner views are checked in the nested
            // bind below.
            View goodsListTopContentView = rootView.findViewById(id);
            if (goodsListTopContentView == null) {
                break missingId;
            }
            // FragUserArtTopBinding.bind casts this view to LinearLayout and requires
            // userArtTopBack, ivAvatar, tvUserName and tvWalletAddress. A miss there throws from
            // that call, naming the inner id rather than goodsListTopContent.
            FragUserArtTopBinding goodsListTopContent = FragUserArtTopBinding.bind(goodsListTopContentView);
            // This throws ClassCastException if the layout's top view is not a FrameLayout.
            return new FragUserArtBinding((FrameLayout) rootView, appBarLayout, collapsingToolbar, toolbar, tabContainer, tabLayout, viewPager, artTopToolbar, artTopToolbarBack, titleText, goodsListTopContent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
