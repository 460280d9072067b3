/*
 * Loads and presents the signed-in user's account data for a screen that implements
 * AccountInfoView: profile, bank card, verification code sending and identity authentication. Each
 * public action builds a CallbackObserver, hands it to the ApiClient singleton, and adds the
 * subscription to the inherited disposables set inside onSubscribed. Responses with code 1 go to
 * the view. In the code and authentication flows, a token-expired code routes to the login screen
 * through the Activity saved by attachView; other codes become a toast or an error message.
 * attachView must run before loadBankCard or any login redirect, because both read the activity
 * field it sets. Profile data is written into UserSession and then read back from it for display.
 */
package app.usercenter;

import android.app.Activity;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.uc.bean.AuthenticationInfoBean;
import com.brimetor.api.uc.bean.BankCardInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.feature.module.usercenter.StringIds;
import app.ui.support.ToastUtils;
import app.util.ActivityUtils;
import lib.core.base.util.route.Router;
import app.event.EventMessage;
import app.util3.StringUtils;
import app.api.ApiClient;
import app.main.account.user.session.UserSession;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AccountInfoPresenter  extends TaggedPresenter<AccountInfoPresenter.AccountInfoView> {

    /**
     * Of these callbacks, the presenter itself calls showUserInfo, showVerifyCodeSent,
     * showBankCard, showAuthInfo and showError. It also calls the inherited hideContent,
     * showErrorCode and onNoTagsLeft.
     */
    public interface AccountInfoView extends MvpView {
        void showBankCard(BankCardInfoBean bankCardInfoBean);

        void showUserInfo(UserInfoBean userInfoBean);

        void showVerifyCodeSent(String code);

        void showError(String msg);


        void showAuthInfo(AuthenticationInfoBean info);

        // The screen's own callbacks; its show* methods above hand over to these.

        void onBankCardInfoLoaded(BankCardInfoBean data);

        void onUserInfoLoaded(UserInfoBean data);

        /** The cert-result query answers with the state: "1" pending, "2" failed, "3" success. */
        void onCertStatusChanged(String status);

        void showDialogMessage(String tips);

        void onCertInfoLoaded(AuthenticationInfoBean data);
    }

    /**
     * Refreshes the profile from the server into UserSession. isShowing decides whether the view
     * is also updated: attachView passes true, while verifyCode refreshes silently with false.
     */
    public void loadUserInfo(boolean isShowing) {
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        String userIdHash = UserSession.getInstance().getUserIdHash();
        // No request is made unless the session is logged in and holds a user id hash that
        // StringUtils.isNullString accepts and that is not the literal "0". In those cases no
        // callback runs, so onNoTagsLeft is not called either.
        if (!loggedIn || StringUtils.isNullString(userIdHash) || "0".equals(userIdHash)) {
            return;
        }
        CallbackObserver<IApiResponse<UserInfoBean>> callbackObserver = new CallbackObserver<IApiResponse<UserInfoBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                getUserInfoDisposables(AccountInfoPresenter.this).add(d);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<UserInfoBean> result) {
                // Which responses count as empty is left to ResponseChecker.checkResponse, the
                // same check every request in this presenter uses.
                return ResponseChecker.checkResponse(result);
            }

            @Override
            public void onFailure(Throwable ex) {
                // A failed profile load only calls onNoTagsLeft; no toast or message is shown.
                if (getMvpView() !=null) {
                    getMvpView().onNoTagsLeft();
                }
            }

            @Override
            public void onSuccess(IApiResponse<UserInfoBean> userInfoBeanIApiResponse) {
                if (getMvpView() !=null) {
                    getMvpView().onNoTagsLeft();
                }
                if (userInfoBeanIApiResponse == null) {
                    return;
                }
                if (userInfoBeanIApiResponse.getCode() == 1) {
                    // The session is updated first, and the view then gets
                    // UserSession.getUserInfo() rather than the raw response data, so the display
                    // shows whatever the session holds after the update.
                    UserSession.getInstance().updateUserInfo(userInfoBeanIApiResponse.getData());
                    if (getMvpView() != null && isShowing) {
                        getMvpView().showUserInfo(UserSession.getInstance().getUserInfo());
                    }
                    // broadcast that the user info was reloaded
                    EventBus.getDefault().post(new EventMessage<>(10001026));
                    return;
                }
                // Any code other than 1 shows the server message as a toast; this flow has no
                // token-expired branch, unlike verifyCode and submitAuthentication.
                ToastUtils.showShort(userInfoBeanIApiResponse.getMessage());
            }
        };
        ApiClient.getInstance().getUserInfo(callbackObserver);
    }

    /**
     * Asks the server to send a verification code to the given mobile; type is passed to
     * ApiClient.sendVerifyCode unchanged.
     */
    public void verifyCode(String mobile, int type) {
        CallbackObserver<IApiResponse<String>> callbackObserver = new CallbackObserver<IApiResponse<String>>() {


            @Override
            public void onSubscribed(Disposable d) {
                getCodeDisposables(AccountInfoPresenter.this).add(d);
                getMvpView().hideContent();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<String> result) {
                return ResponseChecker.checkResponse(result);
            }

            @Override
            public void onFailure(Throwable ex) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public void onSuccess(IApiResponse<String> stringIApiResponse) {
                getMvpView().onNoTagsLeft();
                if (stringIApiResponse == null) {
                    return;
                }
                if (stringIApiResponse.getCode() == 1) {
                    // A successful send also refreshes the profile silently: the session is
                    // updated but showUserInfo is not called. After that, showVerifyCodeSent
                    // receives the response's data string.
                    loadUserInfo(false);
                    String data = stringIApiResponse.getData();
                    getMvpView().showVerifyCodeSent(data);
                    return;
                }
                // An expired token opens the login route, using the Activity saved in attachView,
                // instead of showing a toast.
                if(ResponseChecker.isTokenExpired(stringIApiResponse.getCode())){
                    Router.navigate(getActivity(AccountInfoPresenter.this), "/module_uc/activity/loginActivity");
                    return;
                }
                ToastUtils.showShort(stringIApiResponse.getMessage());
            }
        };
        ApiClient.getInstance().sendVerifyCode(mobile, type, callbackObserver);
    }

    public void loadBankCard() {
        // If the saved Activity is not alive, a network-unavailable string resource is toasted and
        // no request is sent.
        if (!ActivityUtils.isAlive(this.activity)) {
            ToastUtils.showShort(StringUtils.getStringResource(StringIds.networkUnavailable));
            return;
        }
        ApiClient.getInstance().getBankCardInfo(new CallbackObserver<IApiResponse<BankCardInfoBean>>() {


            @Override
            public void onSubscribed(Disposable d) {
                getBankCardDisposables(AccountInfoPresenter.this).add(d);
                getMvpView().showErrorCode(51000);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<BankCardInfoBean> result) {
                return ResponseChecker.checkResponse(result);
            }

            @Override
            public void onFailure(Throwable ex) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public void onSuccess(IApiResponse<BankCardInfoBean> bankCardInfoBeanIApiResponse) {
                getMvpView().onNoTagsLeft();
                if (bankCardInfoBeanIApiResponse == null) {
                    return;
                }
                // Codes other than 1 are dropped without any message to the user.
                if (bankCardInfoBeanIApiResponse.getCode() == 1) {
                    getMvpView().showBankCard(bankCardInfoBeanIApiResponse.getData());
                }
            }
        });
    }

    /**
     * Sends the name, ID card number and mobile for identity authentication; the response takes
     * one of the three paths below.
     */
    public void submitAuthentication(String trueName, String cardId, String mobile) {
        ApiClient.getInstance().authenticate(trueName, cardId, mobile,new CallbackObserver<IApiResponse<AuthenticationInfoBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                getAuthDisposables(AccountInfoPresenter.this).add(d);
                getMvpView().hideContent();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<AuthenticationInfoBean> result) {
                return ResponseChecker.checkResponse(result);
            }

            @Override
            public void onFailure(Throwable ex) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public void onSuccess(IApiResponse<AuthenticationInfoBean> authModelIApiResponse) {

                getMvpView().onNoTagsLeft();
                if (authModelIApiResponse == null) {
                    return;
                }
                // Code 1 shows the returned authentication data and a token-expired code opens
                // login. Every other code passes the server message to showError rather than to a
                // toast.
                if (authModelIApiResponse.getCode() == 1) {
                    getMvpView().showAuthInfo(authModelIApiResponse.getData());
                } else if(ResponseChecker.isTokenExpired(authModelIApiResponse.getCode())){
                    Router.navigate(getActivity(AccountInfoPresenter.this), "/module_uc/activity/loginActivity");
                } else {
                    getMvpView().showError(authModelIApiResponse.getMessage());
                }
            }
        });
    }

    /**
     * Set only by attachView and null until then. loadBankCard reads it for its liveness check,
     * and getActivity returns it for login redirects.
     */
    public Activity activity;

    @Override
    public void attachView(BaseView view, AccountInfoView mvpView) {
        super.attachView(view, mvpView);
        // The BaseView passed in must be an Activity, or this cast throws ClassCastException. The
        // profile load starts as soon as the view attaches, with display enabled.
        activity = (Activity) view;
        loadUserInfo(true);
    }

    /**
     * These static accessors all return the same inherited disposables set. Every request this
     * presenter makes therefore lands in one CompositeDisposable, whichever accessor name is used.
     */
    private static CompositeDisposable getUserInfoDisposables(AccountInfoPresenter accountInfoPresenter) {
        return accountInfoPresenter.disposables;
    }

    private static CompositeDisposable getBankCardDisposables(AccountInfoPresenter accountInfoPresenter) {
        return accountInfoPresenter.disposables;
    }

    private static CompositeDisposable getAuthDisposables(AccountInfoPresenter accountInfoPresenter) {
        return accountInfoPresenter.disposables;
    }

    private static Activity getActivity(AccountInfoPresenter accountInfoPresenter) {
        return accountInfoPresenter.activity;
    }

    private static CompositeDisposable getCodeDisposables(AccountInfoPresenter accountInfoPresenter) {
        return accountInfoPresenter.disposables;
    }
}
