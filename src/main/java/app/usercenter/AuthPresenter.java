/*
 * Drives phone-number sign-in in two steps: sendVerifyCode requests a code for the number, and
 * login submits the number, the received code and a serial number. Each request goes through
 * ApiClient with a CallbackObserver that adds its Disposable to the presenter's disposables,
 * checks responses with ResponseChecker, and reports to the AuthView; a response code of 1 means
 * success.
 */
package app.usercenter;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.uc.bean.LoginInfoBean;

import app.api.ApiClient;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.ui.support.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 认证 Presenter
 * <p>
 * 处理登录和认证相关的操作
 */
public class AuthPresenter extends TaggedPresenter<AuthPresenter.AuthView> {

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @param params 请求参数
     */
    public void sendVerifyCode(final String phone, Map<String, Object> params) {
        ApiClient.getInstance().sendVerifyCode(phone, params, new CallbackObserver<IApiResponse<String>>() {
            @Override
            public void onSubscribed(Disposable d) {
                // Unlike login, no showErrorCode call is made when this request starts.
                disposables.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<String> response) {
                // onNoTagsLeft is called first on both success and failure, before the null check,
                // so a null response ends with no further callback.
                getMvpView().onNoTagsLeft();

                if (response == null) {
                    return;
                }

                // A code of 1 shows a fixed success toast before onCodeSent; any other code passes
                // the server message to showError instead of a toast.
                if (response.getCode() == 1) {
                    ToastUtils.showShort("验证码发送成功");
                    getMvpView().onCodeSent();
                } else {
                    getMvpView().showError(response.getMessage());
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse data) {
                return ResponseChecker.checkResponse(data);
            }

            @Override
            public void onFailure(Throwable e) {
                // Network failures are turned into a message by NetException.filterErrorMsg and
                // shown through showError, so the user sees a reason, which login's failure path
                // does not do.
                getMvpView().onNoTagsLeft();

                // 获取错误信息
                String msg = NetException.filterErrorMsg(e, "");
                // 显示错误提示
                getMvpView().showError(msg);
            }
        });
    }

    /**
     * 执行登录
     *
     * @param phone 手机号
     * @param code 验证码
     * @param serialNo 序列号
     */
    public void login(String phone, String code, String serialNo) {
        ApiClient.getInstance().login(phone, code, serialNo, new CallbackObserver<IApiResponse<LoginInfoBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                // The view is given showErrorCode(51000) as soon as the login request is
                // subscribed.
                getMvpView().showErrorCode(51000);
            }

            @Override
            public void onSuccess(IApiResponse<LoginInfoBean> response) {
                getMvpView().onNoTagsLeft();

                if (response == null) {
                    return;
                }

                if (response.getCode() == 1) {
                    LoginInfoBean data = response.getData();
                    getMvpView().onLoginSuccess(data);
                } else {
                    // A rejected login surfaces only as a toast of the server message; the view
                    // receives no other callback.
                    ToastUtils.showShort(response.getMessage());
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

    /** 认证 View 接口 */
    public interface AuthView extends MvpView {
        /** 验证码发送成功回调 */
        void onCodeSent();

        /** 登录成功回调 */
        void onLoginSuccess(LoginInfoBean loginInfo);

        /** 显示错误信息 */
        void showError(String msg);
    }

    @Override
    public void attachView(BaseView view, AuthView mvpView) {
        super.attachView(view, mvpView);
    }
}
