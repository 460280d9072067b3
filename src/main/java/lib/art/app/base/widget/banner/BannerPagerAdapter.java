package lib.art.app.base.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import com.brimetor.art.base.widgets.banner.RollPagerView;
import com.brimetor.art.base.widgets.banner.adapter.LoopPagerAdapter;

/**
 * The looping banner adapter; a subclass builds each page in getView or in createView.
 */
public abstract class BannerPagerAdapter extends LoopPagerAdapter {

    public BannerPagerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Delegating here lets a subclass override only createView.
        return createView(container, position);
    }

    /** The view of real page position (the other name of getView). */
    public View createView(ViewGroup container, int position) {
        // A subclass must override getView or createView, or every page view is null.
        return null;
    }
}
