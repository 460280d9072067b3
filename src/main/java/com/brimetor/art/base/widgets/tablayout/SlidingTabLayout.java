package com.brimetor.art.base.widgets.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.ui.tabs.listener.OnTabSelectListener;

/**
 * A row of text tabs bound to a ViewPager: one tab per page, titled with the adapter's page
 * titles. Tapping a tab shows its page, paging selects its tab, and a line under the selected tab
 * follows the pager. Listeners get tab selections, reselections and pager scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab = 0;
    private float currentOffset = 0f;
    private int tabCount = 0;

    /**
     * Colours apply from the next style update or draw. Text size and padding only apply to tabs
     * built after the change.
     */
    public int textSelectColor = Color.parseColor("#FF222222");
    public int textUnselectColor = Color.parseColor("#FF999999");
    public float textSizeSp = 15f;
    public int tabPaddingPx;
    public int indicatorColor = Color.parseColor("#FF02F4F4");
    public int indicatorHeightPx;
    public int indicatorWidthPx;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to at least this view's width.
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        tabPaddingPx = (int) (12 * density);
        // The 0.5 rounds to the nearest pixel. For example, density 2.75 gives 5.5 + 0.5, which is
        // 6.
        indicatorHeightPx = (int) (2 * density + 0.5f);
        indicatorWidthPx = (int) (16 * density);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds to the pager and makes one tab per page.
     */
    public void setViewPager(ViewPager viewPager) {
        // The adapter must be set on the pager before binding.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (this.viewPager != null) {
            // Unhooks the old pager so it no longer moves these tabs.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // Removing before adding keeps a repeated call with the same pager from registering twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // A full rebuild; new tabs take the current text size and padding.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page with no title gets an empty tab.
            addTab(i, title == null ? "" : title.toString());
        }
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tab.addView(titleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tab.setPadding(tabPaddingPx, 0, tabPaddingPx, 0);
        // Tapping another tab moves the pager and reports onTabSelect, and the pager then reports
        // onPageSelected too. Tapping the current tab reports only onTabReselect.
        tab.setOnClickListener(v -> {
            if (viewPager == null) {
                return;
            }
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView titleView = getTitleView(i);
            if (titleView != null) {
                titleView.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            }
        }
    }

    /** The tab at position (its frame, holding the title). */
    public View getTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    /** The title text of the tab at position. */
    public TextView getTitleView(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab instanceof ViewGroup && ((ViewGroup) tab).getChildCount() > 0) {
            // Tabs built by addTab hold their title as the first child.
            return (TextView) ((ViewGroup) tab).getChildAt(0);
        }
        return null;
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        // onPageSelected from the pager sets it again with the pager's own position.
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, position is the page on the left; title colours change only in
        // onPageSelected.
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab in view. For example, tab left 300, width 100, offset 0.5 and view width
        // 400 give 300 + 50 - 150 = 200. scrollTo also holds it within the right end.
        int offset = (int) (currentOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // Nothing is drawn before tabs exist or when the height is 0 or less.
        if (tab == null || indicatorHeightPx <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0f) {
            // Slides between tabs. For example, tab 0..100, next 100..220 and offset 0.5 give left
            // 50, right 160 and centre 105.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2f;
        indicatorPaint.setColor(indicatorColor);
        // A fixed-width bar centred under the tab and sitting on the bottom edge.
        canvas.drawRect(center - indicatorWidthPx / 2f, getHeight() - indicatorHeightPx,
                center + indicatorWidthPx / 2f, getHeight(), indicatorPaint);
    }
}
