/*
 * Fills a resale trade-record row with the user name, remark and formatted operation time from a
 * ResellRecordItem. bindData casts and forwards to bind, which looks up the three text views and
 * then writes the bean's fields into them.
 */
package app.product.orderholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetor.api.product.beans.ResellRecordInfoBean;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util2.TimeUtils;

/**
 * 转卖交易记录
 */
public class ResellRecordHolder implements ItemDelegate {

    public TextView userNameView = null;           // 用户姓名
    public TextView remarkView = null;             // 转让备注
    public TextView operationTimeView = null;      // 交易时间

    @Override
    public int getLayoutId() {
        return LayoutIds.itemResellRecord;
    }

    @Override
    public void bindData(Object viewHolder, int position, Object model, ViewGroup parent) {
        bind((ItemHolder) viewHolder, position, (ResellRecordItem) model, parent);
    }

    /**
     * There is no null check here, so the holder, its finder, the item and its record must all be
     * present.
     */
    public void bind(ItemHolder viewHolder, int position, ResellRecordItem data, ViewGroup parent) {
        userNameView = (TextView) viewHolder.getViewFinder().findView(ViewIds.resellUserName);
        remarkView = (TextView) viewHolder.getViewFinder().findView(ViewIds.resellRemark);
        operationTimeView = (TextView) viewHolder.getViewFinder().findView(ViewIds.resellOperationTime);

        ResellRecordInfoBean record = data.getRecord();
        userNameView.setText(record.getUserName());
        remarkView.setText(record.getRemark());
        // The operation time goes through TimeUtils.formatTime with a dashed date pattern down to
        // seconds.
        operationTimeView.setText(TimeUtils.formatTime(record.getOperationTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
