/*
 * Submits an open order for a PelnoVel and reports either the resulting products or a failure
 * signal to the view. Its only request goes through openPelnoVel: the Disposable is collected, and
 * the loading calls (showErrorCode(3000) on subscribe, onNoTagsLeft on completion) happen only
 * when showLoading is set. Null responses, rejected codes and transport failures end in
 * showOpenFailed. The exception is a token-expired response while the activity is alive, which
 * opens the login route instead.
 */
package app.pelnovel.order;

import android.app.Activity;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.ArtProductResultResp;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import lib.core.base.util.route.Router;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ToastUtils;
import app.util2.LogTool;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PelnoVelOpenPresenter extends TaggedPresenter<PelnoVelOpenPresenter.PelnoVelOpenView> {
    /**
     * showOpenFailed carries no reason; any message reaches the user only by toast.
     */
    public interface PelnoVelOpenView extends MvpView {
        void showOpenFailed();

        void showOpenedProducts(ArrayList<ArtProductInfoBean> dataList, int quantity);
    }

    @Override
    public void attachView(BaseView baseView, PelnoVelOpenView mvpView) {
        super.attachView(baseView, mvpView);
    }

    /**
     * 开启盲盒
     *
     * @param pelnoVelId    盲盒id
     * @param openGroupType 开启方式
     */
    public void openPelnoVel(Activity activity, String pelnoVelId, int openGroupType, final int quantity, String ticket, boolean showLoading) {
        // Log markers 0 to 4 follow onSuccess, and -1 marks onFailure.
        LogTool.log("###### OpenPelnoVelPresenter -------------- 0");
        ProductRequests.getInstance().submitOrderAction(pelnoVelId, openGroupType, quantity, ticket, new CallbackObserver<IApiResponse<ArtProductResultResp>>() {
            @Override
            public void onSuccess(IApiResponse<ArtProductResultResp> response) {
                LogTool.log("###### OpenPelnoVelPresenter -------------- 1");
                if (showLoading) {
                    getMvpView().onNoTagsLeft();
                }
                // A null response toasts a fixed failure text before calling showOpenFailed.
                if (response == null) {
                    ToastUtils.showShort("盲盒开启失败");
                    getMvpView().showOpenFailed();
                    return;
                }
                LogTool.log("###### OpenPelnoVelPresenter -------------- 2");
                if (response.getCode() == 1) {
                    LogTool.log("###### OpenPelnoVelPresenter -------------- 3");
                    ArtProductResultResp resultBean = response.getData();
                    // Code 1 with null data only toasts the response message; showOpenFailed is
                    // not called on this path.
                    if (resultBean != null) {
                        LogTool.log("###### OpenPelnoVelPresenter -------------- 4");
                        ArrayList<ArtProductInfoBean> dataList = resultBean.getList();
                        getMvpView().showOpenedProducts(dataList, quantity);
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                } else {
                    // An expired token with a live activity routes to login and toasts the message
                    // without calling showOpenFailed; with a dead activity it calls showOpenFailed
                    // and shows no toast. Any other code calls showOpenFailed and toasts the
                    // message.
                    if (ResponseChecker.isTokenExpired(response.getCode())) {
                        if (ActivityStateUtils.isActivityAlive(activity)) {
                            Router.navigate(activity, "/module_uc/activity/loginActivity");
                            ToastUtils.showShort(response.getMessage());
                        } else {
                            getMvpView().showOpenFailed();
                        }
                    } else {
                        getMvpView().showOpenFailed();
                        ToastUtils.showShort(response.getMessage());
                    }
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
                if (showLoading) {
                    getMvpView().onNoTagsLeft();
                }
                // Runs regardless of showLoading.
                getMvpView().showOpenFailed();
            }
        });
    }
}
