/*
 * Sends an edited profile (nickname, real name, ID card number, mobile) to the server and reports
 * one boolean outcome to a view implementing UserInfoUpdateView. The request's subscription is
 * kept in the inherited disposables set. Every outcome calls onNoTagsLeft first and then
 * showUpdateResult exactly once.
 */
package app.usercenter;

import com.syrovio.commonmodule.data.IApiResponse;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.ui.support.ToastUtils;
import app.api.ApiClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class UserInfoUpdatePresenter  extends TaggedPresenter<UserInfoUpdatePresenter.UserInfoUpdateView>{

    public interface UserInfoUpdateView extends MvpView{
        void showUpdateResult(boolean flag);

    }

    @Override
    public void attachView(BaseView view, UserInfoUpdatePresenter.UserInfoUpdateView mvpView) {
        super.attachView(view, mvpView);

    }

    //更新用户信息
    public void updateUserInfo(String nickname, String realName, String cardId, String mobile) {
        ApiClient apiClient = ApiClient.getInstance();
        // The observer uses the raw IApiResponse type, so only the code and message of the
        // response are read, never its data.
        CallbackObserver<IApiResponse> callbackObserver = new CallbackObserver<IApiResponse>() {


            @Override
            public void onSubscribed(Disposable d) {
                getUserInfoDisposables(UserInfoUpdatePresenter.this).add(d);
                getMvpView().showErrorCode(3000);
            }

            @Override
            public boolean isEmptyResult(IApiResponse result) {
                return ResponseChecker.checkResponse(result);
            }

            @Override
            public void onFailure(Throwable ex) {
                // A network failure and a null response both end in the same fixed toast and
                // showUpdateResult(false). A code other than 1 toasts the server's own message
                // instead.
                getMvpView().onNoTagsLeft();
                ToastUtils.showShort("更新用户信息失败");
                getMvpView().showUpdateResult(false);
            }

            @Override
            public void onSuccess(IApiResponse result) {
                getMvpView().onNoTagsLeft();
                if (result == null) {
                    ToastUtils.showShort("更新用户信息失败");
                    getMvpView().showUpdateResult(false);
                    return;
                }
                if (result.getCode() == 1) {
                    getMvpView().showUpdateResult(true);
                } else {
                    getMvpView().showUpdateResult(false);
                    ToastUtils.showShort(result.getMessage());
                }
            }
        };
        apiClient.updateUserInfo(nickname, realName, cardId, mobile, callbackObserver);
    }

    /**
     * Returns the inherited disposables set, so this request's subscription is disposed together
     * with any other the presenter holds.
     */
    private static CompositeDisposable getUserInfoDisposables(UserInfoUpdatePresenter userInfoUpdatePresenter) {
        return userInfoUpdatePresenter.disposables;
    }

}
