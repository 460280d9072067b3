/*
 * Loads paged product lists for a list view from three sources: an album list, a filtered album
 * list and a text search. Each page is turned into ProductLabelData items built with click
 * handlers the view supplies. The three loaders share one flow: an activity check, a request with
 * the fixed page size, then a callback that ends loading, decides whether the page appends and
 * whether more exist, and maps specific response codes to view calls. setFilter records the list
 * and sort types and may start page one; attachView stores the activity the loaders check.
 */
package app.pelnovel.order;

import android.app.Activity;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.ArtProductResultResp;

import app.mvp.BasePresenter2;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.product.holder.AbstractProductItemData;
import app.product.holder.ProductLabelData;
import app.util.ActivityUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表，根据获取数据的不同区分哪个列表
 *
 */
public class ProductListPresenter2 extends BasePresenter2<ProductListPresenter2.ProductListView> {
    /**
     * These hold the last filterType and searchType given to setFilter.
     */
    public int listType = 0;
    public int sortType = 0;

    public interface ProductListView extends MvpView {
        void showErrorMessage(String s);

        void showProducts(boolean loadMore, boolean moreProducts, List<ProductLabelData> products);

        void setLoading2(boolean isLoading);

        ProductLabelData.ProductClickListener getItemConfig();

        AbstractProductItemData.OnItemClickListener getListConfig();

        void showPageError(int index);
    }

    /**
     * Sent as the page size on every request, and also used as the threshold for assuming another
     * page exists; startPage marks the page index treated as a fresh list rather than an append.
     */
    public final int pageSize = 30;
    public final int startPage = 1;
    public Activity activity;

    /**
     * Returns null, not an empty list, when the input is null or empty, so showProducts can
     * receive null. Each item gets the view's item and list listeners, which are queried again for
     * every item.
     */
    public final List<ProductLabelData> toProductModels(List<ArtProductInfoBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        List<ProductLabelData> productModels = new ArrayList<>();
        for (ArtProductInfoBean dataBean : dataList) {
            ProductLabelData productBaseData = new ProductLabelData(dataBean, getMvpView().getItemConfig(), getMvpView().getListConfig());
            productModels.add(productBaseData);
        }
        return productModels;
    }

