/*
 * Binds the tab pager screen. Its RelativeLayout root holds back and action icons, title and
 * subtitle texts, a SlidingTabLayout, a SlideViewPager, and header and footer RelativeLayouts.
 * inflate builds the tree from LayoutIds.tabPager and passes the root to bind. bind casts the root
 * first, then looks up the eight children in order and quits at the first absent one. The
 * constructor keeps each in a final field, with the root stored as both rootView and
 * pageContainer.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

public final class TabPagerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final TextView titleText;
    public final AppCompatImageView actionIcon;
    public final SlideViewPager viewPager;
    public final RelativeLayout pageContainer;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final TextView subtitleText;
    public final SlidingTabLayout tabLayout;
    public final AppCompatImageView backIcon;

    /**
     * bind passes one object for both rootView and pageContainer. headerLayout and footerLayout
     * are both RelativeLayout, so their order must be kept by hand.
     */
    public TabPagerBinding(RelativeLayout rootView,
                           RelativeLayout pageContainer,
                           AppCompatImageView backIcon,
                           TextView titleText,
                           SlidingTabLayout tabLayout,
                           RelativeLayout headerLayout,
                           TextView subtitleText,
                           AppCompatImageView actionIcon,
                           SlideViewPager viewPager,
                           RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.viewPager = viewPager;
        this.pageContainer = pageContainer;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.backIcon = backIcon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters only; attaching happens below when attachToParent is
        // true, and then a null parent throws.
        View root = inflater.inflate(LayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View rootView) {
        int id;
        // The root cast runs before any lookup. A root that is not a RelativeLayout throws
        // ClassCastException at once, without any child being searched.
        missingId: {
            // The root view is also exposed as pageContainer
            RelativeLayout pageContainer = (RelativeLayout) rootView;

            id = ViewIds.backIcon; AppCompatImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) break missingId;

            // Title and subtitle come from ViewIds.tabTitleText and ViewIds.tabSubtitleText,
            // constants separate from those the card and player bindings use.
            id = ViewIds.tabTitleText; TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.tabLayout; SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) break missingId;

            id = ViewIds.headerLayout; RelativeLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) break missingId;

            id = ViewIds.tabSubtitleText; TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            id = ViewIds.actionIcon; AppCompatImageView actionIcon = rootView.findViewById(id);
            if (actionIcon == null) break missingId;

            // viewPager must be a SlideViewPager. It is the seventh lookup, so a layout missing
            // both it and backIcon reports backIcon.
            id = ViewIds.viewPager; SlideViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) break missingId;

            id = ViewIds.footerLayout; RelativeLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) break missingId;

            return new TabPagerBinding((RelativeLayout) rootView, pageContainer, backIcon, titleText,
                    tabLayout, headerLayout, subtitleText, actionIcon, viewPager, footerLayout);
        }
        // Reached only by a break after id was set, so getResourceName always gets the id of a
        // lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
