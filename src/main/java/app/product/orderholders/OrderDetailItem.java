/*
 * Wraps one OrderDetailInfoBean as a list entry and names OrderDetailHolder as its handler, which
 * reads the bean through getOrderDetail. The no-argument constructor leaves the bean null, and the
 * holder then skips the row.
 */
package app.product.orderholders;

import com.brimetor.api.product.beans.OrderDetailInfoBean;

import app.resources.adapter.items.TimelineEntry;

/**
 * 艺术品订单详情
 */
public class OrderDetailItem implements TimelineEntry {

    public OrderDetailInfoBean orderDetail = null;

    public OrderDetailItem() {
    }

    public OrderDetailItem(OrderDetailInfoBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    @Override
    public String getViewHandlerName() {
        return OrderDetailHolder.class.getName();
    }

    public OrderDetailInfoBean getOrderDetail() {
        return orderDetail;
    }
}
