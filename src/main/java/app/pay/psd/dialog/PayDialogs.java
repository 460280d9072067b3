/*
 * Builds and shows the app's payment dialogs: password entry, sale confirmation, price
 * confirmation, a formatted message and a generic alert. Each builder returns null when
 * ActivityStateUtils rejects the context. Otherwise it creates a title-less Dialog with a shared
 * background, inflates its layout, fills the texts and wires the buttons so every click dismisses
 * before running any callback. The password dialog works in both directions: typed input goes out
 * through PsdInputActions, and the result comes back through the PsdResultListener it installs on
 * that same object. Except in the alert, a failure while setting the content or showing is logged
 * and rethrown as a plain Exception.
 */
package app.pay.psd.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ColorRes;
import app.res.ResIds;
import app.resources.StringRes;
import app.resources.ViewTypes;
import app.statusbar.ContextUtilsKt;
import app.statusbar.LifecycleTimerKt;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ToastUtils;
import app.ui.support.ViewUtils;
import app.util2.LogTool;
import app.resell.pricing.PriceFormatter;

import androidx.fragment.app.FragmentActivity;

import com.syrovio.basemodule.utils.BaseTextViewUtilsKt;
import com.brimetor.art.base.utils.pay.PayPsdInputView;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

/**
 * 业务弹窗管理器
 */
public class PayDialogs {

    /**
     * Returns null without building anything when the context lacks application info; otherwise
     * returns the shown dialog, or throws after logging if setContentView or show fails.
     */
    @SuppressLint("ResourceType")
    public static Dialog showPsdDialog(Context context, CharSequence message, PsdInputActions actions) throws Exception {
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.DIALOG_BACKGROUND);
        final View content = View.inflate(context, ViewTypes.PSD_INPUT_LAYOUT, null);

