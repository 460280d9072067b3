package app.pelnovel.order;

import android.os.Bundle;

import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.ArtProductResultResp;
import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BasePresenter2;
import app.mvp.MvpView;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.product.holder.AbstractProductItemData;
import app.product.holder.ProductItemData;
import io.reactivex.disposables.Disposable;

/**
 * A brand's albums, page by page. The brand comes from the fragment's "brandId" argument; the
 * first page loads when the grid is first shown.
 */
public class BrandProductPresenter extends BasePresenter2<BrandProductPresenter.BrandProductView> {

    /**
     * Host of the brand grid. It receives each page or an error text and supplies the click
     * listener set on every item.
     */
    public interface BrandProductView extends MvpView {
        void onLoadResult(boolean isLoadMore, boolean canLoadMore, List<ProductItemData> data);

        void showError(String error);

        AbstractProductItemData.OnItemClickListener getItemClickCallback();
    }

    /**
     * Sent with each request. A page that comes back full is also taken as a sign that more may
     * follow.
     */
    public static final int PAGE_SIZE = 20;

    /** The next page to ask for. */
    public int page = 1;

    @Override
    public void markFirstVisible() {
        super.markFirstVisible();
        reload();
    }

    public void reload() {
        loadData(true);
    }

    /** fromStart asks for page 1 again; otherwise the next page is appended. */
    public void loadData(boolean fromStart) {
        if (fromStart) {
            page = 1;
        }
        // Captured so the response is credited to the page it asked for. page only moves on
        // success, so after a failure the same page is asked for again.
        final int requestPage = page;
        ProductRequests.getInstance().getBrandProducts(getBrandId(), requestPage, PAGE_SIZE,
                new CallbackObserver<IApiResponse<ArtProductResultResp>>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public boolean isEmptyResult(IApiResponse<ArtProductResultResp> response) {
                        return ResponseChecker.checkResponse(response);
                    }

                    @Override
                    public void onSuccess(IApiResponse<ArtProductResultResp> response) {
                        // The response is dropped once the view is gone, and page is left where it
                        // was.
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response == null) {
                            // A null response still shows an error, with an empty message.
                            getMvpView().showError("");
                            return;
                        }
                        // Only code 1 counts as success. Any other code shows the server message
                        // after NetException filtering.
                        if (response.getCode() != 1) {
                            getMvpView().showError(NetException.filterErrorMsg(response.getMessage()));
                            return;
                        }
                        ArtProductResultResp result = response.getData();
                        List<ArtProductInfoBean> list = result == null ? null : result.getList();
                        int count = list == null ? 0 : list.size();
                        // More is assumed when the server flag is positive or the page came back
                        // full. With hashNext 0, 20 items still allow another request; 19 items
                        // end the list.
                        boolean canLoadMore = (result != null && result.getHashNext() > 0) || count >= PAGE_SIZE;
                        page = requestPage + 1;
                        // isLoadMore follows the page that was requested, not fromStart. Page 1
                        // replaces the grid and later pages append.
                        getMvpView().onLoadResult(requestPage > 1, canLoadMore, toItems(list));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showError(NetException.filterErrorMsg(e.getMessage()));
                        }
                    }
                });
    }

    private String getBrandId() {
        Bundle args = fragment == null ? null : fragment.getArguments();
        // A missing fragment, missing arguments or missing key all give an empty brand id, and the
        // request is still sent with it.
        return args == null ? "" : args.getString("brandId", "");
    }

    @SuppressWarnings("unchecked")
    private List<ProductItemData> toItems(List<ArtProductInfoBean> beans) {
        List<ProductItemData> items = new ArrayList<>();
        if (beans == null) {
            return items;
        }
        for (ArtProductInfoBean bean : beans) {
            // getMvpView is non-null here because onSuccess checked it before calling toItems.
            items.add(new ProductItemData(bean, getMvpView().getItemClickCallback()));
        }
        return items;
    }
}
