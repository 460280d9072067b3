/*
 * Drives an album detail screen: when a view attaches, it reads the album id from the launching
 * activity's extras, publishes two fixed tabs, requests the album detail, and schedules one
 * sale-status request for a second later. Both requests have the same shape: a guard on the stored
 * activity, a ProductRequests call, and a callback that collects its Disposable, calls
 * onNoTagsLeft on the view, then forwards the data for code 1 or reports an error. The scheduled
 * Runnable is cancelled in clearDisposables before the base class clears its subscriptions.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.os.Bundle;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.api.product.beans.DiffAlbumDetailInfoBean;
import com.brimetor.api.product.beans.DiffAlbumSaleStatusBean;

import app.pelnovel.AppStrings;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.ui.support.MainThreadHelper;
import app.util.ActivityUtils;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailPresenter extends TaggedPresenter<AlbumDetailPresenter.AlbumDetailView> {
    /**
     * Callbacks the presenter drives; showError gets 1000 when the activity check fails before any
     * request, and 1001 for a null response or a transport failure.
     */
    public interface AlbumDetailView extends MvpView {
        void showAlbumDetail(DiffAlbumDetailInfoBean brand);

        void showTabs(List<CustomTabItemBean> dataList);

        void showError(int code, String message);

        void showSaleStatus(DiffAlbumSaleStatusBean status);
    }

    /**
     * Set in attachView and checked by both loaders before any request is sent.
     */
    public Activity activity;
    /**
     * Read from the "albumId" extra in attachView; stays null when the extras bundle is absent or
     * empty, and the delayed reload reads it only when it runs.
     */
    public String albumId;

    /**
     * Held as a field so the same instance can be both posted and later cancelled; it reloads sale
     * status with the loading flag false.
     */
    public Runnable reloadTask = () -> reloadSaleStatus();
    private void reloadSaleStatus(){
        loadSaleStatus(albumId, false);
    }
    /**
     * Cancels the pending reload first, so the queued task cannot start a sale-status request
     * after the subscriptions are cleared.
     */
    @Override
    public void clearDisposables() {
        MainThreadHelper.getInstance().cancelCallbacks(reloadTask);
        super.clearDisposables();
    }

    public void loadAlbumDetail(String diffAlbumSid) {
        // An invalid activity short-circuits with code 1000 and the network-error string, and no
        // request is made.
        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError(1000, StringUtils.getStringResource(AppStrings.networkError));
            return;
        }
        ProductRequests.getInstance().getDiffAlbumDetail(diffAlbumSid, new CallbackObserver<IApiResponse<DiffAlbumDetailInfoBean>>() {
            @Override
            public void onSuccess(IApiResponse<DiffAlbumDetailInfoBean> response) {
                getMvpView().onNoTagsLeft();
                // A null response reports 1001 with an empty message; a non-null response with a
                // code other than 1 gets no view call beyond onNoTagsLeft.
                if (response == null) {
                    getMvpView().showError(1001, "");
                    return;
                }
                if (response.getCode() == 1) {
                    getMvpView().showAlbumDetail(response.getData());
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<DiffAlbumDetailInfoBean> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                // Subscriptions are collected in the inherited disposables so clearDisposables can
                // release them.
                disposables.add(d);
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                // The exception text passes through NetException.filterErrorMsg before it reaches
                // the view.
                getMvpView().showError(1001, NetException.filterErrorMsg(e.toString()));
            }
        });
    }

    /**
     * Uses the same guard and the same null and code-1 handling as loadAlbumDetail, but delivers
     * the sale-status bean instead.
     */
    public void loadSaleStatus(String diffAlbumSid, boolean showLoading) {
        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError(1000, StringUtils.getStringResource(AppStrings.networkError));
            return;
        }
        ProductRequests.getInstance().getDiffAlbumSaleStatus(diffAlbumSid, new CallbackObserver<IApiResponse<DiffAlbumSaleStatusBean>>() {
            @Override
            public void onSuccess(IApiResponse<DiffAlbumSaleStatusBean> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) {
                    getMvpView().showError(1001, "");
                    return;
                }
                if (response.getCode() == 1) {
                    DiffAlbumSaleStatusBean saleStatusBean = response.getData();
                    getMvpView().showSaleStatus(saleStatusBean);
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<DiffAlbumSaleStatusBean> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                getMvpView().showError(1001, NetException.filterErrorMsg(e.toString()));
            }
        });
    }


    /**
     * Builds two fixed tabs with ids 0 and 1, for all items and consignment items, and hands them
     * to the view in that order.
     */
    public void initTabs(){
        List<CustomTabItemBean> dataList = new ArrayList<>();
        CustomTabItemBean tab1 = new CustomTabItemBean(0, "全部藏品");
        dataList.add(tab1);
        CustomTabItemBean tab2 = new CustomTabItemBean(1, "寄售藏品");
        dataList.add(tab2);
        getMvpView().showTabs(dataList);
    }
    @Override
    public void attachView(BaseView baseView, AlbumDetailView mvpView) {
        super.attachView(baseView, mvpView);
        activity = baseView;
        Bundle bundle = baseView.getIntent().getExtras();
        if(bundle != null && !bundle.isEmpty()){
            albumId = bundle.getString("albumId");
        }
        // Tabs are shown before the detail request; the sale-status load runs once, 1000 ms later,
        // through the stored reloadTask so that clearDisposables can cancel it.
        initTabs();
        loadAlbumDetail(albumId);
        MainThreadHelper.getInstance().postToMainThreadDelayed(reloadTask, 1000);
    }
}