    /**
     * The parameters go to getAlbumProductList in order, with pageSize added after pageIndex.
     */
    public void loadProducts(String diffAlbumSid, int minPrice, int maxPrice, int sortFirst, int categoryIndex, int statusIndex, int sortSecond, final int pageIndex, boolean viewLoading) {
        // With an invalid activity the view gets an empty error message, no request is sent and no
        // loading state changes.
        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showErrorMessage("");
            return;
        }
        ProductRequests.getInstance().getAlbumProductList(diffAlbumSid, minPrice, maxPrice, sortFirst, categoryIndex, statusIndex, sortSecond, pageIndex, pageSize, new CallbackObserver<IApiResponse<ArtProductResultResp>>() {
            @Override
            public void onSuccess(IApiResponse<ArtProductResultResp> response) {
                getMvpView().onNoTagsLeft();
                // Loading ends before the response is examined; a 13049 code below turns it back
                // on.
                getMvpView().setLoading2(false);
                if (response == null) {
                    getMvpView().showErrorMessage("");
                    getMvpView().showPageError(pageIndex);
                    return;
                }
                if (response.getCode() == 1) {
                    ArtProductResultResp productsResult = response.getData();
                    List<ArtProductInfoBean> productList = productsResult == null ? null : productsResult.getList();
                    // Example: pageIndex 2 returning 30 items with getHashNext 0 gives loadMore
                    // true and hasMoreProducts true, because 30 reaches pageSize. pageIndex 1
                    // returning 12 items with getHashNext 0 gives false for both. A positive
                    // getHashNext alone also signals more.
                    boolean loadMore = pageIndex > startPage;
                    int productCount = productList == null ? 0 : productList.size();
                    boolean hasMoreProducts = (productsResult != null && productsResult.getHashNext() > 0) || productCount >= pageSize;
                    getMvpView().showProducts(loadMore, hasMoreProducts, toProductModels(productList));
                } else if (response.getCode() == 103) {
                    getMvpView().showPageError(pageIndex);
                } else if (response.getCode() == 13049) {
                    getMvpView().setLoading2(true);
                } else {
                    getMvpView().showErrorMessage(NetException.filterErrorMsg(response.getMessage()));
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtProductResultResp> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                // hideContent runs at subscribe time only when the caller asked for view loading.
                if (viewLoading) {
                    getMvpView().hideContent();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                // A transport failure shows the filtered message, ends loading and reports the
                // failed page index, so the view can react per page.
                getMvpView().showErrorMessage(NetException.filterErrorMsg(e, ""));
                getMvpView().setLoading2(false);
                getMvpView().showPageError(pageIndex);
            }
        });
    }

    /**
     * Identical to loadProducts, except that the request goes to getDiffAlbumProductList.
     */
    public void loadProductsByFilter(String diffAlbumSid, int minPrice, int maxPrice, int sortFirst, int categoryIndex, int statusIndex, int sortSecond, final int pageIndex, boolean viewLoading) {
        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showErrorMessage("");
            return;
        }
        ProductRequests.getInstance().getDiffAlbumProductList(diffAlbumSid, minPrice, maxPrice, sortFirst, categoryIndex, statusIndex, sortSecond, pageIndex, pageSize, new CallbackObserver<IApiResponse<ArtProductResultResp>>() {
            @Override
            public void onSuccess(IApiResponse<ArtProductResultResp> response) {
                getMvpView().onNoTagsLeft();
                getMvpView().setLoading2(false);
                if (response == null) {
                    getMvpView().showErrorMessage("");
                    getMvpView().showPageError(pageIndex);
                    return;
                }
                if (response.getCode() == 1) {
                    ArtProductResultResp productsResult = response.getData();
                    List<ArtProductInfoBean> productList = productsResult == null ? null : productsResult.getList();
                    boolean loadMore = pageIndex > startPage;
                    int productCount = productList == null ? 0 : productList.size();
                    boolean hasMoreProducts = (productsResult != null && productsResult.getHashNext() > 0) || productCount >= pageSize;
                    getMvpView().showProducts(loadMore, hasMoreProducts, toProductModels(productList));
                } else if (response.getCode() == 103) {
                    getMvpView().showPageError(pageIndex);
                } else if (response.getCode() == 13049) {
                    getMvpView().setLoading2(true);
                } else {
                    getMvpView().showErrorMessage(NetException.filterErrorMsg(response.getMessage()));
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtProductResultResp> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                if (viewLoading) {
                    getMvpView().hideContent();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                getMvpView().showErrorMessage(NetException.filterErrorMsg(e, ""));
                getMvpView().setLoading2(false);
                getMvpView().showPageError(pageIndex);
            }
        });
    }

    /**
     * 保存筛选条件，searchType 不为 1 时加载第一页
     *
     */
    public void setFilter(int filterType, int searchType, String filterValue) {
        // filterType 1 selects loadProductsByFilter and any other value selects loadProducts.
        // filterValue is sent as the album id, with every price, sort, category and status
        // argument zero, page 1 and no view loading.
        listType = filterType;
        sortType = searchType;
        if (searchType != 1) {
            if (filterType == 1) {
                loadProductsByFilter(filterValue, 0, 0, 0, 0, 0, 0, 1, false);
            } else {
                loadProducts(filterValue, 0, 0, 0, 0, 0, 0, 1, false);
            }
        }
    }

    @Override
    public void attachView(BaseView baseView, ProductListView mvpView) {
        super.attachView(baseView, mvpView);
        // The BaseView must be an Activity for this assignment to compile; each loader's guard
        // reads it.
        activity = baseView;
    }

    /**
     * Uses the same callback handling as the album loaders, but the request is searchArtProducts
     * with subject and mainType in place of the album filters.
     */
    public void searchProducts(String subject, String mainType, final int pageIndex, boolean viewLoading){
        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showErrorMessage("");
            return;
        }
        ProductRequests.getInstance().searchArtProducts(subject, mainType, pageIndex, pageSize, new CallbackObserver<IApiResponse<ArtProductResultResp>>() {
            @Override
            public void onSuccess(IApiResponse<ArtProductResultResp> response) {
                getMvpView().onNoTagsLeft();
                getMvpView().setLoading2(false);
                if (response == null) {
                    getMvpView().showErrorMessage("");
                    getMvpView().showPageError(pageIndex);
                    return;
                }
                if (response.getCode() == 1) {
                    ArtProductResultResp productsResult = response.getData();
                    List<ArtProductInfoBean> productList = productsResult == null ? null : productsResult.getList();
                    boolean loadMore = pageIndex > startPage;
                    int productCount = productList == null ? 0 : productList.size();
                    boolean hasMoreProducts = (productsResult != null && productsResult.getHashNext() > 0) || productCount >= pageSize;
                    // Here too, toProductModels passes null to showProducts when the page is
                    // empty.
                    getMvpView().showProducts(loadMore, hasMoreProducts, toProductModels(productList));
                } else if (response.getCode() == 103) {
                    getMvpView().showPageError(pageIndex);
                } else if (response.getCode() == 13049) {
                    getMvpView().setLoading2(true);
                } else {
                    getMvpView().showErrorMessage(NetException.filterErrorMsg(response.getMessage()));
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtProductResultResp> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                if (viewLoading) {
                    getMvpView().hideContent();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                getMvpView().showErrorMessage(NetException.filterErrorMsg(e, ""));
                getMvpView().setLoading2(false);
                getMvpView().showPageError(pageIndex);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
