/*
 * Runs a product search with a set of filters and turns the response into list items for the
 * search result view. search stores the filters in the public fields, then sends one request
 * through ProductRequests. The callback reads those fields and its own pageNo to choose what to
 * show: album results, a first-page top section plus products, or the product list alone.
 * toProductItems and toTopItems wrap beans in holder items, reading the stored searchType and
 * artSubType and the view's click listeners. attachView must run first, because it sets the
 * activity that search checks and whose screen width sizes the items.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.text.TextUtils;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.SearchMainTopInfoBean;
import com.brimetor.api.product.beans.SearchProductInfoBean;
import com.brimetor.api.product.beans.SearchResultResp;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.QuerySortEnum;
import com.brimetor.art.product.enums.TabArtSubTypeEnum;
import com.brimetor.art.product.enums.TabSearchTypeEnum;

import app.util.ActivityUtils;
import app.util.display.DimenUtils;
import app.util.display.DensityUtil;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.mvp.BaseView;
import app.mvp.BasePresenter2;
import app.mvp.MvpView;
import app.product.holder.AbstractProductItemData;
import app.product.holder.SearchProductItem;
import app.product.holder.SearchTopInfoItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultPresenter extends BasePresenter2<SearchResultPresenter.SearchResultView> {

    /**
     * Items requested per page; a page that returns at least this many products reports more to
     * load, e.g. 50 items gives hasMore true and 49 gives false.
     */
    public final int pageSize = 50;

    /**
     * Set in attachView; search refuses to run while it is null or not alive, and toProductItems
     * reads its screen width.
     */
    public Activity activity;
    /**
     * keyword through artSubType (except pageNo) are overwritten by each search call; the mappers
     * and the album check in the callback read them, so they hold the most recent call's values.
     */
    public String keyword = "";
    public String categoryId = "";
    public int searchType = TabSearchTypeEnum.TOTAL.type;
    public int filterCode = 0;
    public String priceFilter = "-1";
    public int sortType = QuerySortEnum.NEW_ARRIVAL.type;
    public int pageNo = 1;
    public int artSubType = TabArtSubTypeEnum.NORMAL.type;

    public void search(String keyword,
                       String categoryId,
                       int searchType,
                       int artSubType,
                       int filterCode,
                       String priceFilter,
                       int sortType,
                       int pageNo,
                       boolean isNextPage,
                       Map<String, Object> options) {
        // With no live activity the view gets an empty error message, no request is sent and the
        // stored filters keep their old values.
        if (!ActivityUtils.isActivityAlive(activity)) {
            getMvpView().showError("");
            return;
        }

        // Filters are saved before the request so the callback and the item mappers see this
        // query's values.
        this.keyword = keyword;
        this.categoryId = categoryId;
        this.searchType = searchType;
        this.artSubType = artSubType;
        this.filterCode = filterCode;
        this.priceFilter = priceFilter;
        this.sortType = sortType;

        ProductRequests.getInstance().searchProducts(
                categoryId,
                searchType,
                artSubType,
                filterCode,
                priceFilter,
                sortType,
                keyword,
                pageNo,
                pageSize,
                new CallbackObserver<IApiResponse<SearchResultResp>>() {
                    @Override
                    public void onSubscribed(final Disposable d) {
                        compositeDisposable.add(d);
                        // The loading dialog (up to 31000 ms) shows when the caller asks for it: a
                        // new query or a reload, not a pull or a next page.
                        if (isNextPage) {
                            getMvpView().showErrorCode(31000);
                        }
                    }

                    @Override
                    public void onSuccess(final IApiResponse<SearchResultResp> apiResp) {
                        // onNoTagsLeft and showLoading(false) run before any check, so they also
                        // happen for a null response.
                        getMvpView().onNoTagsLeft();
                        getMvpView().showLoading(false);
                        if (apiResp == null) {
                            getMvpView().showError("");
                            return;
                        }
                        if (apiResp.getCode() == 1) {
                            final SearchResultResp resultObject = apiResp.getData();
                            // A null data object yields null lists, which the mappers pass on as
                            // null items.
                            List<SearchMainTopInfoBean> topList = resultObject != null ? resultObject.getAllList() : null;

                            // This reads the field, not the searchType argument, so if search is
                            // called again before this response arrives the newer tab decides the
                            // branch.
                            boolean isAlum = SearchResultPresenter.this.searchType == TabSearchTypeEnum.ALBUM.type;
                            if (isAlum) {
                                //专辑列表
                                getMvpView().showTopResults(null);
                                // On the album tab the top section is cleared and the top list is
                                // shown as album results; the product list and paging are ignored.
                                getMvpView().showAlbumResults(toTopItems(topList));
                            } else {
                                // The top section is filled only for the first page, so loading
                                // page 2 leaves it as it was.
                                if (pageNo == 1) {
                                    getMvpView().showTopResults(toTopItems(topList));
                                }
                                List<SearchProductInfoBean> productList = resultObject != null ? resultObject.getList() : null;
                                // The first flag is true past page one (page 1 false, page 2
                                // true); hasMore is false for a null list.
                                getMvpView().showProducts(
                                        pageNo > 1,
                                        productList != null && productList.size() >= pageSize,
                                        toProductItems(productList));
                            }
                        } else if (apiResp.getCode() == 100) {
                            //无商品可以显示
                            getMvpView().showProducts(true, false, null);
                            // Code 100 first sends an empty, no-more product update, then shows
                            // the server message after NetException.filterErrorMsg.
                            final String msg = apiResp.getMessage();
                            getMvpView().showError(NetException.filterErrorMsg(msg));
                        } else if (apiResp.getCode() == 13049) {
                            // Code 13049 only turns loading back on, reversing the
                            // showLoading(false) above, and shows no error.
                            getMvpView().showLoading(true);
                        } else {
                            final String msg = apiResp.getMessage();
                            getMvpView().showError(NetException.filterErrorMsg(msg));
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {
                        // Calls onNoTagsLeft, shows the error built from the throwable, then hides
                        // loading.
                        getMvpView().onNoTagsLeft();
                        //出错了显示网络异常视图
                        getMvpView().showError(NetException.filterErrorMsg(e, ""));
                        getMvpView().showLoading(false);
                    }

                    @Override
                    public boolean isEmptyResult(final IApiResponse apiResponse) {
                        // Whether a response counts as empty is left to
                        // ResponseChecker.checkResponse.
                        return ResponseChecker.checkResponse(apiResponse);
                    }
                }, options
        );
    }

    /**
     * Returns null, not an empty list, for null or empty input. Items sit two per row: width is
     * (screen width minus 20dp in px) / 2, e.g. a 1080 px screen at 3x density gives (1080 - 60) /
     * 2 = 510; a zero result becomes -1.
     */
    public final List<SearchProductItem> toProductItems(List<SearchProductInfoBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return null;
        }

        final int spanCount = 2;
        final int itemMargin = DensityUtil.dp2px(20.f);
        int itemWidth = (DimenUtils.getScreenWidth(activity) - itemMargin) / spanCount;
        if (itemWidth == 0) {
            itemWidth = -1;
        }
        List<SearchProductItem> items = new ArrayList<>();
        for (SearchProductInfoBean bean : beans) {
            // Only beans with an empty gType are filled in, and the bean itself is changed. The
            // total tab gives blind-box type when artSubType is BLIND_BOX and normal type
            // otherwise; the blind-box tab gives blind-box type; any other tab gives normal type.
            if (TextUtils.isEmpty(bean.getgType())) {
                if (searchType == TabSearchTypeEnum.TOTAL.type) {
                    if (artSubType == TabArtSubTypeEnum.BLIND_BOX.type) {
                        bean.setgType(String.valueOf(GoodsTypeEnum.BLIND_BOX.type));
                    } else if (artSubType == 2) {
                        bean.setgType(String.valueOf(GoodsTypeEnum.NORMAL.type));
                    } else {
                        bean.setgType(String.valueOf(GoodsTypeEnum.NORMAL.type));
                    }
                } else if (searchType == TabSearchTypeEnum.BLIND_BOX.type) {
                    bean.setgType(String.valueOf(GoodsTypeEnum.BLIND_BOX.type));
                } else {
                    bean.setgType(String.valueOf(GoodsTypeEnum.NORMAL.type));
                }
            }
            // Every item shares the computed width, the current tab and sub-type, and the view's
            // product listener.
            items.add(new SearchProductItem(itemWidth, searchType, artSubType, bean, getMvpView().getProductAdapter()));
        }
        return items;
    }

    /**
     * Returns null for null or empty input; the bean count, e.g. 3 for three beans, is passed to
     * each item in the argument named itemWidth.
     */
    public final List<SearchTopInfoItem> toTopItems(List<SearchMainTopInfoBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return null;
        }

        int itemWidth = beans.size();
        List<SearchTopInfoItem> items = new ArrayList<>();
        for (SearchMainTopInfoBean bean : beans) {
            items.add(new SearchTopInfoItem(searchType, itemWidth, bean, getMvpView().getTopAdapter()));
        }
        return items;
    }

    /**
     * Calls the presenter makes on its view; the two adapter getters supply the click listeners
     * handed to each item.
     */
    public interface SearchResultView extends MvpView {
        void showProducts(boolean relayout, boolean hasMore, List<SearchProductItem> items);

        void showTopResults(List<SearchTopInfoItem> items);

        void showAlbumResults(List<SearchTopInfoItem> items);

        void showError(String msg);

        AbstractProductItemData.OnItemClickListener getTopAdapter();

        AbstractProductItemData.OnItemClickListener getProductAdapter();

        void showLoading(boolean b);

    }

    @Override
    public void attachView(BaseView baseView, SearchResultView mvpView) {
        super.attachView(baseView, mvpView);
        // The assignment compiles because BaseView is an Activity; search and toProductItems
        // depend on this field.
        this.activity = baseView;
    }

}