        final PayPsdInputView psdInputView = content.findViewById(ResIds.PSD_INPUT_VIEW);
        // Keyboard handling needs a FragmentActivity: when none is found, the binder is never
        // scheduled and the keyboard is not hidden on dismiss.
        final FragmentActivity activity = ContextUtilsKt.findBaseActivity(context);
        if (activity != null) {
            // When the timer fires, the binder calls resetInput to open the soft keyboard on the
            // password view; 300L is the value handed to that timer.
            LifecycleTimerKt.schedule(
                    activity,
                    300L,
                    new PsdInputBinder(psdInputView));
            dialog.setOnDismissListener(onDismiss -> BaseTextViewUtilsKt.hideSoftInput(psdInputView));
        }
        final TextView secondaryText = content.findViewById(ResIds.SECONDARY_TEXT);
        // Once the actions object reports through this listener, success clears the error text and
        // closes the dialog. An error shows its text, hiding the view when the text is empty, and
        // clears the input so a new password can be typed and submitted.
        if (actions != null) {
            actions.setResultListener(new PsdResultListener() {
                @Override
                public void onSuccess() {
                    ViewUtils.setTextSafe(secondaryText, "");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(String text) {
                    ViewUtils.setTextSafe(secondaryText, text);
                    ViewUtils.setVisibilitySafe(secondaryText, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                    // 输入密码错误
                    if (psdInputView != null) {
                        psdInputView.clearInput();
                    }
                }
            });
        }

        final TextView messageText = content.findViewById(ResIds.MESSAGE_TEXT);
        // 消息文本
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }

        // 监听确认结果
        psdInputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // Submission fires on every change whose trimmed text reaches six characters,
                    // for example when the sixth digit is typed; after an error, clearInput
                    // empties the view, so the next six characters submit again.
                    if (editable.toString().trim().length() >= 6) {
                        if (actions != null) {
                            actions.onInputComplete(editable.toString().trim());
                        }
                    }
                }
            }
        });

        // 监听取消操作
        final TextView cancel = content.findViewById(ResIds.CANCEL_LINK);
        // Unlike the close button, cancel also calls actions.onCancel after dismissing.
        cancel.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (actions != null) {
                actions.onCancel();
            }
        });

        // 关闭弹出框
        final ImageView close = content.findViewById(ResIds.CLOSE_BUTTON);
        close.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        try {
            dialog.setContentView(content);
            dialog.show();
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
            throw new Exception("Payment confirmation pop-up window is abnormal");
        }
        return dialog;
    }

    /**
     * 弹出输入控件的软键盘
     * @param inputView 密码输入控件
     */
    public static Unit resetInput(final PayPsdInputView inputView, final Disposable disposable) {
        // Runs from PsdInputBinder.invoke; the null return becomes that invoke's result.
        BaseTextViewUtilsKt.showSoftInput(inputView);
        return null;
    }

    /**
     * 确认出售交易
     */
    @SuppressLint("ResourceType")
    public static Dialog showSaleConfirm(Context context, String price, String assetSymbol, View.OnClickListener onConfirm) throws Exception {
        // Gives the same null return as the other builders when the context has no application
        // info.
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.DIALOG_BACKGROUND);
        final View content = View.inflate(context, ViewTypes.SALE_CONFIRM_LAYOUT, null);

        final TextView title = content.findViewById(ResIds.TITLE_TEXT);
        final TextView secondaryText = content.findViewById(ResIds.SECONDARY_TEXT);
        // Fills in the price, then the asset symbol: price "12.50" and symbol "ABC" give
        // 您确认以12.50元出售此ABC吗?
        String text = "您确认以%1$s元出售此%2$s吗?";
        text = String.format(text, price,assetSymbol);
        secondaryText.setText(text);

        final TextView messageText = content.findViewById(ResIds.MESSAGE_TEXT);
        // 消息文本
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("金额错误!");
            return dialog;
        }
        messageText.setText(price);

        // 监听取消操作
        final TextView cancel = content.findViewById(ResIds.CANCEL_BUTTON);
        final TextView confirm = content.findViewById(ResIds.CONFIRM_BUTTON);
        cancel.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // Confirm dismisses first, then forwards the clicked view to onConfirm; with a null
        // onConfirm it only closes the dialog.
        confirm.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (onConfirm != null) {
                onConfirm.onClick(view);
            }
        });

        // 关闭弹出框
        content.findViewById(ResIds.OVERLAY).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the overlay view only dismisses, with no callback.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        try {
            dialog.setContentView(content);
            dialog.show();
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
            throw new Exception("Payment confirmation pop-up window is abnormal");
        }
        return dialog;
    }

    /**
     * 显示价格确认
     */
    @SuppressLint("ResourceType")
    public static Dialog showPriceConfirm(Context context, String price, String fee, String assetSymbol, String type, View.OnClickListener onConfirm) throws Exception {
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.DIALOG_BACKGROUND);
        final View content = View.inflate(context, ViewTypes.PRICE_CONFIRM_LAYOUT, null);

        final TextView priceText = content.findViewById(ResIds.PRICE_TEXT);
        // Puts the yuan sign in front of the raw price, so "30.00" shows as ¥30.00.
        priceText.setText(String.format("¥%1$s", price));

        // 提示文本
        final TextView secondaryText = content.findViewById(ResIds.SECONDARY_TEXT);
        final String priceFormat = context.getResources().getString(StringRes.PRICE_CONFIRM_FORMAT);
        // The string resource is a format pattern whose first argument receives the asset symbol.
        secondaryText.setText(String.format(priceFormat, assetSymbol));

        // 手续费
        String newfee = PriceFormatter.format(fee,false);
        // The label line joins the fee label resource with fee exactly as passed in, while the
        // separate amount view shows the PriceFormatter result.
        final TextView feeText = content.findViewById(ResIds.FEE_TEXT);
        feeText.setText(String.format("%1$s%2$s", context.getResources().getString(StringRes.FEE_LABEL),fee));
        final TextView feeAmount = content.findViewById(ResIds.FEE_AMOUNT);
        feeAmount.setText(newfee);

        // 监听取消操作
        final TextView cancel = content.findViewById(ResIds.CANCEL_BUTTON);
        final TextView confirm = content.findViewById(ResIds.CONFIRM_BUTTON);
        cancel.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (onConfirm != null) {
                onConfirm.onClick(view);
            }
        });

        // 关闭弹出框
        content.findViewById(ResIds.OVERLAY).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        try {
            dialog.setContentView(content);
            dialog.show();
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
            throw new Exception("Payment confirmation pop-up window is abnormal");
        }
        return dialog;
    }

    /**
     * 显示消息
     */
    @SuppressLint("ResourceType")
    public static Dialog showMessageDialog(Context context, String message, View.OnClickListener onConfirm) throws Exception {
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.DIALOG_BACKGROUND);
        final View content = View.inflate(context, ViewTypes.MESSAGE_LAYOUT, null);


        // 提示文本
        final TextView secondaryText = content.findViewById(ResIds.SECONDARY_TEXT);
        final String priceFormat = context.getResources().getString(StringRes.MESSAGE_FORMAT);
        // The message is inserted into a resource format string rather than shown directly, so the
        // resource's surrounding text appears with it.
        secondaryText.setText(String.format(priceFormat, message));

        // 监听取消操作
        final TextView cancel = content.findViewById(ResIds.CANCEL_BUTTON);
        final TextView confirm = content.findViewById(ResIds.CONFIRM_BUTTON);
        cancel.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (onConfirm != null) {
                onConfirm.onClick(view);
            }
        });

        // 关闭弹出框
        content.findViewById(ResIds.OVERLAY).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        try {
            dialog.setContentView(content);
            dialog.show();
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
            throw new Exception("Payment confirmation pop-up window is abnormal");
        }
        return dialog;
    }

    /**
     * 显示带标题和消息的确认弹窗，消息支持超链接，不可通过返回键取消
     *
     * @param activity 上下文
     * @param title 标题，为空时隐藏
     * @param msg 消息，为空时隐藏
     * @param onCancel 取消回调
     * @param onConfirm 确认回调
     */
    @SuppressLint("ResourceType")
    public static Dialog showAlertDialog(Context activity, String title, CharSequence msg, View.OnClickListener onCancel, View.OnClickListener onConfirm ) {

        if (!ActivityStateUtils.hasApplicationInfo(activity)) {
            return null;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, the back key and outside taps do nothing, and only
        // the two buttons close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.DIALOG_BACKGROUND);
        final View content = View.inflate(activity, ViewTypes.ALERT_LAYOUT, null);

        final TextView titleText = content.findViewById(ResIds.TITLE_TEXT);
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }

        final TextView msgText = content.findViewById(ResIds.SECONDARY_TEXT);
        if (!TextUtils.isEmpty(msg)) {
            msgText.setText(msg);
        } else {
            msgText.setVisibility(View.GONE);
        }
        //显示超链接的配置
        msgText.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod makes clickable spans in msg respond to taps; the transparent
        // highlight stops a colored box from appearing behind a tapped link.
        msgText.setHighlightColor(Color.TRANSPARENT);

        final TextView cancel = content.findViewById(ResIds.CANCEL_BUTTON);
        final TextView confirm = content.findViewById(ResIds.CONFIRM_BUTTON);
        // Both buttons dismiss before calling their callback, and either callback may be null.
        cancel.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (onCancel != null) {
                onCancel.onClick(view);
            }
        });

        confirm.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (onConfirm != null) {
                onConfirm.onClick(view);
            }
        });

        // Unlike the other builders, setContentView sits outside the try and a failed show is only
        // logged, so the dialog is still returned.
        dialog.setContentView(content);
        try {
            dialog.show();
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
        }

        return dialog;
    }

    /**
     * 密码校验结果回调
     */
    public interface PsdResultListener {

        /**
         * In showPsdDialog's listener, this clears the error text and dismisses the password
         * dialog.
         */
        void onSuccess();

        /**
         * There, a non-empty message is shown under the input and the input is cleared; an empty
         * message hides the text view.
         */
        void onError(String message);
    }

    /**
     * 输入密码事件管理
     */
    public interface PsdInputActions {

        /**
         * 输入完毕
         */
        void onInputComplete(String psd);

        /**
         * 取消操作
         */
        void onCancel();

        /**
         * showPsdDialog installs its result listener here, so that dialog closes or shows an error
         * only when the implementation calls this listener.
         */
        void setResultListener(PsdResultListener l);

        PsdResultListener getResultListener();
    }
}
