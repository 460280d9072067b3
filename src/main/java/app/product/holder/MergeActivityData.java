/*
 * A list entry that pairs one merge-activity bean with a listener and names MergeActivityHolder as
 * its renderer. The holder reads both fields back through the getters when it binds a row.
 */
package app.product.holder;

import com.brimetor.api.product.beans.ArtProductDetailBean;

import app.resources.adapter.items.TimelineEntry;

public class MergeActivityData implements TimelineEntry {
    public ArtProductDetailBean.MergeActivityInfoBean mergeActivity;
    public MergeActivityListener listener;

    /**
     * The holder calls back through this interface. getSelectedPosition decides which row is drawn
     * as checked, and onItemClick reports a tapped row with its bean.
     */
    public interface MergeActivityListener {
        int getSelectedPosition();

        void onItemClick(int position, ArtProductDetailBean.MergeActivityInfoBean mergeActivity);
    }

    public MergeActivityData() {

    }

    public MergeActivityData(ArtProductDetailBean.MergeActivityInfoBean mergeBean,
                             MergeActivityListener listener) {
        this.mergeActivity = mergeBean;
        this.listener = listener;
    }

    public ArtProductDetailBean.MergeActivityInfoBean getMergeActivity() {
        return mergeActivity;
    }

    public MergeActivityListener getListener() {
        return listener;
    }

    /**
     * Returns the fully qualified class name of MergeActivityHolder, which ties this entry to the
     * delegate that renders it.
     */
    @Override
    public String getViewHandlerName() {
        return MergeActivityHolder.class.getName();
    }
}
