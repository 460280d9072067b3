/*
 * Binds a screen layout that pairs a collapsing app bar and toolbars with a sliding tab strip and
 * a paging view. inflate builds the tree from LayoutIds.tabbedPager and passes the root to bind,
 * which looks up twelve views by ID, binds an included sub-layout through IconGridBinding.bind,
 * and uses the root itself as the content layout. Callers keep the binding and reach the toolbars,
 * title, icons, tabs and pager through its fields.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;

/**
 * 选项卡分页 ViewBinding
 * <p>
 * 组合了工具栏、滑动标签和滑动 ViewPager
 */
public final class TabbedPagerBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it and contentLayout refers to the same LinearLayout.
     */
    public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final Toolbar actionBar;

    public final ImageView backIcon;

    public final ImageView shareIcon;

    public final TextView titleText;

    /** App bar 容器 */
    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Binding for an included sub-layout, built from the view found under viewIdSmallNAlpha rather
     * than from the root.
     */
    public final IconGridBinding includedBar;

    public final LinearLayout contentLayout;

    public final SlidingTabLayout tabLayout;

    public final RelativeLayout tabContainer;

    /** 分割线 */
    public final View dividerView;

    /** 滑动 ViewPager */
    public final SlideViewPager viewPager;

    public TabbedPagerBinding(LinearLayout rootView, Toolbar toolbar, Toolbar actionBar,
                              ImageView backIcon, ImageView shareIcon, TextView titleText,
                              AppBarLayout appBarLayout,
                              CollapsingToolbarLayout collapsingToolbar, IconGridBinding includedBar,
                              LinearLayout contentLayout, SlidingTabLayout tabLayout,
                              RelativeLayout tabContainer, View dividerView,
                              SlideViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionBar = actionBar;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.includedBar = includedBar;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.dividerView = dividerView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** ViewBinding 绑定 */
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so whichever check breaks out of this block leaves
        // id holding the ID of the absent view for the message below; the order of checks decides
        // which missing view is named when several are absent.
        missingId:
        {
            id = ViewIds.viewIdB;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.viewIdD;
            Toolbar actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = ViewIds.viewIdE;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = ViewIds.viewIdF;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) {
                break missingId;
            }

            id = ViewIds.viewIdG;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.viewIdSmallLAlpha;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ViewIds.viewIdSmallMAlpha;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ViewIds.viewIdSmallNAlpha;
            View includedBarView = rootView.findViewById(id);
            if (includedBarView == null) {
                break missingId;
            }
            // Only the included container is null-checked here; its own children are resolved by
            // IconGridBinding.bind on that container, so a problem inside it surfaces from that
            // call rather than through the missing-ID path below.
            IconGridBinding includedBar = IconGridBinding.bind(includedBarView);

            // contentLayout is the root itself, cast instead of looked up, so it skips the null
            // check and refers to the same object as rootView.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = ViewIds.viewIdSmallGBeta;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.viewIdSmallHBeta;
            RelativeLayout tabContainer = rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }

            id = ViewIds.viewIdSmallJBeta;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.viewIdSmallKBeta;
            SlideViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails with ClassCastException, though the earlier
            // cast for contentLayout meets that case first.
            return new TabbedPagerBinding((LinearLayout) rootView, toolbar, actionBar, backIcon,
                    shareIcon, titleText, appBarLayout, collapsingToolbar, includedBar, contentLayout,
                    tabLayout, tabContainer, dividerView, viewPager);
        }
        // The remembered id becomes a resource name so the NullPointerException states which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** ViewBinding 设置 */
    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params without attaching;
        // addView then attaches when asked, and bind always gets the inflated root.
        View root = inflater.inflate(LayoutIds.tabbedPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
