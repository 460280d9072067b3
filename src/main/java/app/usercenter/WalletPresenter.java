/*
 * Fetches the user's wallet list and, when a wallet is chosen, the payment details of its pay
 * channel, passing both to a view implementing WalletView. Attaching schedules the first list load
 * after a delay rather than running it inline. selectWallet requires a logged-in session and
 * otherwise routes to the login screen. Both requests add their subscription to the inherited
 * disposables set and call onNoTagsLeft on every outcome before reading the response.
 */
package app.usercenter;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.uc.bean.WalletInfoBean;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.ui.common.MainThreadExecutor;
import app.ui.support.ToastUtils;
import lib.core.base.util.route.Router;
import app.api.ApiClient;
import app.main.account.user.session.UserSession;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WalletPresenter  extends TaggedPresenter<WalletPresenter.WalletView> {

    public interface WalletView extends MvpView {
        void showWallets(List<WalletInfoBean> walletInfoBeanList);
        void showPaymentInfo(int channelType, boolean openStatus, String offsite);
    }

    /**
     * Called only from the delayed post in attachView; it forwards to loadWallets.
     */
    private void scheduleWalletLoad() {
        loadWallets();
    }

    public void loadWallets() {
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.getWalletList(new CallbackObserver<IApiResponse<List<WalletInfoBean>>>() {
            @Override
            public void onSubscribed(Disposable d) {
                getWalletDisposables(WalletPresenter.this).add(d);
                getMvpView().hideContent();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<List<WalletInfoBean>> result) {
                return ResponseChecker.checkResponse(result);
            }

            @Override
            public void onFailure(Throwable ex) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public void onSuccess(IApiResponse<List<WalletInfoBean>> listIApiResponse) {
                getMvpView().onNoTagsLeft();
                if (listIApiResponse == null) {
                    return;
                }
                if (listIApiResponse.getCode() == 1) {
                    getMvpView().showWallets(listIApiResponse.getData());
                } else {
                    // A null server message becomes an empty string before
                    // NetException.filterErrorMsg, so the filter never receives null, and the
                    // filtered text is what gets toasted.
                    String massage = listIApiResponse.getMessage() == null ? "" : listIApiResponse.getMessage();
                    ToastUtils.showShort(NetException.filterErrorMsg(massage));
                }
            }
        });
    }

    @Override
    public void attachView(BaseView view, WalletView mvpView) {
        super.attachView(view, mvpView);
        // The load is posted with a delay of 150 instead of running inline, so it starts only
        // after attachView has returned.
        MainThreadExecutor.getInstance().postDelayed(() -> scheduleWalletLoad(), 150);
    }

    public void selectWallet(WalletInfoBean walletInfoBean) {
        // A null wallet is ignored. A logged-out session goes to the login route through getView()
        // and sends no request.
        if(walletInfoBean==null){
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.navigate(getView(), "/module_uc/activity/loginActivity");
            return;
        }
        // isOpened is true only when getOpenStatus() equals 3. Both it and the channel are read
        // before the request and captured by the callback, so showPaymentInfo receives the values
        // from the moment of selection.
        boolean isOpened = walletInfoBean.getOpenStatus() == 3;
        int payChannel = walletInfoBean.getPayChannel();
        UserSession.getInstance().isRealNameVerified();

        ApiClient payApiClient = ApiClient.getInstance();
        CallbackObserver<IApiResponse<String>> callbackObserver = new CallbackObserver<IApiResponse<String>>() {


            @Override
            public void onSubscribed(Disposable d) {
                getPaymentDisposables(WalletPresenter.this).add(d);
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
                if (stringIApiResponse == null ){
                    return;
                }
                if (stringIApiResponse.getCode() == 1) {
                    getMvpView().showPaymentInfo(payChannel, isOpened,stringIApiResponse.getData());
                } else {
                    ToastUtils.showShort(stringIApiResponse.getMessage());
                }
            }
        };
        // The channel is sent as its decimal string; for example, pay channel 2 is sent as "2".
        payApiClient.getPayChannelInfo(String.valueOf(walletInfoBean.getPayChannel()), callbackObserver);
    }

    /**
     * Both accessors return the same inherited disposables set.
     */
    private static CompositeDisposable getWalletDisposables(WalletPresenter walletPresenter) {
        return walletPresenter.disposables;
    }
    private static CompositeDisposable getPaymentDisposables(WalletPresenter walletPresenter) {
        return walletPresenter.disposables;
    }
}
