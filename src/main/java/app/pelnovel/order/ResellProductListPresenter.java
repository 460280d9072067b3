/*
 * Presents the resale market screen: it turns tab, category and search choices into paged network
 * requests and hands the converted results to a view. onMarketTabSelected and loadByTab pick one
 * of four list requests: collected albums, recommended albums, album search, or resale product
 * search. Every request checks the activity is still usable, collects its subscription in the
 * inherited disposables, and on success maps server beans into item data bound to click listeners
 * taken from the view. Page number 1 replaces the list and any higher page appends, and the view's
 * loading and error states are driven from the callbacks.
 */
package app.pelnovel.order;

import android.app.Activity;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.PelnoVelInfoBean;
import com.brimetor.api.product.beans.ResellAlbumInfoBean;
import com.brimetor.api.product.beans.ResellAlbumInfoResp;
import com.brimetor.api.product.beans.ResellProductInfoBean;
import com.brimetor.api.product.beans.ResellResultResp;
import com.brimetor.art.base.enums.PageNumType;
import com.brimetor.art.product.enums.ClassifyTabEnum;
import com.brimetor.art.product.enums.QuerySortEnum;
import com.brimetor.art.product.enums.QueryTypeEnum;
import com.brimetor.art.product.enums.TabMarketTypeEnum;

