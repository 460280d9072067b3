/*
 * Loads a paged order list for one order type and pushes the results to a view. init or attachView
 * supplies the Activity; loadOrders asks ProductRequests for one page and sorts the outcome into
 * showOrders/setNoMore, a token-invalid error, or a generic error. The page field is shared
 * between calls, so a refresh resets it to 1 and each non-empty page moves it forward for the next
 * load-more.
 */
package app.pelnovel.order;

import android.app.Activity;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.api.product.beans.OrderListResp;
import com.brimetor.art.base.enums.ErrorFlagEnum;
import com.brimetor.art.product.enums.OrderListTypeEnum;

import app.util.ActivityUtils;
import app.net.ResponseChecker;
import app.net.CallbackObserver;
import app.mvp.BasePresenter2;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.product.api.ProductRequests;
import app.product.orderholders.OrderDetailItem;
import app.pelnovel.AppStrings;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 *
 */
public class OrderListPresenter extends BasePresenter2<OrderListPresenter.OrderListView> {

    /**
     * Checked before every request; attachView overwrites whatever init stored.
     */
    public        Activity activity;
    /**
     * Passed unchanged to every request, so changing it needs a refresh (isLoadMore false) to
     * restart at page 1.
     */
    public        int      orderType = OrderListTypeEnum.ALL.type;
    /**
     * Next page to request, 1-based; only a refresh or a non-empty successful page changes it.
     */
    public        int      page      = 1;
    public  final int      pageSize  = 20;

    public void init(Activity activity, int orderType) {
        this.activity = activity;
        this.orderType = orderType;
        // The first load is a refresh with the loading indicator, so it always starts from page 1.
        loadOrders(false, true);
    }

    @Override
    public void attachView(BaseView baseView, OrderListView mvpView) {
        super.attachView(baseView, mvpView);
        // The cast needs the BaseView to be an Activity, or it throws ClassCastException.
        this.activity = (Activity) baseView;
    }

    /**
     * 加载订单列表
     *
     * @param isLoadMore 是否是加载更多
     */
    public void loadOrders(boolean isLoadMore, boolean showLoading) {
        // With no valid Activity, no request is sent and page is left as it was.
        if (!ActivityUtils.isActivityValid(activity)) {
            ToastUtils.showShort(StringUtils.getStringResource(AppStrings.networkError));
            return;
        }

        if (!isLoadMore) {
            page = 1;
        }

        ProductRequests.getInstance().getOrderList(orderType, page, pageSize, new CallbackObserver<IApiResponse<OrderListResp>>() {
            @Override
            public void onSubscribed(Disposable disposable) {
                // Keeps the request's subscription in the presenter's disposables.
                disposables.add(disposable);
                if (showLoading) {
                    getMvpView().showErrorCode(31000);
                }
            }

            @Override
            public void onSuccess(IApiResponse<OrderListResp> resp) {
                // Runs before any branch, so the same call is made whatever the response holds.
                getMvpView().onNoTagsLeft();

                if (resp == null) {
                    getMvpView().showError(ErrorFlagEnum.FLAG_NO_DATA.flag, "");
                } else if (resp.getCode() == 1) {
                    OrderListResp data = resp.getData();
                    List<OrderDetailInfoBean> list = data == null ? null : data.getList();
                    if (data != null) {
                        // Read before page is bumped: the first load runs at page 1 and replaces
                        // the list; after it page is 2, so the next load-more is shown as
                        // appended.
                        boolean loadMore = page != 1;
                        getMvpView().showOrders(toItemModels(data.getList()), loadMore);
                        // A hasNext value of 0 marks the last page.
                        getMvpView().setNoMore(data.getHashNext() == 0);
                    }
                    // An empty page leaves page unchanged, so a retried load-more asks for the
                    // same page again.
                    if (list != null && !list.isEmpty()) {
                        page += 1;
                    }
                } else if (ResponseChecker.isTokenInvalid(resp.getCode())) {
                    getMvpView().showError(ErrorFlagEnum.FLAG_TOKEN_INVALID.flag, NetException.filterErrorMsg(resp.getMessage()));
                } else {
                    getMvpView().showError(ErrorFlagEnum.FLAG_NO_DATA.flag, "");
                    // The error state is shown and the server message is toasted as well.
                    ToastUtils.showShort(NetException.filterErrorMsg(resp.getMessage()));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or parse failures keep page unchanged.
                getMvpView().onNoTagsLeft();

                getMvpView().showError(ErrorFlagEnum.FLAG_REQ_ERROR.flag, NetException.filterErrorMsg(t.getMessage()));
            }

            @Override
            public boolean isEmptyResult(IApiResponse<OrderListResp> resp) {
                // The empty-result check is left to ResponseChecker.
                return ResponseChecker.checkResponse(resp);
            }

        });
    }

    /**
     * Bean转换Item
     */
    public final List<OrderDetailItem> toItemModels(List<OrderDetailInfoBean> data) {
        // Always returns a new list, even for null input, so showOrders never receives null.
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }
        List<OrderDetailItem> result = new ArrayList<>();
        for (OrderDetailInfoBean item : data) {
            result.add(new OrderDetailItem(item));
        }
        return result;
    }

    public interface OrderListView extends MvpView {

        void showOrders(List<OrderDetailItem> orderList, boolean isLoadMore);

        void setNoMore(boolean noMore);

        void showError(int errorFlag, String message);
    }
}
