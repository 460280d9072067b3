/*
 * Loads notice data and passes it to NoticeView through showNotice. A null response or a code
 * other than 1 produces no showNotice call. attachView only delegates to the base presenter.
 */
package app.main.presenter;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.base.bean.NoticeInfoNewBean;

import app.api.ApiClient;
import app.mvp.BasePresenter2;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.net.CallbackObserver;
import app.net.ResponseChecker;

import io.reactivex.disposables.Disposable;

public class NoticePresenter extends BasePresenter2<NoticePresenter.NoticeView> {

    public interface NoticeView extends MvpView {
        void showNotice(NoticeInfoNewBean notice);

    }

    @Override
    public void attachView(BaseView view, NoticeView viewer) {
        super.attachView(view, viewer);
    }

    /**
     * The flag is captured by the anonymous observer. With true, the view gets hideContent on
     * subscribe and onNoTagsLeft on success or failure; with false, neither is called.
     */
    public void loadNotice(boolean showLoding) {
        ApiClient.getService().getNotice(new CallbackObserver<IApiResponse<NoticeInfoNewBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
                if (showLoding)
                getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<NoticeInfoNewBean> response) {
                // Runs before the response checks, so it fires even for a null response or an
                // error code.
                if (showLoding)
                getMvpView().onNoTagsLeft();
                if (response == null) { return; }
                if (response.getCode() != 1) { return; }

                NoticeInfoNewBean data = response.getData();
                // The data is passed on without a null check, so showNotice may receive null.
                getMvpView().showNotice(data);
            }

            @Override
            public void onFailure(Throwable t) {
                if (showLoding)
                getMvpView().onNoTagsLeft();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<NoticeInfoNewBean> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }
}
