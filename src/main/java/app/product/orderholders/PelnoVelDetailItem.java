/*
 * Carries one PelnoVelDetailBean.ListDTO to PelnoVelDetailHolder, which getViewHandlerName names
 * as its delegate.
 */
package app.product.orderholders;

import com.brimetor.api.product.beans.PelnoVelDetailBean;

import app.resources.adapter.items.TimelineEntry;

/**
 * Wraps one blind-box candidate; PelnoVelItemListener declares no methods.
 */
public class PelnoVelDetailItem implements TimelineEntry {
    /**
     * Read through getItem; when it is null, the holder binds nothing for the row.
     */
    public PelnoVelDetailBean.ListDTO item;
    public PelnoVelItemListener listener;

    public PelnoVelDetailItem(PelnoVelDetailBean.ListDTO item, PelnoVelItemListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public PelnoVelDetailBean.ListDTO getItem() {
        return item;
    }

    @Override
    public String getViewHandlerName() {
        return PelnoVelDetailHolder.class.getName();
    }

    public interface PelnoVelItemListener {

    }
}
