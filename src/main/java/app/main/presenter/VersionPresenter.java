/*
 * Asks the server for version info matching the installed version name and passes the result to
 * VersionView. attachView calls fillVersionInfo after the base attach, which copies the version
 * code and update values from AppRuntimeConfig into a new VersionInfo.
 */
package app.main.presenter;

import art.i8.wanka.R;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.base.bean.VersionInfo;

import app.api.ApiClient;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.art.module.base.manager.AppRuntimeConfig;
import app.ui.support.ToastUtils;
import app.util.ActivityUtils;
import app.util2.AppInfoUtils;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

public class VersionPresenter extends TaggedPresenter<VersionPresenter.VersionView> {

    public interface VersionView extends MvpView {
        void showVersion(VersionInfo info);
    }

    @Override
    public void attachView(BaseView view, VersionView viewer) {
        super.attachView(view, viewer);
        fillVersionInfo();
    }

    public final void fillVersionInfo() {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setVerCode(AppRuntimeConfig.getInstance().getVerCode());
        versionInfo.setVerUpdate(AppRuntimeConfig.getInstance().getVerUpdate());
    }

    public void checkVersion() {
        // When offline, the network-error toast is shown and no request is sent, so showVersion is
        // not called.
        if (!ActivityUtils.isNetworkAvailable(getView())) {
            ToastUtils.showShort(StringUtils.getStringResource(R.string.hint_net_error));
            return;
        }

        // The server lookup is keyed by this version name.
        String versionName = AppInfoUtils.getVersionName(false);
        ApiClient.getService().getVersionInfo(versionName, new CallbackObserver<IApiResponse<VersionInfo>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<VersionInfo> response) {
                // A null response gives showVersion(null) without a toast.
                if (response == null) { getMvpView().showVersion(null); return; }
                // A non-1 code gives both showVersion(null) and a toast with the server's message.
                if (response.getCode() != 1) {
                    getMvpView().showVersion(null);
                    ToastUtils.showShort(response.getMessage());
                    return;
                }

                getMvpView().showVersion(response.getData());
            }

            // A transport error produces no view callback, unlike the null and error-code paths.
            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public boolean isEmptyResult(IApiResponse<VersionInfo> response) {
                // Whether a response counts as empty is decided by ResponseChecker, the same as in
                // the other presenters.
                return ResponseChecker.checkResponse(response);
            }
        });
    }
}
