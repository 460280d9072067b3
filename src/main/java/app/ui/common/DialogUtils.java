package app.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brimetor.api.base.bean.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ConstraintLayoutBinding;
import app.module.home.resources.share.version.VersionComparator;
import app.resource.StyleIds;
import app.util2.AppInfoUtils;

/**
 * Plain confirm dialogs of the app: a title, a message and one or two buttons, on the common
 * dialog layout (ConstraintLayoutBinding). Every dialog shown here is kept until it is dismissed,
 * so dismissAll() can close the ones still open (for example when the main page goes away).
 */
public final class DialogUtils {

    /**
     * A button click that also gets the dialog, which the listener dismisses itself when it wants.
     */
    public interface OnDialogClickListener {
        void onClick(View view, Dialog dialog);
    }

    /**
     * Holds dialogs from show() that are still open. Each dialog's dismiss listener removes it,
     * and dismissAll() empties the list.
     */
    private static final List<Dialog> SHOWING = new ArrayList<>();

    private DialogUtils() {
    }

    /**
     * Two buttons; each listener gets the dialog and decides whether it closes.
     */
    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                           boolean cancelable, CharSequence negativeText, CharSequence positiveText,
                                           OnDialogClickListener negative, OnDialogClickListener positive) {
        // false gives two buttons; the listeners themselves decide whether to dismiss.
        return show(context, title, message, cancelable, negativeText, positiveText, negative, positive, false);
    }

    /**
     * Two buttons; the dialog closes on either button before the listener runs.
     */
    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                           boolean cancelable, CharSequence negativeText, CharSequence positiveText,
                                           View.OnClickListener negative, View.OnClickListener positive) {
        // wrap() closes the dialog first and then runs the plain listener.
        return show(context, title, message, cancelable, negativeText, positiveText,
                wrap(negative), wrap(positive), false);
    }

    /**
     * The risk warning: like showConfirmDialog, but never closed by the back key or an outside
     * touch, whatever cancelable says; only its buttons act.
     */
    public static Dialog showRiskDialog(Context context, CharSequence title, CharSequence message,
                                        boolean cancelable, CharSequence negativeText, CharSequence positiveText,
                                        OnDialogClickListener negative, OnDialogClickListener positive) {
        // cancelable is ignored. false is always passed, so the back key and outside touches do
        // nothing.
        return show(context, title, message, false, negativeText, positiveText, negative, positive, false);
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
                                    CharSequence negativeText, CharSequence positiveText,
                                    View.OnClickListener negative, View.OnClickListener positive) {
        return showConfirmDialog(context, title, message, cancelable, negativeText, positiveText, negative, positive);
    }

    /**
     * One button. textColor is the button's text colour, -1 for the default one.
     */
    public static Dialog showDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
                                    boolean canceledOnTouchOutside, CharSequence buttonText, int textColor,
                                    View.OnClickListener listener) {
        // Single button: the cancel button is hidden and no negative listener is set.
        Dialog dialog = show(context, title, message, cancelable, null, buttonText, null, wrap(listener), true);
        if (dialog != null) {
            // show() set this to cancelable. It is narrowed here so an outside touch closes the
            // dialog only when both flags are true.
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            if (textColor != -1) {
                // The binding is the decor view's tag, set in show().
                ConstraintLayoutBinding binding = (ConstraintLayoutBinding) dialog.getWindow().getDecorView().getTag();
                if (binding != null) {
                    binding.dialogCommonBtnConfirm.setTextColor(textColor);
                }
            }
        }
        return dialog;
    }

    public static Dialog showErrorDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
                                         CharSequence negativeText, CharSequence positiveText,
                                         View.OnClickListener negative, View.OnClickListener positive) {
        return showConfirmDialog(context, title, message, cancelable, negativeText, positiveText, negative, positive);
    }

    /**
     * Second check before paying: the amount and what is bought; only the confirm button runs the
     * listener.
     */
    public static Dialog showConfirm(Context context, String amount, String goodsTypeName, View.OnClickListener confirm) {
        // Example: amount "9.90" and goods "月卡" give "确认支付 ¥9.90，购买月卡？". An empty goods name drops
        // the "，购买…" part.
        String message = "确认支付 ¥" + (amount == null ? "" : amount)
                + (TextUtils.isEmpty(goodsTypeName) ? "" : "，购买" + goodsTypeName) + "？";
        // The cast picks the View.OnClickListener overload, since a bare null would match both. So
        // the dialog closes before confirm runs, and cancel only closes it.
        return showConfirmDialog(context, "确认支付", message, true, "取消", "确认", (View.OnClickListener) null, confirm);
    }

    /**
     * The startup version check: shown only when the server's version is newer than the app's
     * when onlyIfNewer is set. A forced update (verUpdate "0") has no cancel button and cannot be
     * closed otherwise.
     */
    public static Dialog showVersionDialog(Context context, VersionInfo version, boolean onlyIfNewer, boolean userAction) {
        if (version == null) {
            return null;
        }
        // Only a compare result of exactly 1 shows the dialog; any other result returns null.
        if (onlyIfNewer && VersionComparator.compare(version.getVerCode(), AppInfoUtils.getVersionName(false)) != 1) {
            return null;
        }
        final String downUrl = version.getDownUrl();
        boolean forced = version.isForcedUpdate();
        // Example: verCode "2.3.1" gives "发现新版本 V2.3.1"; an empty code gives "发现新版本".
        String title = "发现新版本" + (TextUtils.isEmpty(version.getVerCode()) ? "" : " V" + version.getVerCode());
        String content = TextUtils.isEmpty(version.getUpdateContent()) ? "有新的版本可以更新" : version.getUpdateContent();
        // On a forced update the dialog stays open after the link is launched, so the user is left
        // with nothing but updating.
        OnDialogClickListener update = (view, dialog) -> {
            if (!TextUtils.isEmpty(downUrl)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
                    // NEW_TASK lets the start work without depending on the view's context being
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!forced) {
                dialog.dismiss();
            }
        };
        if (forced) {
            // Not cancelable and single-button: only "立即更新" reacts.
            return show(context, title, content, false, null, "立即更新", null, update, true);
        }
        return show(context, title, content, true, "以后再说", "立即更新",
                (view, dialog) -> dialog.dismiss(), update, false);
    }

    public static Dialog showUpdateDialog(Context context, VersionInfo version, boolean onlyIfNewer, boolean userAction) {
        return showVersionDialog(context, version, onlyIfNewer, userAction);
    }

    /**
     * The server's maintenance notice.
     */
    public static Dialog showMaintainDialog(Context context) {
        // Not cancelable; only the button closes it.
        return show(context, "系统维护", "系统正在维护升级中，部分功能暂不可用，请稍后再试。", false, null, "我知道了",
                null, (view, dialog) -> dialog.dismiss(), true);
    }

    /**
     * Closes every dialog shown here that is still open.
     */
    public static void dismissAll() {
        // A copy is iterated, because each dismiss fires the listener that removes from SHOWING.
        List<Dialog> dialogs = new ArrayList<>(SHOWING);
        SHOWING.clear();
        for (Dialog dialog : dialogs) {
            try {
                // A failing dismiss is logged, so the remaining dialogs still get closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adapts a plain click listener: the dialog always closes first, then the listener runs. A
     * null listener only closes the dialog.
     */
    private static OnDialogClickListener wrap(View.OnClickListener listener) {
        return (view, dialog) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        };
    }

    /**
     * Unwraps ContextWrapper layers down to the Activity. Returns null for an application or
     * service context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Returns null and shows nothing when no live Activity is behind context. A null listener
     * makes its button just close the dialog.
     */
    private static Dialog show(Context context, CharSequence title, CharSequence message, boolean cancelable,
                               CharSequence negativeText, CharSequence positiveText,
                               OnDialogClickListener negative, OnDialogClickListener positive, boolean singleButton) {
        Activity activity = findActivity(context);
        // Adding a window for a finishing or destroyed Activity throws, so nothing is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, StyleIds.defaultStyle);
        ConstraintLayoutBinding binding = ConstraintLayoutBinding.inflate(activity.getLayoutInflater());
        binding.leftIcon.setVisibility(View.GONE);
        binding.dialogCommonTopClose.setVisibility(View.GONE);
        binding.countText.setText(title);
        // An empty title or message hides its view.
        binding.countText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.dateText.setText(message);
        binding.dateText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (singleButton) {
            binding.dialogCommonBtnCancel.setVisibility(View.GONE);
        } else {
            binding.dialogCommonBtnCancel.setText(negativeText);
            binding.dialogCommonBtnCancel.setOnClickListener(view -> {
                if (negative != null) {
                    negative.onClick(view, dialog);
                } else {
                    dialog.dismiss();
                }
            });
        }
        binding.dialogCommonBtnConfirm.setText(positiveText);
        binding.dialogCommonBtnConfirm.setOnClickListener(view -> {
            if (positive != null) {
                positive.onClick(view, dialog);
            } else {
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Keeps SHOWING to open dialogs however they close: button, back key or dismissAll().
        dialog.setOnDismissListener(d -> SHOWING.remove(dialog));
        Window window = dialog.getWindow();
        if (window != null) {
            // Tagged so that showDialog can reach the binding after show() returns.
            window.getDecorView().setTag(binding);
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of screen width: a 1080 px screen gives 864 px.
            params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
        // Added only after show() returns, so a dialog whose show() throws is never kept.
        SHOWING.add(dialog);
        return dialog;
    }
}
