/*
 * Wraps a layout with a toolbar, a back icon, a tab strip inside a container, a title, a divider
 * and a pager view. inflate creates the layout detached, optionally attaches it to parent, and
 * passes it to bind. bind runs seven ID lookups in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first view not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

import app.resource.ViewIds;
import app.resource.LayoutIds;

/**
 * 标签栏 + ViewPager 布局视图绑定。
 */
public final class TabPagerBinding2 implements ViewBinding
{
    public final ConstraintLayout root;
    public final ConstraintLayout toolbar;
    public final ImageView backIcon;
    public final LinearLayout tabContainer;
    public final SlidingTabLayout tabLayout;
    public final TextView titleText;
    /**
     * Plain View type, so any view class with tab_divider satisfies bind.
     */
    public final View divider;
    public final SlideViewPager viewPager;

    /**
     * Parameters after root follow bind's lookup order, so a field, its parameter, its assignment
     * and its lookup line up position by position.
     */
    public TabPagerBinding2(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout toolbar,
            @NonNull ImageView backIcon,
            @NonNull LinearLayout tabContainer,
            @NonNull SlidingTabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull View divider,
            @NonNull SlideViewPager viewPager)
    {
        this.root = root;
        this.toolbar = toolbar;
        this.backIcon = backIcon;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView)
    {
        // id is reassigned before each lookup so the message after the chain reports the one that
        // failed. For example, with toolbar, back icon and container found but tab_layout missing,
        // the last three lookups are skipped and tab_layout is named.
        int id;
        id = ViewIds.tab_toolbar;
        ConstraintLayout toolbar = rootView.findViewById(id);
        if (toolbar != null)
        {
            id = ViewIds.tab_back_icon;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon != null)
            {
                id = ViewIds.tab_container;
                LinearLayout tabContainer = rootView.findViewById(id);
                if (tabContainer != null)
                {
                    id = ViewIds.tab_layout;
                    // A view with this ID that is not a SlidingTabLayout throws ClassCastException
                    // here, not the missing-view exception.
                    SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
                    if (tabLayout != null)
                    {
                        id = ViewIds.tab_title_text;
                        TextView titleText = rootView.findViewById(id);
                        if (titleText != null)
                        {
                            id = ViewIds.tab_divider;
                            View divider = rootView.findViewById(id);
                            if (divider != null)
                            {
                                id = ViewIds.tab_view_pager;
                                SlideViewPager viewPager = rootView.findViewById(id);
                                if (viewPager != null)
                                {
                                    // The root cast happens only now, so a wrong root type is
                                    // reported only when all seven children exist.
                                    return new TabPagerBinding2(
                                            (ConstraintLayout) rootView,
                                            toolbar,
                                            backIcon,
                                            tabContainer,
                                            tabLayout,
                                            titleText,
                                            divider,
                                            viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabPagerBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // which is the view bind must cast; parent, when given, only supplies layout params.
        View root = inflater.inflate(
                LayoutIds.layout_tab_pager,
                parent,
                false);
        // Attaching is a separate step so the returned binding wraps the same root either way;
        // parent must be non-null here.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
