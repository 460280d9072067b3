/*
 * Wraps a ResellRecordInfoBean as a list entry and names ResellRecordHolder as its handler, which
 * reads the bean through getRecord.
 */
package app.product.orderholders;

import com.brimetor.api.product.beans.ResellRecordInfoBean;

import app.resources.adapter.items.TimelineEntry;

/**
 * 转卖交易记录
 */
public class ResellRecordItem implements TimelineEntry {

    public ResellRecordInfoBean record = null;

    public ResellRecordItem(ResellRecordInfoBean record) {
        this.record = record;
    }

    public ResellRecordInfoBean getRecord() {
        return record;
    }

    @Override
    public String getViewHandlerName() {
        return ResellRecordHolder.class.getName();
    }
}
