/*
 * Shows an inflated view binding as a full-width popup at the bottom of the activity's content
 * view, and dims the activity window while it is open. The constructor builds and configures the
 * PopupWindow once. show() anchors the popup and sets the window alpha to 0.7. The dismiss
 * listener sets the alpha back to 1.0 however the popup closes. The visibility setters and
 * showWithTip change views in the same binding.
 */
package com.brimetor.art.base.widgets.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import app.platform.sdk.res.Strings;
import app.ui.binding2.InfoBarBinding;

public class PictureActionPopWindow {


    public interface ActionListener {
       }

    public Activity activity = null;
    public PopupWindow popupWindow = null;
    public ActionListener listener = null;
    public InfoBarBinding binding;


    public PictureActionPopWindow(Activity activity, ActionListener listener) {
        this.activity = activity;
        this.listener = listener;

        binding = InfoBarBinding.inflate(LayoutInflater.from(activity));
        View view = binding.getRoot();
        ButterKnife.bind(this, view);

        // The final true makes the popup focusable, so it takes key input and can be dismissed
        // with the back key.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The background is fully transparent, so the popup itself adds no tint; the dimming comes
        // only from the activity window's alpha.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);

        // Closing by outside touch, back key or dismiss() all arrive here, so the dim applied in
        // show() is undone.
        popupWindow.setOnDismissListener(() -> restoreAlpha());
    }

    private void restoreAlpha() {
        setWindowAlpha(activity, 1.0f);
    }

    // Dims the activity window behind the popup; alpha 1.0 removes the dim again
    public static void setWindowAlpha(final Activity activity, float v) {
        // With no activity there is no window to change, so the call does nothing.
        if (activity == null)
            return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = v;
        // This is an exact float comparison: only 1.0f clears the dim flag, and a value such as
        // 0.99f still adds FLAG_DIM_BEHIND.
        if (v == 1.0f) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The alpha change on lp takes effect only once it is written back here.
        activity.getWindow().setAttributes(lp);
    }
    
    public void setButtonsVisible(boolean b) {
       // The title and top divider are toggled together; GONE also removes the space they take up.
       binding.titleText.setVisibility(b ? View.VISIBLE : View.GONE);
       binding.topDivider.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void setExtraVisible(boolean b) {
     if(b) {
        binding.statusText.setVisibility(View.VISIBLE);
     }else {
        binding.statusText.setVisibility(View.GONE);
     }
    }

    public void show() {
        // When the activity is destroyed or finishing, this returns without showing or dimming
        // anything.
        if(activity == null || activity.isDestroyed() || activity.isFinishing() || popupWindow == null) {
            return;
        }

        // The popup is anchored to the content view, so it sits at the bottom with zero offset.
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(activity, 0.7f);
    }
    
    public void showWithTip(int code) {
        show();
        // The title and divider are hidden after show(); if show() returned early, the views are
        // still updated.
        setButtonsVisible(false);
        // A code of 1 selects the single-item tip; any other value, such as 0 or 2, selects the
        // general tip.
        if(code != 1) {
            binding.timeText.setText(Strings.action_tip);
        } else {
            binding.timeText.setText(Strings.action_tip_single);
        }
    }
}