import app.util.ActivityUtils;
import app.util2.LogTool;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import app.net.ResponseChecker;
import app.net.CallbackObserver;
import app.product.api.ProductRequests;
import app.mvp.BasePresenter2;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.product.holder.AbstractProductItemData;
import app.product.holder.ResellAlbumData;
import app.product.holder.ResellProductData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ResellProductListPresenter extends BasePresenter2<ResellProductListPresenter.ResellProductListView> {
    /**
     * Callbacks the presenter drives from its network results; the two config getters supply the
     * listeners that every built product or album item is bound to.
     */
    public interface ResellProductListView extends MvpView{
        void showResellResults(boolean isAppend, List<ResellProductData> data);
        /** The market page's name for the same callback. */
        void showProducts(boolean isAppend, List<ResellProductData> data);
        void showAlbums(boolean isAppend, List<ResellAlbumData> data);
        void showBlindBoxes(boolean isAppend, boolean canLoadMore, List<PelnoVelInfoBean> data);
        void showError(String message);
        void setLoading(boolean loading);
        AbstractProductItemData.OnItemClickListener getProductConfig();
        ResellAlbumData.ResellAlbumListener getAlbumConfig();
    }


    /**
     * Taken from the BaseView in attach; the request methods check it before sending and report an
     * empty error instead if it is no longer valid.
     */
    public Activity activity;
    /**
     * Remembered by onMarketTabSelected; only the GAME value changes a request, by sending market
     * flag 1 instead of 0.
     */
    public TabMarketTypeEnum marketType = TabMarketTypeEnum.RESELL;
    /**
     * Sent as the page size with every paged list request; the blind box list uses its own fixed
     * size of 50.
     */
    public final int pageSize = 20;
    public int pageNum = 1;

    @Override
    public void attach(BaseView context, ResellProductListView mView) {
        super.attach(context, mView);
        // The BaseView is stored as the activity, so attach must run before any request or the
        // validity check sees a null activity.
        this.activity = context;
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * Always reloads from page 1 with the new-arrival sort and no content hiding, passing the
     * cursor as the album id.
     */
    public void onMarketTabSelected(TabMarketTypeEnum marketType, QueryTypeEnum queryType, String searchKW, String classifyId, String cursor) {
        this.marketType = marketType;
        LogTool.log("#### ResellProductListFragment  marketTabType2: " + this.marketType + ", classifyId: " + classifyId);
        // The blind box list is requested in addition to the normal tab load below, since there is
        // no return here; both results reach the view.
        if (queryType == QueryTypeEnum.BLIND_BOX) {
            requestPelnoVelList(0, "1", "0");
        }
        // Example: GAME gives 1, while RESELL or any other market type gives 0.
        int marketTabType = this.marketType == TabMarketTypeEnum.GAME ? 1 : 0;
        loadByTab(queryType.type, searchKW, marketTabType, "0", QuerySortEnum.NEW_ARRIVAL.type, classifyId, cursor, 1, false);
    }

    /**
     * 搜索商品
     */
    public void requestResellResults(int queryType, int marketTabType, String classifyId, String searchKW, int orderType, int pageNum, boolean showContentLoading) {

        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError("");
            return;
        }

        // The outcome arrives in the observer callbacks, not as a return value.
        ProductRequests.getInstance().getResellResultList(queryType,
                marketTabType, classifyId, searchKW, orderType, pageNum, pageSize, new CallbackObserver<IApiResponse<ResellResultResp>>() {
                    @Override
                    public void onSuccess(IApiResponse<ResellResultResp> response) {
                        // Loading is cleared before the response is inspected, so each later
                        // branch starts from a stopped spinner.
                        getMvpView().onNoTagsLeft();
                        getMvpView().setLoading(false);
                        if (response == null) {
                            getMvpView().showError("");
                            return;
                        }
                        // Code 1 is success; a page above 1 is shown as an append, so page 2 adds
                        // to the page 1 rows while page 1 replaces them.
                        if (response.getCode() == 1) {
                            ResellResultResp data = response.getData();
                            // A missing data object and an empty list both reach the view as null,
                            // through toProductItems.
                            List<ResellProductInfoBean> list = data == null ? null : data.getList();
                            getMvpView().showResellResults(pageNum > 1, toProductItems(list));
                        } else if (response.getCode() == 13049) {
                            getMvpView().setLoading(true);
                        } else {
                            // Any other code shows the server message after it passes through the
                            // network error filter.
                            String message = response.getMessage();
                            getMvpView().showError(NetException.filterErrorMsg(message));
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                        // Keeping the subscription in the presenter's shared disposables ties it
                        // to the presenter rather than leaving it untracked.
                        disposables.add(d);
                        // Content is hidden only when the caller asked for a full-content loading
                        // state, which onMarketTabSelected never does.
                        if (showContentLoading) getMvpView().hideContent();
                    }

                    @Override
                    public boolean isEmptyResult(IApiResponse<ResellResultResp> response) {
                        // Decides emptiness through the shared response checker, which is the same
                        // in all four request observers.
                        return ResponseChecker.checkResponse(response);
                    }

                    @Override
                    public void onFailure(Throwable tx) {
                        // On a transport failure the view gets the filtered throwable message and
                        // loading is cleared after the error is shown.
                        getMvpView().onNoTagsLeft();
                        getMvpView().showError(NetException.filterErrorMsg(tx, ""));
                        getMvpView().setLoading(false);
                    }
                });
    }

    /**
     * Returns null, not an empty list, for null or empty input, so the view must handle null; each
     * item is built with the listener fetched from the view at that moment.
     */
    public final List<ResellProductData> toProductItems(List<ResellProductInfoBean> data) {
        if (data == null || data.isEmpty())
            return null;

        List<ResellProductData> itemData = new ArrayList<>();
        for (ResellProductInfoBean item : data) {
            itemData.add(new ResellProductData(item, getMvpView().getProductConfig()));
        }

        return itemData;
    }

    /**
     * Same contract as toProductItems, but album items take the view's album listener.
     */
    public final List<ResellAlbumData> toAlbumItems(List<ResellAlbumInfoBean> data) {
        if (data == null || data.isEmpty())
            return null;

        List<ResellAlbumData> itemData = new ArrayList<>();
        for (ResellAlbumInfoBean item : data) {
            itemData.add(new ResellAlbumData(item, getMvpView().getAlbumConfig()));
        }

        return itemData;
    }

    /**
     * Loads one fixed page of 50 blind boxes; results and server errors go to the view or a toast,
     * and this path never changes the loading state.
     */
    public void requestPelnoVelList(long classId, String pageType, String smallId) {
        ProductRequests.getInstance().getPelnoVelInfoList(classId, pageType, smallId, 50,
                new CallbackObserver<IApiResponse<List<PelnoVelInfoBean>>>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(IApiResponse<List<PelnoVelInfoBean>> response) {
                        getMvpView().onNoTagsLeft();
                        // A null response is dropped silently, unlike the list requests, which
                        // report an empty error.
                        if (response == null)
                            return;
                        if (response.getCode() == 1) {
                            // True only when pageType matches the page-down type and smallId is
                            // neither blank nor "0"; the call from onMarketTabSelected passes "0",
                            // so there it is false.
                            boolean canLoadMore = PageNumType.PAGE_DOWN.type.equals(pageType) && !StringUtils.isNullString(smallId) && !"0".equals(smallId);
                            // Arguments are positional: the flag computed above, then whether the
                            // data is non-empty, then the raw list, which may be null.
                            getMvpView().showBlindBoxes(canLoadMore,
                                    response.getData() != null && !response.getData().isEmpty(),
                                    response.getData());
                        } else {
                            // Server errors appear as a short toast instead of the view's error
                            // state.
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public boolean isEmptyResult(IApiResponse<List<PelnoVelInfoBean>> response) {
                        return ResponseChecker.checkResponse(response);
                    }

                    @Override
                    public void onFailure(Throwable tx) {
                        getMvpView().onNoTagsLeft();
                        ToastUtils.showShort(NetException.filterErrorMsg(tx, ""));
                    }
                });
    }

    /**
     * 推荐
     */
    public final void requestRecommendAlbums(int pageNum, boolean showContentLoading) {

        // Same guard as the other list requests: with no valid activity the view gets an empty
        // error and nothing is sent.
        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError("");
            return;
        }

        // Unfiltered recommended albums, paged only by number and the shared page size.
        ProductRequests.getInstance().getResellAlbumPage(pageNum, pageSize, new CallbackObserver<IApiResponse<ResellAlbumInfoResp>>() {
            @Override
            public void onSuccess(IApiResponse<ResellAlbumInfoResp> response) {
                getMvpView().onNoTagsLeft();
                getMvpView().setLoading(false);
                if (response == null) {
                    getMvpView().showError("");
                    return;
                }
                if (response.getCode() == 1) {
                    ResellAlbumInfoResp data = response.getData();
                    List<ResellAlbumInfoBean> list = data == null ? null : data.getList();
                    // Results are shaped exactly as in the product search, but they go through
                    // toAlbumItems and showAlbums.
                    getMvpView().showAlbums(pageNum > 1, toAlbumItems(list));
                } else if (response.getCode() == 13049) {
                    getMvpView().setLoading(true);
                } else {
                    String message = response.getMessage();
                    getMvpView().showError(NetException.filterErrorMsg(message));
                }
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                if (showContentLoading) getMvpView().hideContent();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ResellAlbumInfoResp> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onFailure(Throwable tx) {
                getMvpView().onNoTagsLeft();
                getMvpView().showError(NetException.filterErrorMsg(tx, ""));
                getMvpView().setLoading(false);
            }
        });
    }

    /**
     * 搜索标签
     */
    public void requestSearchAlbums(int type, String tag, int isGame, String region, int timeSort, String classifyId, String albumId, int pageNum, boolean showContentLoading) {

        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError("");
            return;
        }

        // isGame is accepted by this method but not forwarded; the request carries the type, tag,
        // region, sort, category and album id.
        ProductRequests.getInstance().queryResellAlbums(type, tag, region, timeSort, classifyId, albumId, pageNum, pageSize, new CallbackObserver<IApiResponse<ResellAlbumInfoResp>>() {
            @Override
            public void onSuccess(IApiResponse<ResellAlbumInfoResp> response) {
                getMvpView().onNoTagsLeft();
                getMvpView().setLoading(false);
                if (response == null) {
                    getMvpView().showError("");
                    return;
                }
                if (response.getCode() == 1) {
                    ResellAlbumInfoResp data = response.getData();
                    List<ResellAlbumInfoBean> list = data == null ? null : data.getList();
                    getMvpView().showAlbums(pageNum > 1, toAlbumItems(list));
                } else if (response.getCode() == 13049) {
                    getMvpView().setLoading(true);
                } else {
                    String message = response.getMessage();
                    getMvpView().showError(NetException.filterErrorMsg(message));
                }
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                if (showContentLoading) getMvpView().hideContent();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ResellAlbumInfoResp> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onFailure(Throwable tx) {
                getMvpView().onNoTagsLeft();
                getMvpView().showError(NetException.filterErrorMsg(tx, ""));
                getMvpView().setLoading(false);
            }
        });
    }

    /**
     * 收藏标签
     */
    public final void requestCollectAlbums(int pageNum, boolean showContentLoading) {

        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError("");
            return;
        }

        // Collected albums, paged by number only; the callbacks match the recommended list, though
        // onSubscribed is declared first.
        ProductRequests.getInstance().getResellAlbumsByPage(pageNum, pageSize, new CallbackObserver<IApiResponse<ResellAlbumInfoResp>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                if (showContentLoading) getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<ResellAlbumInfoResp> response) {
                getMvpView().onNoTagsLeft();
                getMvpView().setLoading(false);
                if (response == null) {
                    getMvpView().showError("");
                    return;
                }
                if (response.getCode() == 1) {
                    ResellAlbumInfoResp data = response.getData();
                    List<ResellAlbumInfoBean> list = data == null ? null : data.getList();
                    getMvpView().showAlbums(pageNum > 1, toAlbumItems(list));
                } else if (response.getCode() == 13049) {
                    getMvpView().setLoading(true);
                } else {
                    String message = response.getMessage();
                    getMvpView().showError(NetException.filterErrorMsg(message));
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ResellAlbumInfoResp> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onFailure(Throwable tx) {
                getMvpView().onNoTagsLeft();
                getMvpView().showError(NetException.filterErrorMsg(tx, ""));
                getMvpView().setLoading(false);
            }
        });
    }

    /**
     * Routing works on classifyId first: the collect and recommend tab ids load those fixed lists
     * whatever the type, and only other ids branch on type, with 0 searching albums and any other
     * value searching resale products.
     */
    public void loadByTab(int type, String tag, int isGame, String region, int timeSort, String classifyId, String albumId, int pageNum, boolean showContentLoading) {
        if (ClassifyTabEnum.COLLECT.getId().equals(classifyId)) {
            requestCollectAlbums(pageNum, showContentLoading);
        } else if (ClassifyTabEnum.RECOMMEND.getId().equals(classifyId)) {
            requestRecommendAlbums(pageNum, showContentLoading);
        } else {
            if (type == 0) {
                // The raw category id is sanitized before it is sent, so a tab id known to
                // ClassifyTabEnum is sent as an empty category.
                requestSearchAlbums(type, tag, isGame, region, timeSort, sanitizeClassifyId(classifyId), albumId, pageNum, showContentLoading);
            } else {
                // Arguments go by this method's parameter order: isGame as the market flag, region
                // in the search keyword slot and timeSort as the order type, while tag is not
                // passed.
                requestResellResults(type, isGame, sanitizeClassifyId(classifyId), region, timeSort, pageNum, showContentLoading);
            }
        }
    }

    /**
     * Turns null into an empty string first, then blanks out any id the enum recognises as a tab,
     * and leaves other ids unchanged, so tab ids are never sent as a category filter.
     */
    public final String sanitizeClassifyId(String classifyId) {
        String normalizedId = StringUtils.nullToEmpty(classifyId);
        if (ClassifyTabEnum.Companion.fromId(normalizedId) != ClassifyTabEnum.UNKNOWN) {
            return "";
        }
        return normalizedId;
    }
}
