/*
 * Runs a bottom popup where the user enters a minimum and maximum code and a minimum and maximum
 * price, each checked against a configurable gap limit. The popup itself is the click listener for
 * reset and confirm. Reset clears all four inputs and calls RangeListener.reset. Confirm parses
 * the trimmed text and checks the order and the gap of each pair; only when every check passes
 * does it hand the four trimmed strings on and dismiss. setLimits updates the limits and the hint
 * texts, and setValues refills the inputs. The activity window is dimmed while the popup shows and
 * restored on dismiss.
 */
package app.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.ui.common.KeyboardUtils;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;

public class RangePopup implements View.OnClickListener{
    public Activity activity = null;
    public View cancelButton;
    public TextView codeHintText;
    public EditText minCodeInput;
    public EditText maxCodeInput;

    public TextView priceHintText;
    public EditText minPriceInput;
    public EditText maxPriceInput;

    /**
     * These defaults are passed through setLimits in the constructor, so the hints show 500 and
     * 5000 from the start.
     */
    public int maxCodeGap = 500;
    public int maxPriceGap = 5000;

    public RangeListener rangeListener;

    public PopupWindow popupWindow = null;
    public RangePopup(Activity activity){
        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(LayoutIds.popupRange, null, false);
        cancelButton = view.findViewById(ViewIds.cancelArea);

        codeHintText = view.findViewById(ViewIds.codeHint);

        minCodeInput = view.findViewById(ViewIds.minCodeInput);
        maxCodeInput = view.findViewById(ViewIds.maxCodeInput);

        priceHintText = view.findViewById(ViewIds.priceHint);
        minPriceInput = view.findViewById(ViewIds.minPriceInput);
        maxPriceInput = view.findViewById(ViewIds.maxPriceInput);

        // The hint views are looked up first, so setLimits can write both hints here.
        this.setLimits(this.maxCodeGap, this.maxPriceGap);

        View resetButton = view.findViewById(ViewIds.resetButton);
        // Reset and confirm share this object's onClick, which tells them apart by view id.
        resetButton.setOnClickListener(this);

        View confirmButton = view.findViewById(ViewIds.confirmButton);
        confirmButton.setOnClickListener(this);

        cancelButton.setOnClickListener(v -> onCancelClick(v));

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Runs on every dismissal path, including outside touches and the back key, and hides the
        // keyboard there.
        popupWindow.setOnDismissListener(() -> onDismiss(activity));
    }

    private void onCancelClick(View view){
        dismiss();
    }

    private void onDismiss(Activity activity){
        KeyboardUtils.hideSoftInput(activity);
        setWindowAlpha(this.activity, 1f);
    }

    /**
     * Sets the window alpha: exactly 1f clears FLAG_DIM_BEHIND, and any other value adds it.
     * Exceptions are caught and printed.
     */
    public static void setWindowAlpha(Activity activity, float alpha){
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.alpha = alpha;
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

    @Override
    public void onClick(View view){
        // Reset clears the inputs and notifies the listener but leaves the popup open.
        if (view.getId() == ViewIds.resetButton)
        {
            maxCodeInput.setText("");
            minCodeInput.setText("");
            maxPriceInput.setText("");
            minPriceInput.setText("");

            if (rangeListener != null){
                rangeListener.reset();
            }
        }
        else if (view.getId() == ViewIds.confirmButton)
        {
            String minCodeStr = this.minCodeInput.getText().toString().trim();
            String maxCodeStr = this.maxCodeInput.getText().toString().trim();

            String minPriceStr = this.minPriceInput.getText().toString().trim();
            String maxPriceStr = this.maxPriceInput.getText().toString().trim();

            // The checks below use these converted numbers, while the listener still gets the
            // trimmed strings.
            int min = StringUtils.toInt(minCodeStr);
            int max = StringUtils.toInt(maxCodeStr);

            int minp = StringUtils.toInt(minPriceStr);
            int maxp = StringUtils.toInt(maxPriceStr);

            // For example, a minimum code of 300 and a maximum of 100 shows a toast and returns
            // with the popup still open.
            if (min > max)
            {
                ToastUtils.INSTANCE.showShort( "最小编号不得超过最大编号");
                return;
            }

            // The limit is inclusive: with a gap of 500, the range 1 to 501 passes and 1 to 502 is
            // rejected.
            if ((max - min) > this.maxCodeGap)
            {
                ToastUtils.INSTANCE.showShort( "超过最大区间限制");
                return;
            }

            if (minp > maxp)
            {
                ToastUtils.INSTANCE.showShort( "最小价格不得超过最大价格");
                return;
            }

            // Same inclusive rule for prices; with the default 5000, a range of 0 to 5000 passes.
            if ((maxp - minp) > this.maxPriceGap)
            {
                ToastUtils.INSTANCE.showShort( "超过最大区间限制");
                return;
            }

            // The listener gets the strings rather than the parsed ints, so an empty field reaches
            // it as an empty string.
            if (rangeListener != null){
                rangeListener.onRangeConfirmed(minCodeStr, maxCodeStr, minPriceStr, maxPriceStr);
            }

            dismiss();
        }
        else
            dismiss();

    }

    /**
     * A no-op unless the popup is showing; the dismiss listener then also resets the alpha and
     * hides the keyboard.
     */
    public void dismiss(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            RangePopup.setWindowAlpha(activity, 1f);
        }
    }

    /**
     * Writes the strings as given, without the range checks; those run only on confirm.
     */
    public void setValues(String minCode, String maxCode, String minPrice, String maxPrice){
        if (minCodeInput != null)
            minCodeInput.setText(minCode);

        if (maxCodeInput != null)
            maxCodeInput.setText(maxCode);

        if (minPriceInput != null)
            minPriceInput.setText(minPrice);

        if (maxPriceInput != null)
            maxPriceInput.setText(maxPrice);
    }

    public boolean isShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The new limits apply at the next confirm, and the hints are rewritten in place whenever
     * their views exist.
     */
    public void setLimits(int maxCode, int maxPrice){
        this.maxCodeGap = maxCode;
        this.maxPriceGap = maxPrice;
        if (codeHintText != null)
            codeHintText.setText("(编号差距不得超过" + this.maxCodeGap + ")");
        if (priceHintText != null)
            priceHintText.setText("(价格差距不得超过" + this.maxPriceGap + ")");
    }

    public void setOnRangeListener(RangeListener listener){
        this.rangeListener = listener;
    }

    /**
     * Does nothing without an activity. Otherwise it anchors at the bottom of the content view and
     * dims the window to 0.7.
     */
    public RangePopup show(){
        if (activity == null){
            return this;
        }
        if (popupWindow != null){
            View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0,0);
            setWindowAlpha(activity, 0.7f);
        }
        return this;
    }
    /**
     * onRangeConfirmed is called only after all four checks pass; reset is called from the reset
     * button.
     */
    public interface RangeListener{
        public abstract void onRangeConfirmed(String minCode, String maxCode, String minPrice, String maxPrice);
        public abstract void reset();
    }
}
