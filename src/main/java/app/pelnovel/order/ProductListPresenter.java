package app.pelnovel.order;

import com.brimetor.api.product.beans.ArtProductInfoBean;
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
import app.product.holder.ArtProductItem;
import io.reactivex.disposables.Disposable;

/**
 * Generic product grid (the hot-sale list): loads the list when the grid is first shown and again
 * on reload.
 */
public class ProductListPresenter extends BasePresenter2<ProductListPresenter.ProductListView> {

    /**
     * Host of the list. It gets the whole list or an error text and supplies the click listener
     * set on every item.
     */
    public interface ProductListView extends MvpView {
        void showProducts(List<ArtProductItem> data);

        void showError(String error);

        AbstractProductItemData.OnItemClickListener getItemClickCallback();
    }

    @Override
    public void markFirstVisible() {
        super.markFirstVisible();
        reload();
    }

    public void reload() {
        // One request for the whole list, with no paging. Each reload replaces what the grid
        // shows.
        ProductRequests.getInstance().getArtProductList(new CallbackObserver<IApiResponse<List<ArtProductInfoBean>>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<List<ArtProductInfoBean>> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSuccess(IApiResponse<List<ArtProductInfoBean>> response) {
                // A response arriving after the view is gone is ignored.
                if (getMvpView() == null) {
                    return;
                }
                if (response == null) {
                    getMvpView().showError("");
                    return;
                }
                // Only code 1 counts as success. Other codes show the filtered server message.
                if (response.getCode() != 1) {
                    getMvpView().showError(NetException.filterErrorMsg(response.getMessage()));
                    return;
                }
                // Null data becomes an empty list, so the grid is shown empty rather than as an
                // error.
                getMvpView().showProducts(toItems(response.getData()));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().showError(NetException.filterErrorMsg(e.getMessage()));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<ArtProductItem> toItems(List<ArtProductInfoBean> beans) {
        List<ArtProductItem> items = new ArrayList<>();
        if (beans == null) {
            return items;
        }
        for (ArtProductInfoBean bean : beans) {
            // Safe to call per item because onSuccess checked the view before building the list.
            items.add(new ArtProductItem(bean, getMvpView().getItemClickCallback()));
        }
        return items;
    }
}
