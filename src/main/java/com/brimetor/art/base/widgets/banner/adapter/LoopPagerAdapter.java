package com.brimetor.art.base.widgets.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brimetor.art.base.widgets.banner.RollPagerView;

/**
 * Pager adapter of a RollPagerView that loops: with more than one page the pager can be swiped
 * on past the last page back to the first (and the other way). Subclasses give the real number of
 * pages and the view of each real page.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /** Virtual pages per real page when looping. */
    public static final int LOOP_FACTOR = 300;

    /**
     * The banner to tell of data changes, not the inner ViewPager. It may be null, and then no
     * onDataChanged is called.
     */
    protected final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    /** The number of real pages. */
    public abstract int getRealCount();

    /** The view of real page position. */
    public abstract View getView(ViewGroup container, int position);

    /** The real page a pager position shows. */
    public int toRealPosition(int position) {
        int real = getRealCount();
        // With no pages every position maps to 0. For example, position 751 with 5 pages is page
        // 1.
        return real <= 0 ? 0 : position % real;
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        // With one page or none it does not loop. For example, 5 pages give 1500 positions.
        return real > 1 ? real * LOOP_FACTOR : real;
    }

    @Override
    public void notifyDataSetChanged() {
        // super goes first, so the pager knows the new count before onDataChanged moves it to the
        // middle.
        super.notifyDataSetChanged();
        if (viewPager != null) {
            viewPager.onDataChanged();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, toRealPosition(position));
        // The same view can come back still attached, for example when one real page is at two
        // positions. addView throws for a child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
