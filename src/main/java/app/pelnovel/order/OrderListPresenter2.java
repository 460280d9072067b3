/*
 * Builds the fixed tab list for an order list screen and hands it to the view as soon as the
 * presenter is attached.
 */
package app.pelnovel.order;

import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.art.product.enums.OrderListTypeEnum;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter2 extends TaggedPresenter<OrderListPresenter2.OrderListView> {

    public interface OrderListView extends MvpView {
        void showTabs(List<CustomTabItemBean> tabItems);
    }

    /**
     * Tabs appear in the order they are added here: completed, waiting for payment, in progress,
     * canceled, then all; each tab pairs the enum's index with its label.
     */
    public final void initTabs() {
        List<CustomTabItemBean> tabItems = new ArrayList<>();
        tabItems.add(new CustomTabItemBean(OrderListTypeEnum.COMPLETED.index, OrderListTypeEnum.COMPLETED.label));
        tabItems.add(new CustomTabItemBean(OrderListTypeEnum.WAIT_PAY.index, OrderListTypeEnum.WAIT_PAY.label));
        tabItems.add(new CustomTabItemBean(OrderListTypeEnum.IN_PROGRESS.index, OrderListTypeEnum.IN_PROGRESS.label));
        tabItems.add(new CustomTabItemBean(OrderListTypeEnum.CANCELED.index, OrderListTypeEnum.CANCELED.label));
        tabItems.add(new CustomTabItemBean(OrderListTypeEnum.ALL.index, OrderListTypeEnum.ALL.label));
        getMvpView().showTabs(tabItems);
    }

    @Override
    public void attach(BaseView baseView, OrderListView mvpView) {
        super.attach(baseView, mvpView);
        // Called after super.attach has received mvpView, so the tabs go to the view passed in
        // here.
        initTabs();
    }
}
