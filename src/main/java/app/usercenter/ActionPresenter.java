/*
 * Sends a user action, identified by a data ID and an action type, to the server and reports the
 * outcome to the attached ActionView. submitAction first checks connectivity with the Activity
 * kept by attachView, then subscribes through ApiClient, registering the Disposable with the
 * presenter's disposables.
 */
package app.usercenter;

import android.app.Activity;

import com.syrovio.commonmodule.data.IApiResponse;

import app.api.ApiClient;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.feature.module.usercenter.StringIds;
import app.ui.support.ToastUtils;
import app.util.ActivityUtils;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

/**
 * 动作 Presenter
 * <p>
 * 处理各种用户动作相关的操作
 */
public class ActionPresenter extends TaggedPresenter<ActionPresenter.ActionView> {

    /** Activity 引用 */
    public Activity activity;

    @Override
    public void attachView(BaseView view, ActionView mvpView) {
        super.attachView(view, mvpView);

        // The attached view is stored as an Activity; until attachView runs this field is null,
        // and submitAction reads it for the network check.
        this.activity = view;
    }

    /**
     * 提交动作
     *
     * @param id 数据 ID
     * @param type 动作类型
     */
    public void submitAction(int id, int type) {
        // With no network a short toast is shown and no request or view callback happens.
        if (!ActivityUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(StringUtils.getStringResource(StringIds.networkUnavailable));

            return;
        }

        ApiClient.getInstance().submitAction(id, type, new CallbackObserver<IApiResponse<Object>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);

                getMvpView().showErrorCode(51000);
            }

            @Override
            public void onSuccess(IApiResponse<Object> data) {
                // onNoTagsLeft runs before the null check, so it is called on every success and
                // failure; only a code of 1 counts as success, any other code goes to onError with
                // the server message.
                getMvpView().onNoTagsLeft();

                if (data == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    getMvpView().onSuccess();
                } else {
                    getMvpView().onError(data.getCode(), data.getMessage());
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse data) {
                return ResponseChecker.checkResponse(data);
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
            }
        });
    }

    /** 动作 View 接口 */
    public interface ActionView extends MvpView {
        /** 成功回调 */
        void onSuccess();
        /** 错误回调 */
        void onError(int errorCode, String errorMsg);
    }
}
