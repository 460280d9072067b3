package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.syrovio.commonmodule.ui.dialog.DialogUtilKt;

import app.pay.psd.dialog.PayDialogs;
import app.ui.support.ActivityStateUtils;
import lib.core.base.util.route.Router;
import kotlin.Unit;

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
    public static Unit handleRealNameAction(OnConfirmListener callback, Context context) {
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

    // ---- Operation-password and resale dialogs (the detail and consign pages' names for the
    // dialogs of app.pay.psd.dialog.PayDialogs).

    /** Tells the password pad how the check went (detail page). */
    public interface DialogListener {
        void onConfirm();

        void onError(String message);
    }

    /** The detail page's side of the password pad. */
    public interface DialogCallback {
        void onPasswordInput(String password);

        DialogListener getListener();

        void setListener(DialogListener listener);

        void onForgotPassword();
    }

    /** Tells the password pad how the check went (consign page). */
    public interface PasswordAction {
        void onSuccess();

        void onError(String message);
    }

    /** The consign page's side of the password pad. */
    public interface PasswordCallback {
        void onForgotPassword();

        void onPasswordEntered(String password);

        void setAction(PasswordAction action);

        PasswordAction getAction();
    }

    /** "Set a password first": content as the title, note as the message. */
    public static void showConfirmDialog(Context context, String content, CharSequence note,
                                         android.view.View.OnClickListener onCancel,
                                         android.view.View.OnClickListener onConfirm) {
        PayDialogs.showAlertDialog(context, content, note, onCancel, onConfirm);
    }

    public static void showPasswordSetupDialog(Context context, String content, CharSequence note,
                                               android.view.View.OnClickListener onCancel,
                                               android.view.View.OnClickListener onConfirm) {
        PayDialogs.showAlertDialog(context, content, note, onCancel, onConfirm);
    }

    /** Confirms selling the asset (assetType, e.g. 盲盒) at price. */
    public static void showConfirmDialog(Context context, String price, String assetType,
                                         android.view.View.OnClickListener onConfirm) throws Exception {
        PayDialogs.showSaleConfirm(context, price, assetType, onConfirm);
    }

    /** The price is low enough that the lowest fee applies: price, that fee, the rate, the asset. */
    public static void showPoundageWarningDialog(Context context, String price, String lowestFee, String rate,
                                                 String assetType, android.view.View.OnClickListener onConfirm) throws Exception {
        PayDialogs.showPriceConfirm(context, price, lowestFee, assetType, rate, onConfirm);
    }

    public static void showLowestRateDialog(Context context, String rate,
                                            android.view.View.OnClickListener onConfirm) throws Exception {
        PayDialogs.showMessageDialog(context, rate, onConfirm);
    }

    /** The password pad under a price line (consign page). */
    public static void showPriceInputDialog(Context context, CharSequence message, PasswordCallback callback) throws Exception {
        PayDialogs.showPsdDialog(context, message, new PsdActions(callback == null ? null : callback::onPasswordEntered,
                l -> {
                    if (callback != null) {
                        callback.setAction(new PasswordAction() {
                            @Override
                            public void onSuccess() {
                                l.onSuccess();
                            }

                            @Override
                            public void onError(String message) {
                                l.onError(message);
                            }
                        });
                    }
                }));
    }

    /** The password pad under a spanned price line (detail page). */
    public static void showSpannableDialog(Context context, CharSequence message, DialogCallback callback) throws Exception {
        PayDialogs.showPsdDialog(context, message, new PsdActions(callback == null ? null : callback::onPasswordInput,
                l -> {
                    if (callback != null) {
                        callback.setListener(new DialogListener() {
                            @Override
                            public void onConfirm() {
                                l.onSuccess();
                            }

                            @Override
                            public void onError(String message) {
                                l.onError(message);
                            }
                        });
                    }
                }));
    }

    /** Hands the entered password on and passes the pad's result listener to the page. */
    private static final class PsdActions implements PayDialogs.PsdInputActions {
        private final java.util.function.Consumer<String> onInput;
        private final java.util.function.Consumer<PayDialogs.PsdResultListener> onListener;
        private PayDialogs.PsdResultListener listener;

        PsdActions(java.util.function.Consumer<String> onInput,
                   java.util.function.Consumer<PayDialogs.PsdResultListener> onListener) {
            this.onInput = onInput;
            this.onListener = onListener;
        }

        @Override
        public void onInputComplete(String psd) {
            if (onInput != null) {
                onInput.accept(psd);
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void setResultListener(PayDialogs.PsdResultListener l) {
            this.listener = l;
            onListener.accept(l);
        }

        @Override
        public PayDialogs.PsdResultListener getResultListener() {
            return listener;
        }
    }
}
