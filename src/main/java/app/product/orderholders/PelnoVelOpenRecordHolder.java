/*
 * Shows one open record as a user name, remark and operation time. bindView looks up the three
 * text views each time and fills them straight from the item's PelnoVelOpenRecordsBean. The time
 * is formatted by TimeUtils with a year-month-day, hour-minute-second pattern.
 */
package app.product.orderholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetor.api.product.beans.PelnoVelOpenRecordsBean;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.util2.TimeUtils;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public class PelnoVelOpenRecordHolder implements ItemDelegate {
    public TextView userNameView;
    public TextView remarkView;
    public TextView timeView;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_blind_box_open_record;
    }

    @Override
    public void bind(Object holder, int position, Object item, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (PelnoVelOpenRecordItem) item, parent);
    }

    /**
     * Unlike the other holders here, nothing is null-checked, so the holder, the item and its
     * record must all be present.
     */
    public void bindView(ItemHolder itemHolder, int position, PelnoVelOpenRecordItem item, ViewGroup parent) {

        userNameView = (TextView) itemHolder.getViewFinder().findView(ViewIds.user_name);
        remarkView = (TextView) itemHolder.getViewFinder().findView(ViewIds.remark);
        timeView = (TextView) itemHolder.getViewFinder().findView(ViewIds.operation_time);
        PelnoVelOpenRecordsBean record = item.getRecord();
        userNameView.setText(record.getUserName());
        remarkView.setText(record.getRemark());
        timeView.setText(TimeUtils.formatTime(record.getOperationTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
