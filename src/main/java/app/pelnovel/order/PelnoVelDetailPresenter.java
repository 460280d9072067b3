/*
 * Backs a PelnoVel detail page: it loads the header info, the resell poundage and a dynamic list,
 * and it submits the open order whose resulting products go back to the view. attachView stores
 * the activity that the info and poundage loaders check; the dynamic-list and open calls do not
 * consult it, and the open call takes its own activity for login routing. Each request adds its
 * Disposable to the inherited disposables. The info and poundage loaders call showErrorCode(31000)
 * on subscribe and onNoTagsLeft on completion, while the open call does so only when showLoading
 * is set, using 3000.
 */
package app.pelnovel.order;

import android.app.Activity;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.ArtProductResultResp;
import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PelnoVelInfoBean;
import com.brimetor.api.product.beans.OpenPelnoVelDynamicBean;

import app.pelnovel.AppStrings;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import lib.core.base.util.route.Router;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ToastUtils;
import app.util.ActivityUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PelnoVelDetailPresenter extends TaggedPresenter<PelnoVelDetailPresenter.PelnoVelDetailView> {
    /**
     * View callbacks; showOpenError receives the status "failure" for a null open response and
     * "error" for a rejected one.
     */
    public interface PelnoVelDetailView extends MvpView {
        void showPelnoVelInfo(PelnoVelInfoBean pelnoVelDetail, boolean showTitle);
        void showPoundage(ArtResellPoundageBean poundageInfo);
        void showError(int code, String message);
        void showOpenedProducts(ArrayList<ArtProductInfoBean> dataList, int quantity);

        void showOpenError(String status, String message);

        void showDynamicList(List<OpenPelnoVelDynamicBean> dataList);
    }
    /**
     * Set in attachView; loadResellPoundage and loadPelnoVelInfo test it, and loadPelnoVelInfo
     * also routes to login through it.
     */
    public Activity activity;

    /**
     * Fetches the dynamic list with no activity check and no loading calls; only a non-null
     * response with code 1 reaches showDynamicList, and onFailure does nothing.
     */
    public void loadDynamicList(){
        ProductRequests.getInstance().getOpenPelnoVelDynamics(new CallbackObserver<IApiResponse<List<OpenPelnoVelDynamicBean>>>() {
            @Override
            public void onSubscribed(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(IApiResponse<List<OpenPelnoVelDynamicBean>> response) {
                if(response != null && response.getCode() == 1){
                    List<OpenPelnoVelDynamicBean>  pelnoVelDynamics =  response.getData();
                    getMvpView().showDynamicList(pelnoVelDynamics);
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<List<OpenPelnoVelDynamicBean>> data) {
                return ResponseChecker.checkResponse(data);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

    }
    /**
     * Returns without any view call when the activity check fails.
     */
    public void loadResellPoundage(String diffAlbumId, String pelnoVelSid) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        ProductRequests.getInstance().getResellPoundageByLabel(diffAlbumId, pelnoVelSid, new CallbackObserver<IApiResponse<ArtResellPoundageBean>>() {
            @Override
            public void onSuccess(IApiResponse<ArtResellPoundageBean> response) {
                getMvpView().onNoTagsLeft();
                // A null response or a code other than 1 ends after onNoTagsLeft with nothing
                // shown.
                if (response == null) {
                    return;
                }
                if (response.getCode() == 1) {
                    getMvpView().showPoundage(response.getData());
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtResellPoundageBean> data) {
                return ResponseChecker.checkResponse(data);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                getMvpView().showErrorCode(31000);
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
            }
        });
    }


    /**
     * The open page's name for refreshing the remaining count: the count arrives in showPoundage,
     * which then opens a box.
     */
    public void queryRemainingNum(String diffAlbumId, String pelnoVelSid, boolean showLoading) {
        loadResellPoundage(diffAlbumId, pelnoVelSid);
    }

    /** As below, for the first load, which does not ask for the jump. */
    public void loadPelnoVelInfo(String pelnoVelId, String albumId) {
        loadPelnoVelInfo(pelnoVelId, albumId, false);
    }

    /**
     * 查询盲盒头部商品信息
     *
     * @param showTitle  是否展示标题
     * @param pelnoVelId 盲盒id
     */
    public void loadPelnoVelInfo(String pelnoVelId, String albumId, final boolean showTitle) {
        // The error is reported only when the activity is alive yet fails
        // ActivityUtils.isActivityValid; if ActivityStateUtils reports it not alive, the request
        // still goes out.
        if (ActivityStateUtils.isActivityAlive(activity) && !ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError(1000, StringUtils.getStringResource(AppStrings.networkError));
            return;
        }
        ProductRequests.getInstance().getPelnoVelInfo(pelnoVelId, albumId, new CallbackObserver<IApiResponse<PelnoVelInfoBean>>() {
            @Override
            public void onSuccess(IApiResponse<PelnoVelInfoBean> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) {
                    getMvpView().showError(1001, "");
                    return;
                }
                // For a rejected response there are three cases. With an expired token and a live
                // activity, the login route opens and the message is still toasted. With an
                // expired token and a dead activity, it returns with no toast. Any other code just
                // toasts the message.
                if (response.getCode() != 1) {
                    if (ResponseChecker.isTokenExpired(response.getCode())) {
                        if (ActivityStateUtils.isActivityAlive(activity)) {
                            Router.navigate(activity, "/module_uc/activity/loginActivity");
                        } else {
                            return;
                        }
                    }
                    ToastUtils.showShort(response.getMessage());
                    return;
                }
                // The caller's showTitle is passed through unchanged with the data.
                getMvpView().showPelnoVelInfo(response.getData(), showTitle);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<PelnoVelInfoBean> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                getMvpView().showErrorCode(31000);
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                // Unlike the album presenter, this shows the raw exception text without
                // NetException filtering.
                getMvpView().showError(1001, e.toString());
            }
        });
    }

    @Override
    public void attachView(BaseView baseView, PelnoVelDetailView mvpView) {
        super.attachView(baseView, mvpView);
        // The BaseView is assigned straight to an Activity field, so it must be an Activity
        // subtype.
        activity = baseView;
    }

    /**
     * 开启盲盒
     *
     * @param pelnoVelId    盲盒ID
     */
    public void openPelnoVel(Activity activity2, String pelnoVelId, int openGroupType, int quantity, String ticket, boolean showLoading) {
        // Log markers 0 to 4 trace how far onSuccess gets, and -1 marks onFailure; the messages
        // name OpenPelnoVelPresenter, not this class.
        LogTool.log("###### OpenPelnoVelPresenter -------------- 0");
        // The order is submitted with pelnoVelId, group type, quantity and ticket; quantity is
        // also handed back to showOpenedProducts alongside the returned list.
        ProductRequests.getInstance().submitOrderAction(pelnoVelId, openGroupType, quantity, ticket, new CallbackObserver<IApiResponse<ArtProductResultResp>>() {
            @Override
            public void onSuccess(IApiResponse<ArtProductResultResp> response) {
                LogTool.log("###### OpenPelnoVelPresenter -------------- 1");
                if (showLoading) {
                    getMvpView().onNoTagsLeft();
                }
                // A null response yields showOpenError("failure", ...) with a fixed message.
                if (response == null) {
                    getMvpView().showOpenError("failure", "开盲盒失败");
                    return;
                }
                LogTool.log("###### OpenPelnoVelPresenter -------------- 2");
                if (response.getCode() == 1) {
                    LogTool.log("###### OpenPelnoVelPresenter -------------- 3");
                    ArtProductResultResp resultBean = response.getData();
                    // With code 1, non-null data delivers its list and the requested quantity,
                    // while null data only toasts the response message.
                    if (resultBean != null) {
                        LogTool.log("###### OpenPelnoVelPresenter -------------- 4");
                        ArrayList<ArtProductInfoBean> dataList = resultBean.getList();
                        getMvpView().showOpenedProducts(dataList, quantity);
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                } else {
                    // For an expired token, a dead activity2 returns with no toast, and a live one
                    // opens the login route and then toasts. Other codes call
                    // showOpenError("error", message) and then toast the same message.
                    if (ResponseChecker.isTokenExpired(response.getCode())) {
                        if (!ActivityStateUtils.isActivityAlive(activity2)) {
                            return;
                        }
                        Router.navigate(activity2, "/module_uc/activity/loginActivity");
                    } else {
                        getMvpView().showOpenError("error", response.getMessage());
                    }
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtProductResultResp> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                if (showLoading) {
                    getMvpView().showErrorCode(3000);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogTool.log("###### OpenPelnoVelPresenter -------------- -1");
                // A transport failure reaches the view only as onNoTagsLeft, and only when
                // showLoading is set.
                if (showLoading) {
                    getMvpView().onNoTagsLeft();
                }
            }
        });
    }
}
