/*
 * Loads resale records one page at a time, 20 per page, turns each record bean into a
 * ResellRecordItem and hands the list to the view with a flag telling it whether to append. An
 * inactive screen, a bad reply and a network failure all end in showError.
 */
package app.pelnovel.order;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.ResellRecordInfoBean;
import com.brimetor.api.product.beans.ResellRecordInfoResp;

import app.util.ActivityUtils;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.product.api.ProductRequests;
import app.product.orderholders.ResellRecordItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄售记录
 */
public class ResellRecordPresenter extends TaggedPresenter<ResellRecordPresenter.ResellRecordView> {

    public interface ResellRecordView extends MvpView {
        void showRecords(boolean isLoadMore, List<ResellRecordItem> list);

        void showError(String msg);
    }

    /**
     * Sent with every request as the page size.
     */
    public final int pageSize = 20;

    public void loadRecords(String goodsId, String classId, final int page) {
        // An inactive view gets an empty error and no request is made.
        if (!ActivityUtils.isActive(getView())) {
            getMvpView().showError("");
            return;
        }
        ProductRequests.getInstance().getResellRecords(goodsId, classId, page, pageSize,
                new CallbackObserver<IApiResponse<ResellRecordInfoResp>>() {
                    @Override
                    public void onSuccess(IApiResponse<ResellRecordInfoResp> resp) {
                        getMvpView().hideContent();
                        // A null reply or any code other than 1 shows the server message, or an
                        // empty one; a code 1 reply with no data only hides the loading state.
                        if (resp == null || resp.getCode() != 1) {
                            String msg = resp == null ? "" : resp.getMessage();
                            getMvpView().showError(msg);
                            return;
                        }
                        if (resp.getData() == null) {
                            return;
                        }
                        List<ResellRecordInfoBean> infoList = resp.getData().getList();
                        // Every page after the first is added to the list; the first replaces it.
                        boolean isLoadMore = page > 1;
                        List<ResellRecordItem> showList = null;
                        // A missing or empty list still reaches showRecords as an empty list, so
                        // an empty page 1 clears the shown records while an empty page 3 adds
                        // nothing; page 0 also counts as a first page.
                        if (infoList == null || infoList.isEmpty()) {
                            showList = new ArrayList<>();
                        } else {
                            showList = toRecordItems(infoList);
                        }
                        getMvpView().showRecords(isLoadMore, showList);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getMvpView().hideContent();
                        // The failure is reduced to a message by NetException.filterErrorMsg with
                        // an empty default.
                        String errMsg = NetException.filterErrorMsg(e, "");
                        getMvpView().showError(errMsg);
                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                        // Adding the subscription lets clearDisposables cancel a page request
                        // still in flight.
                        disposables.add(disposable);
                    }

                    @Override
                    public boolean isEmptyResult(IApiResponse<ResellRecordInfoResp> responseData) {
                        return ResponseChecker.checkResponse(responseData);
                    }

                });
    }

    /**
     * Maps beans to items one to one in the same order; null or empty input gives a new empty
     * list.
     */
    public final List<ResellRecordItem> toRecordItems(List<ResellRecordInfoBean> beanList) {
        if (beanList == null || beanList.isEmpty()) {
            return new ArrayList<>();
        }
        List<ResellRecordItem> itemList = new ArrayList<>();
        for (ResellRecordInfoBean b : beanList) {
            itemList.add(new ResellRecordItem(b));
        }
        return itemList;
    }

}
