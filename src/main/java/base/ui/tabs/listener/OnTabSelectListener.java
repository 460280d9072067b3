package base.ui.tabs.listener;

/**
 * Tab events of SlidingTabLayout. Listeners name them in two ways (onTabSelect / onTabSelected,
 * onTabReselect / onTabReselected); the tab layout calls onTabSelect and onTabReselect, which pass
 * on to the other names, so a listener overrides whichever it uses.
 */
public interface OnTabSelectListener {

    /** A tab was selected (by a tap or by paging). */
    default void onTabSelect(int position) {
        // Forwarding here lets a listener override only onTabSelected. A listener that overrides
        // onTabSelect itself replaces this call.
        onTabSelected(position);
    }

    default void onTabSelected(int position) {
    }

    /** The selected tab was tapped again. */
    default void onTabReselect(int position) {
        // Reselects forward the same way, so overriding onTabReselect silences onTabReselected.
        onTabReselected(position);
    }

    default void onTabReselected(int position) {
    }

    /** The pager settled on a new page (the tab layout passes on its pager's onPageSelected). */
    default void onPageSelected(int position) {
    }

    /** The pager is scrolling between tabs. */
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
