/*
 * Loads, shows and edits the signed-in user's profile for a ProfileView. attachView shows the
 * cached UserInfoBean from UserSession at once and posts refreshUserInfo with a delay of 50, which
 * fetches fresh data, stores it in the session and shows it again; clearDisposables cancels that
 * pending refresh as well as the base subscriptions. uploadAvatar and updateUserInfo send edits
 * through UploadApiClient and ApiClient, each registering its Disposable with the presenter and
 * treating a response code of 1 as success.
 */
package app.usercenter;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.uc.bean.UserInfoBean;

import app.api.upload.client.UploadApiClient;
import app.api.upload.client.body.UploadProgressListener;
import app.api.upload.client.body.UploadProgressListener.ProgressListener;
import app.api.ApiClient;
import app.main.account.user.session.UserSession;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.ui.common.MainThreadExecutor;
import app.ui.support.ToastUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * 个人资料 Presenter
 * <p>
 * 处理用户个人资料相关的操作
 */
public class ProfilePresenter extends TaggedPresenter<ProfilePresenter.ProfileView> {

    /** 刷新任务 */
    public final Runnable refreshTask = this::refreshUserInfo;

    /** 头像上传进度监听器 */
    public ProgressListener listen = new ProgressListener() {
        @Override
        public void onProgress(String tag, long total, long currentBytesCount) {
            // Only logs upload progress; the view is not updated from here.
            LogTool.log("##### updateAvatar  tag: " + tag + ", total: " + total
                    + ", totalBytesRead: " + currentBytesCount);
        }
    };

    @Override
    public void clearDisposables() {
        super.clearDisposables();

        // refreshTask is one fixed Runnable, so the instance posted in attachView is the same one
        // removed here, cancelling a refresh that has not run yet.
        MainThreadExecutor.getInstance().removeCallbacks(refreshTask);
    }

    /** 刷新用户信息 */
    public void refreshUserInfo() {
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        String uid = UserSession.getInstance().getUserIdHash();
        // The refresh is skipped unless a user is logged in with a user ID hash that is neither
        // null-like per StringUtils.isNullString nor "0".
        if (!loggedIn || StringUtils.isNullString(uid) || "0".equals(uid)) {
            return;
        }

        ApiClient.getInstance().getUserInfo(new CallbackObserver<IApiResponse<UserInfoBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<UserInfoBean> response) {
                getMvpView().onNoTagsLeft();

                if (response == null) {
                    return;
                }

                if (response.getCode() == 1) {
                    UserSession.getInstance().updateUserInfo(response.getData());
                    // The view is shown the session's user info after updateUserInfo, not the raw
                    // response data, so it sees the session's copy as it stands after the update.
                    getMvpView().showUserInfo(UserSession.getInstance().getUserInfo());
                } else {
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

    /** 显示当前用户信息 */
    public final void showCurrentUser() {
        UserInfoBean bean = UserSession.getInstance().getUserInfo();
        getMvpView().showUserInfo(bean);
    }

    @Override
    public void attachView(BaseView view, ProfileView mvpView) {
        super.attachView(view, mvpView);

        // Cached session data is shown immediately so the view is filled before the network
        // refresh posted next returns.
        showCurrentUser();
        // The refresh goes through MainThreadExecutor with a delay of 50 rather than being called
        // directly; clearDisposables removes it if the presenter is cleared first.
        MainThreadExecutor.getInstance().postDelayed(refreshTask, 50);
    }

    /**
     * 上传用户头像
     *
     * @param action 操作类型
     * @param path 图片路径
     */
    public void uploadAvatar(String action, String path) {
        // The path must be non-empty and point to an existing file; each failed check shows its
        // own toast and sends nothing.
        if (StringUtils.isNullString(path)) {
            // "图片地址错误！"
            ToastUtils.showShort("图片地址错误！");
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            // "图片不存在！"
            ToastUtils.showShort("图片不存在！");
            return;
        }

        // The file is wrapped with its path, a multipart/form-data content type and the listen
        // logger, so upload progress is reported to that listener.
        final UploadProgressListener mUpload = new UploadProgressListener(path, file, "multipart/form-data", listen);

        UploadApiClient.getInstance().uploadAvatar(UserSession.getInstance().getToken(), action, mUpload, new CallbackObserver<IApiResponse<List<String>>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                // A progress message is shown as soon as the upload is subscribed, with false and
                // 60 * 1000 = 60000 as the other arguments to showItem.
                getMvpView().showItem("头像上传中...", false, 60 * 1000);
            }

            @Override
            public void onSuccess(IApiResponse<List<String>> response) {
                getMvpView().onNoTagsLeft();

                if (response == null) {
                    ToastUtils.showShort("头像修改失败！");
                    return;
                }

                // A non-1 code shows the server message; only a success passes the returned list
                // of strings to showAvatarUrl.
                if (response.getCode() != 1) {
                    ToastUtils.showShort(response.getMessage());
                    return;
                }

                getMvpView().showAvatarUrl(response.getData());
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

    /**
     * 更新用户信息
     *
     * @param action 操作类型
     * @param nickname 昵称
     * @param sex 性别
     * @param birthday 生日
     */
    public void updateUserInfo(String action, String nickname, String sex, String birthday) {

        ApiClient.getInstance().updateUserInfo(action, nickname, sex, birthday, new CallbackObserver<IApiResponse>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);

                // The view gets showErrorCode(3000) when the update request starts.
                getMvpView().showErrorCode(3000);
            }

            @Override
            public void onSuccess(IApiResponse response) {
                getMvpView().onNoTagsLeft();

                // Every unsuccessful end, whether null response, non-1 code or failure, calls
                // showUpdateResult(false) and shows a toast, so the view always learns the result.
                if (response == null) {
                    ToastUtils.showShort("更新用户信息失败");
                    getMvpView().showUpdateResult(false);
                    return;
                }


                if (response.getCode() == 1) {
                    getMvpView().showUpdateResult(true);
                } else {
                    getMvpView().showUpdateResult(false);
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

                ToastUtils.showShort("更新用户信息失败");

                getMvpView().showUpdateResult(false);
            }
        });
    }

    /** 个人资料 View 接口 */
    public interface ProfileView extends MvpView {
        /** 显示头像 URL */
        void showAvatarUrl(List<String> url);

        /** 显示更新结果 */
        void showUpdateResult(boolean isOK);

        /** 显示用户信息 */
        void showUserInfo(UserInfoBean info);

        /** 从会话中读取并显示用户信息 */
        void loadUserInfo();
    }
}
