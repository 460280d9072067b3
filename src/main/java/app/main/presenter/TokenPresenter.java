/*
 * Checks the stored session token with the server for a logged-in user and reports the result to
 * TokenView. Code 1 passes the data to showTokenInfo, while a null response or a failure passes
 * null. Any other code shows the server message as a toast and makes no view call. Each view call
 * is skipped when getMvpView returns null.
 */
package app.main.presenter;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.uc.bean.CheckTokenInfoBean;

import app.mvp.BasePresenter2;
import app.mvp.MvpView;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.ui.support.ToastUtils;
import app.user.api.UserApiClient;
import app.main.account.user.session.UserSession;

import io.reactivex.disposables.Disposable;

public class TokenPresenter extends BasePresenter2<TokenPresenter.TokenView> {

    public interface TokenView extends MvpView {
        void showTokenInfo(CheckTokenInfoBean tokenInfo);
    }

    public void checkToken() {
        // A logged-out session sends no request and produces no view callback at all.
        if (!UserSession.getInstance().isLoggedIn()) { return; }

        // The token is read from the session at call time and sent with the request.
        UserApiClient.getInstance().checkToken(UserSession.getInstance().getToken(), new CallbackObserver<IApiResponse<CheckTokenInfoBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<CheckTokenInfoBean> response) {
                if (response == null) {
                    if (getMvpView() != null) getMvpView().showTokenInfo(null);
                    return;
                }

                // Here the view is not told anything; only the toast appears, unlike the
                // null-response and failure paths.
                if (response.getCode() != 1) {
                    ToastUtils.showShort(response.getMessage());
                    return;
                }

                if (getMvpView() != null) getMvpView().showTokenInfo(response.getData());
            }

            @Override
            public void onFailure(Throwable t) {
                if (getMvpView() != null) getMvpView().showTokenInfo(null);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<CheckTokenInfoBean> response) {
                return ResponseChecker.checkResponse(response);
            }
        });

    }
}
