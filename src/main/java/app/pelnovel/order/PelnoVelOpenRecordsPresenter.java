/*
 * Loads one page of open records for a counter, turns each returned bean into a list item and
 * hands the items to the view with a has-more flag, or reports the server or network error
 * message. Each request's Disposable joins the shared set, and the view's onNoTagsLeft is
 * signalled when any response or failure arrives.
 */
package app.pelnovel.order;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.PelnoVelOpenRecordsBean;
import com.brimetor.api.product.beans.PelnoVelOpenRecordsResp;
import com.brimetor.art.base.enums.PageNumType;

import app.util.ActivityUtils;
import app.util3.StringUtils;
import app.net.ResponseChecker;
import app.net.CallbackObserver;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.product.api.ProductRequests;
import app.product.orderholders.PelnoVelOpenRecordItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 盲盒开盒记录 Presenter
 */
public class PelnoVelOpenRecordsPresenter extends TaggedPresenter<PelnoVelOpenRecordsPresenter.PelnoVelOpenRecordsView> {

    public interface PelnoVelOpenRecordsView extends MvpView {
        void showOpenRecords(boolean hasMore, List<PelnoVelOpenRecordItem> items);
        void showErrorMessage(String message);
    }

    /**
     * Page size sent with every request.
     */
    public final int pageSize = 20;

    /**
     * Returns a new empty list for null or empty input, otherwise one item per bean in the same
     * order.
     */
    public final List<PelnoVelOpenRecordItem> convertRecords(List<PelnoVelOpenRecordsBean> bos) {
        if (bos == null || bos.isEmpty()) {
            return new ArrayList<>();
        }
        List<PelnoVelOpenRecordItem> items = new ArrayList<>();
        for (PelnoVelOpenRecordsBean bo : bos) {
            items.add(new PelnoVelOpenRecordItem(bo));
        }
        return items;
    }

    public void loadOpenRecords(String counterId, String maxTime, String direction, long createTime) {
        // With no valid view the request is skipped and an empty error message is shown.
        if (!ActivityUtils.isValid(getView())) {
            getMvpView().showErrorMessage("");
            return;
        }

        ProductRequests.getInstance().getPelnoVelOpenRecords(counterId, maxTime, direction, pageSize, createTime, new CallbackObserver<IApiResponse<PelnoVelOpenRecordsResp>>() {
            @Override
            public void onSubscribed(Disposable disposable) {
                PelnoVelOpenRecordsPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(IApiResponse<PelnoVelOpenRecordsResp> response) {
                PelnoVelOpenRecordsPresenter.this.getMvpView().onNoTagsLeft();
                if (response == null) return;

                if (response.getCode() == 1) {
                    // The has-more flag comes from the request, not the response: true only when
                    // direction equals PAGE_DOWN's type and maxTime passes isNullString and is not
                    // "0". For example PAGE_DOWN with maxTime "0" gives false even if a full page
                    // of 20 came back.
                    boolean nearBottom = PageNumType.PAGE_DOWN.type.equals(direction) && !StringUtils.isNullString(maxTime) && !"0".equals(maxTime);
                    // Null data or a null list both end as an empty item list.
                    List<PelnoVelOpenRecordsBean> bos = response.getData() == null ? null : response.getData().getList();
                    List<PelnoVelOpenRecordItem> items = convertRecords(bos);
                    getMvpView().showOpenRecords(nearBottom, items);
                } else {
                    String errMsg = response.getMessage();
                    getMvpView().showErrorMessage(errMsg);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                PelnoVelOpenRecordsPresenter.this.getMvpView().onNoTagsLeft();
                // Shows the message NetException.filterErrorMsg derives from the exception.
                getMvpView().showErrorMessage(NetException.filterErrorMsg(e, ""));
            }

            @Override
            public boolean isEmptyResult(IApiResponse<PelnoVelOpenRecordsResp> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }
}
