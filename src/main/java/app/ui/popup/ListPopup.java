/*
 * Shows an inflated list layout as a full-screen focusable popup at the bottom of the activity's
 * content view, and dims the activity window while it is open. The constructor wires the cancel,
 * close and confirm views. Cancel and close only dismiss. Confirm first calls the registered
 * ActionListener and then dismisses. setItems passes a list to the recycler view, sizes the view
 * by row count and writes the count text. Dimming is undone both in dismiss and in the window's
 * dismiss listener, and that listener also hides the soft keyboard.
 */
package app.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resources.adapter.items.TimelineEntry;
import app.ui.common.KeyboardUtils;
import app.util.display.DimenUtils;

import java.util.List;

public class ListPopup implements View.OnClickListener {
    public Activity activity = null;
    public View cancelButton;
    public ImageView closeButton;
    public TextView titleText;
    public TextView countText;
    public IRecyclerView recyclerView;
    public TextView confirmButton;

    public ActionListener actionListener;

    /**
     * Created once in the constructor; every method still null-checks it before use.
     */
    public PopupWindow popupWindow = null;

    public ListPopup(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(LayoutIds.popupList, null, false);
        cancelButton = view.findViewById(ViewIds.cancelArea);
        closeButton = view.findViewById(ViewIds.closeIcon);
        titleText = view.findViewById(ViewIds.title);
        countText = view.findViewById(ViewIds.countText);
        recyclerView = view.findViewById(ViewIds.recyclerView);
        confirmButton = view.findViewById(ViewIds.confirmButton);

        cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
        closeButton.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

        // Passing true as the focusable flag lets the popup take input focus, so the back key goes
        // to it rather than to the activity.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);

        // Runs on every dismissal, including outside touches and the back key, not only through
        // dismiss(), so the alpha reset here covers those paths too.
        popupWindow.setOnDismissListener(() -> onDismiss(activity));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The listener runs while the popup is still showing; with no listener set, confirm just
     * closes the popup.
     */
    private void onConfirmClick(View view) {
        if(actionListener != null){
            actionListener.onAction();
        }
        dismiss();
    }

    private void onDismiss(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
        setWindowAlpha(this.activity, 1f);
    }

    /**
     * Sets the alpha of the whole activity window and toggles FLAG_DIM_BEHIND to match. Exactly 1f
     * clears the flag, and any other value, such as the 0.7f from show, adds it. Any exception,
     * including one from a null activity, is caught and printed, so callers never see it.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.alpha = alpha;
            // This is an exact float comparison, so only the literal 1f removes the dim flag.
            if (attributes.alpha == 1f) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(attributes);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Not registered on any view here; each button gets its own lambda or method reference in the
     * constructor.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * The isShowing check makes a second call a no-op. PopupWindow.dismiss also fires the dismiss
     * listener, so the alpha is set to 1f twice.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            ListPopup.setWindowAlpha(activity, 1f);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void refreshList() {
        if (recyclerView != null) {
            recyclerView.notifyDataChanged();
        }
    }

    /**
     * A null list counts as zero rows but is still passed to setData as is. For example, 3 items
     * give a wrap-content height and a count of 3, and 4 items fix the height at 380dp.
     */
    public void setItems(List<TimelineEntry> list) {
        int count = list == null ? 0 : list.size();

        if (recyclerView != null) {
            recyclerView.setData(list);
            // The cast assumes the recycler view sits in a FrameLayout. If no params are set yet,
            // fresh MATCH_PARENT by WRAP_CONTENT params are built.
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            if (p == null) {
                p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // four or more rows get a fixed height, fewer wrap their content
            p.height = (count >= 4) ? DimenUtils.dp(380f) : ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(p);
        }

        if (countText != null) {
            // The count is formatted as a string because the pattern uses %1$s.
            String s = String.format("共%1$s个", String.valueOf(count));
            countText.setText(s);
        }
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Does nothing without an activity. Otherwise it anchors to android.R.id.content at the bottom
     * with zero offsets, then dims the window to 0.7.
     */
    public ListPopup show() {
        if (activity == null) {
            return this;
        }
        if (popupWindow != null) {
            View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(activity, 0.7f);
        }
        return this;
    }

    /**
     * Called with no arguments when confirm is tapped, just before the popup closes.
     */
    public interface ActionListener {
        public abstract void onAction();
    }
}
