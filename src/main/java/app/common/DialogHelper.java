package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.syrovio.commonmodule.ui.dialog.DialogUtilKt;

import app.ui.support.ActivityStateUtils;
import lib.core.base.util.route.Router;
import h.k_2;

/**
 * Singleton that shows confirm dialogs and routes confirmations to a callback or to the real-name
 * page.
 */
public final class DialogHelper {
    public static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 确认回调接口（为 null 时跳转实名认证页面）
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * 网址回调接口
     */
    public interface OnUrlListener {
        void onUrl(String url);
    }

    /**
     * 有回调时执行回调，否则跳转实名认证页面
     */
    public static k_2 handleRealNameAction(OnConfirmListener callback, Context context) {
        if (callback != null) {
            callback.onConfirm();
        } else {
            Router.navigate(context, "/module_uc/activity/realNameCertActivity");
        }
        return null;
    }

    /**
     * 显示提示框(无需回调方法)
     *
     * @param context     上下文对象
     * @param title       标题
     * @param content     提示内容
     * @param leftBtnStr  左边按钮名称
     * @param rightBtnStr 右边按钮名称
     */
    public void showDialog(Context context, CharSequence title, CharSequence content, CharSequence leftBtnStr, CharSequence rightBtnStr) {
        // Passing a null callback means confirming opens the real-name page.
        showDialogWithCallback(context, title, content, leftBtnStr, rightBtnStr, null);
    }

    /**
     * 实名检查提示框(可定义回调方法)
     *
     * @param context     上下文对象
     * @param title       标题
     * @param content     提示内容
     * @param leftBtnStr  左边按钮名称
     * @param rightBtnStr 右边按钮名称
     * @param callback    回调方法(可以为 null)
     */
    public void showDialogWithCallback(Context context,
                                       CharSequence title,
                                       CharSequence content,
                                       CharSequence leftBtnStr,
                                       CharSequence rightBtnStr,
                                       final OnConfirmListener callback) {

        // Returns silently without a dialog when the context fails the application info check.
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return;
        }
        DialogUtilKt.showConfirmDialog(context, title, content, leftBtnStr, rightBtnStr, Boolean.FALSE, 2,
                new RealNameAction(callback, context));
    }

    /**
     * The title and context are unused; the callback fires only for non-empty urls starting with
     * "http", which includes "https".
     */
    public void handleUrlCallback(Context context, String title, String url, final OnUrlListener callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //检测 url 以 http 开头
        if (url.startsWith("http")) {
            if (callback != null) {
                callback.onUrl(url);
            }
        }
    }

    /**
     * The context is ignored and the result is always empty.
     */
    public String getSuffix(Context context) {
        return "";
    }
}
