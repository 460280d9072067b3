/*
 * Loads the items for a synthesis activity, lets the user pick amounts and submits the picks.
 * attachView reads activityId, albumId and goodsId from the launching intent and posts reloadTask
 * 300 ms later, which calls loadItems. buildItems turns a code 1 reply into owned items followed
 * by missing ones. Each item gets its own listener from createCallback: buying opens the album
 * detail through FlutterRouter, and picking builds picker items via showSynthesisItems.
 * submitSynthesis sends the values of a picked-amount map and reports the result or an error flag
 * to the view.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.product.beans.SynthesisArtInfoBean;
import com.brimetor.api.product.beans.SynthesisArtItemBean;
import com.brimetor.art.base.enums.ErrorFlagEnum;

import app.util.ActivityUtils;
import app.util2.LogTool;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.flutter.FlutterRouter;
import app.pelnovel.AppStrings;
import app.util3.StringUtils;
import app.ui.support.ToastUtils;
import app.ui.support.ClickThrottle;
import app.ui.common.MainThreadExecutor;
import app.mvp.BaseView;
import app.mvp.TaggedPresenter;
import app.mvp.MvpView;
import app.product.orderholders.SynthesisArtItem;
import app.product.orderholders.SynthesisPickItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the activity and ids from attachView; both requests send activityId, so the presenter must
 * be attached before loadItems or submitSynthesis runs.
 */
@Deprecated
public class SynthesisPresenter extends TaggedPresenter<SynthesisPresenter.SynthesisView> {

    /**
     * Kept as one Runnable in a field so the instance posted in attachView is the same one
     * clearDisposables removes.
     */
    public final Runnable reloadTask = () -> reloadItems();

    public Activity activity;
    /**
     * Filled from intent extras in attachView; null when the extras lack that key.
     */
    public String activityId;
    public String albumId;
    public String goodsId;

    private void reloadItems() {
        loadItems();
    }

