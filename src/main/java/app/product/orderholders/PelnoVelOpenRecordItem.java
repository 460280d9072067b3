/*
 * Wraps one PelnoVelOpenRecordsBean for PelnoVelOpenRecordHolder, which getViewHandlerName names.
 * That holder reads the record without a null check, so the record must be non-null.
 */
package app.product.orderholders;

import com.brimetor.api.product.beans.PelnoVelOpenRecordsBean;

import app.resources.adapter.items.TimelineEntry;

public class PelnoVelOpenRecordItem implements TimelineEntry {
    public PelnoVelOpenRecordsBean record;

    public PelnoVelOpenRecordItem(PelnoVelOpenRecordsBean record) {
        this.record = record;
    }

    public PelnoVelOpenRecordsBean getRecord() {
        return record;
    }

    @Override
    public String getViewHandlerName() {
        return PelnoVelOpenRecordHolder.class.getName();
    }
}