    /**
     * Nothing is sent for a null or empty map; a dead activity gets a network-error toast instead.
     */
    public void submitSynthesis(Map<String, String> requestParams) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            ToastUtils.showShort(StringUtils.getStringResource(AppStrings.networkErrorRes));
            return;
        }
        if (requestParams == null || requestParams.isEmpty()) {
            return;
        }
        // Only the map's values are sent, in the map's iteration order; the keys are dropped.
        List<String> reqList = new ArrayList<>(requestParams.values());
        if (reqList.isEmpty()) {
            return;
        }
        ProductRequests.getInstance().getSynthesisArtInfo(activityId, reqList, new CallbackObserver<IApiResponse<SynthesisArtInfoBean>>() {

            @Override
            public void onSubscribed(final Disposable d) {
                compositeDisposable.add(d);
                getMvpView().showErrorCode(31000);
            }

            @Override
            public void onSuccess(final IApiResponse<SynthesisArtInfoBean> apiResp) {
                // onNoTagsLeft runs first on every success path, including a null response.
                getMvpView().onNoTagsLeft();
                if (apiResp == null) {
                    getMvpView().showErrorFlag(ErrorFlagEnum.FLAG_NO_DATA.flag,"");
                    return;
                }
                // Code 1 passes the data, which may be null, to showSynthesisResult; a
                // token-expired code shows the server message under the token flag.
                if (apiResp.getCode() == 1) {
                    final SynthesisArtInfoBean bean = apiResp.getData();
                    getMvpView().showSynthesisResult(bean);
                } else if (ResponseChecker.isTokenExpired(apiResp.getCode())) {
                    // token 失效
                    getMvpView().showErrorFlag(ErrorFlagEnum.FLAG_TOKEN_INVALID.flag, apiResp.getMessage());
                } else {
                    // Any other code flags no data with an empty message and shows the server
                    // message as a toast.
                    getMvpView().showErrorFlag(ErrorFlagEnum.FLAG_NO_DATA.flag,"");
                    ToastUtils.showShort(apiResp.getMessage());
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                // Failure uses the request-error flag with the throwable's own message, which may
                // be null.
                getMvpView().onNoTagsLeft();
                // 出错了显示网络异常视图
                getMvpView().showErrorFlag(ErrorFlagEnum.FLAG_REQ_ERROR.flag, e.getMessage());
            }

            @Override
            public boolean isEmptyResult(final IApiResponse apiResponse) {
                return ResponseChecker.checkResponse(apiResponse);
            }
        });
    }

    /**
     * Does nothing for null or empty beans, so the view gets no pickers; otherwise each bean
     * becomes a picker item sharing the view's pick callback, and the number callback is handed
     * through untouched.
     */
    public final void showSynthesisItems(String albumId,
                                         String goodsName,
                                         List<SynthesisArtInfoBean> itemBeans,
                                         SynthesisArtItem.NumberCallback requestListener) {
        if (itemBeans == null || itemBeans.isEmpty()) {
            return;
        }
        List<SynthesisPickItem> items = new ArrayList<>();
        for (SynthesisArtInfoBean itemBean : itemBeans) {
            items.add(new SynthesisPickItem(albumId, itemBean, getMvpView().getPickCallback()));
        }
        getMvpView().showPickers(albumId, goodsName, items, requestListener);
    }

    @Override
    public void clearDisposables() {
        // Also removes a still-pending reloadTask, so a first load that has not yet run goes with
        // the disposables.
        super.clearDisposables();
        MainThreadExecutor.getInstance().removeCallbacks(reloadTask);
    }

    /**
     * Returns an empty list, never null. Owned beans come first in their order, then non-null
     * unowned beans marked as missing; e.g. owned [A, B] and unowned [C, null] give items A, B, C
     * with only C marked.
     */
    public final List<SynthesisArtItem> buildItems(SynthesisArtItemBean item) {
        List<SynthesisArtItem> items = new ArrayList<>();
        if (item == null) {
            return items;
        }
        final List<SynthesisArtInfoBean> ownedList = item.getOwnList();
        final List<SynthesisArtInfoBean> unOwnedList = item.getUnOwnList();
        List<SynthesisArtInfoBean> synthesisList = new ArrayList<>();
        if (ownedList != null) {
            synthesisList.addAll(ownedList);
        }

        if (unOwnedList != null && !unOwnedList.isEmpty()) {
            for (SynthesisArtInfoBean data : unOwnedList) {
                if (data != null) {
                    // The flag is set on the response bean itself; onPickNum reads it to refuse
                    // picks on missing items.
                    data.setSynthesisMissingAlbum(true);
                    synthesisList.add(data);
                }
            }
        }

        for (SynthesisArtInfoBean data : synthesisList) {
            // Each item gets a new listener; the listeners hold no per-item state and all read the
            // presenter's activity and view.
            items.add(new SynthesisArtItem(data, createCallback()));
        }
        return items;
    }

    public final SynthesisArtItem.SynthesisListener createCallback() {
        return new SynthesisArtItem.SynthesisListener() {
            @Override
            public void onBuyArt(SynthesisArtInfoBean bean) {
                // Throttled taps return before any check or logging.
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("#### Synthesis ------- toBuyArt_Callback()");
                if (bean == null) {
                    return;
                }
                final int albumType = bean.getAlbumType();
                final String albumId = bean.getAlbumId();
                final String goodsId = bean.getgId();
                // An empty album id or "0" ends the tap without navigation.
                if (TextUtils.isEmpty(albumId) || "0".equals(albumId)) {
                    return;
                }
                FlutterRouter.getInstance().openAlbumDetail(activity, albumId, "0");
            }

            @Override
            public void onPickNum(SynthesisArtInfoBean bean, SynthesisArtItem.NumberCallback requestListener) {
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("#### Synthesis ------- pickArtNum_Callback()");
                if (bean == null) {
                    return;
                }
                // Missing items, as marked in buildItems, do not open the picker.
                boolean isMissing = bean.isSynthesisMissingAlbum();
                if (isMissing) {
                    return;
                }

                String albumId = bean.getAlbumId();
                String goodsName = bean.getGoodsName();
                String sellLimit = bean.getSellLimit();
                List<SynthesisArtInfoBean> goodsList = bean.getGoodsList();
                // A bean with no goods list shows no picker.
                if (goodsList == null || goodsList.isEmpty()) {
                    return;
                }
                List<SynthesisArtInfoBean> synthesisGoodsList = new ArrayList<>();
                for (SynthesisArtInfoBean goodsBean : goodsList) {
                    // Each child bean is given the parent's sell limit in place, e.g. a parent
                    // limit of "5" sets "5" on every child, so picker items carry it.
                    goodsBean.setSellLimit(sellLimit);
                    synthesisGoodsList.add(goodsBean);
                }

                showSynthesisItems(albumId, goodsName, synthesisGoodsList, requestListener);
            }

            @Override
            public Map<String, String> getPickedNums() {
                // Returns whatever map the view holds, the same Map<String, String> type that
                // submitSynthesis takes.
                return getMvpView().getRequestParams();
            }
        };
    }

    /**
     * Fetches the items for activityId; refused with a network-error toast while the activity is
     * not alive.
     */
    public void loadItems() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            ToastUtils.showShort(StringUtils.getStringResource(AppStrings.networkErrorRes));
            return;
        }
        ProductRequests.getInstance().getSynthesisArtItem(activityId,
                new CallbackObserver<IApiResponse<SynthesisArtItemBean>>() {

                    @Override
                    public void onSubscribed(final Disposable d) {
                        compositeDisposable.add(d);
                        getMvpView().showErrorCode(31000);
                    }

                    @Override
                    public void onSuccess(final IApiResponse<SynthesisArtItemBean> apiResp) {
                        getMvpView().onNoTagsLeft();
                        if (apiResp == null) {
                            getMvpView().showError(ErrorFlagEnum.FLAG_NO_DATA.flag,"");
                            return;
                        }
                        if (apiResp.getCode() == 1) {
                            final SynthesisArtItemBean bean = apiResp.getData();
                            // buildItems turns null data into an empty list, so the view always
                            // gets a non-null list here.
                            getMvpView().showItems(bean, buildItems(bean));
                        } else if (ResponseChecker.isTokenExpired(apiResp.getCode())) {
                            // token 失效
                            getMvpView().showError(ErrorFlagEnum.FLAG_TOKEN_INVALID.flag, apiResp.getMessage());
                        } else {
                            // Unlike submitSynthesis, these errors go to showError rather than
                            // showErrorFlag, with the same flags.
                            getMvpView().showError(ErrorFlagEnum.FLAG_NO_DATA.flag,"");
                            ToastUtils.showShort(apiResp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {
                        getMvpView().onNoTagsLeft();
                        // 出错了显示网络异常视图
                        getMvpView().showError(ErrorFlagEnum.FLAG_REQ_ERROR.flag, e.getMessage());
                    }

                    @Override
                    public boolean isEmptyResult(final IApiResponse apiResponse) {
                        return ResponseChecker.checkResponse(apiResponse);
                    }

                });
    }

    @Override
    public void attachView(BaseView baseView, SynthesisView mvpView) {
        super.attachView(baseView, mvpView);
        this.activity = baseView;
        // Extras are read only when present and non-empty; otherwise the ids keep their current
        // values, null on first attach.
        final Bundle bundle = baseView.getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            this.activityId = bundle.getString("activityId");
            this.albumId = bundle.getString("albumId");
            this.goodsId = bundle.getString("goodsId");
        }

        // The first load is delayed by 300 ms instead of running inside attachView.
        MainThreadExecutor.getInstance().postDelayed(reloadTask, 300);
    }

    /**
     * View calls used here; showError serves loadItems and showErrorFlag serves submitSynthesis,
     * both taking an ErrorFlagEnum flag.
     */
    public interface SynthesisView extends MvpView {
        void showItems(SynthesisArtItemBean item, List<SynthesisArtItem> items);

        void showPickers(String albumId,
                         String albumName,
                         List<SynthesisPickItem> items,
                         SynthesisArtItem.NumberCallback numberCallback);

        void showError(int errorCode, String message);

        void showErrorFlag(int requestError, String msg);

        void showSynthesisResult(SynthesisArtInfoBean bean);

        SynthesisPickItem.PickListener getPickCallback();

        Map<String, String> getRequestParams();

    }


}
