/*
 * Runs a bottom popup for choosing a purchase quantity between 1 and a maximum, using minus and
 * plus buttons, a typed input and a debounced confirm button. The quantity field and the input
 * text are kept in step. Button clicks write the new value into the input, and the text watcher
 * parses every change back into quantity and clamps it by rewriting the text. The constructor
 * fills the views with defaults, namely quantity 1 and a null title and image URL, and setData
 * supplies the real values. Confirm passes the current quantity to the QuantityListener and
 * dismisses; dismissal restores the window alpha and hides the keyboard.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.image.ImageLoader;
import app.statusbar.ScreenUtilsKt;
import ui.ViewClickKt;
import app.ui.common.KeyboardUtils;
import app.ui.support.ToastUtils;
import app.util.display.DimenUtils;
import app.util3.StringUtils;

import kotlin.Unit;

public class QuantityPopup implements View.OnClickListener{
    public Activity activity = null;
    public View cancelButton;
    public ImageView closeButton;
    public TextView countText;

    public ImageView productImage;
    public TextView titleText;
    public TextView minusButton;
    public AppCompatEditText quantityInput;
    public TextView plusButton;
    public TextView confirmButton;

    public QuantityListener confirmListener;

    /**
     * Both quantity and maxQuantity start at 1, so until setData runs, plus cannot go above 1.
     */
    public int quantity = 1;
    public int maxQuantity = 1;
    public String productUrl;
    public String title;

    public PopupWindow popupWindow = null;

    public QuantityPopup(Activity activity){
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(LayoutIds.popupQuantity, null, false);
        cancelButton = view.findViewById(ViewIds.cancelArea);
        closeButton = view.findViewById(ViewIds.closeIcon);
        countText = view.findViewById(ViewIds.title);
        productImage = view.findViewById(ViewIds.productImage);
        titleText = view.findViewById(ViewIds.productName);
        minusButton = view.findViewById(ViewIds.minusButton);
        quantityInput = view.findViewById(ViewIds.quantityInput);
        plusButton = view.findViewById(ViewIds.plusButton);
        confirmButton = view.findViewById(ViewIds.confirmButton);

        // The initial text is set before the watcher is attached, so this "1" does not run the
        // watcher.
        quantityInput.setText( String.valueOf(this.quantity));
        quantityInput.addTextChangedListener(quantityWatcher);

        titleText.setText(this.title);

        if (this.activity != null && productImage != null) {
            // productUrl is still null here; setData repeats the load once a non-empty URL
            // arrives.
            ImageLoader.INSTANCE.loadImage(productImage, this.productUrl, ScreenUtilsKt.dpToPx(8));
        }

        cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
        closeButton.setOnClickListener(this::onCloseClick);
        plusButton.setOnClickListener(this::onPlusClick);
        minusButton.setOnClickListener(this::onMinusClick);
        // Confirm goes through ViewClickKt.setDebouncedClickListener with ConfirmClickAdapter,
        // which calls handleConfirmClick and then onConfirmClick.
        ViewClickKt.setDebouncedClickListener(confirmButton, new ConfirmClickAdapter(this));

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);

        popupWindow.setOnDismissListener(() -> onDismiss(activity));
    }

    private void onCancelClick(View view){
        dismiss();
    }

    private void onCloseClick(View view){
        dismiss();
    }

    /**
     * Raises a stored maximum below 1 to 1, then steps up by one until it reaches the cap. For
     * example, quantity 3 with max 3 stays 3. Writing the text fires the watcher, which parses the
     * same value back.
     */
    private void onPlusClick(View view){
        if (maxQuantity < 1)
        {
            maxQuantity = 1;
        }

        if (this.quantity < maxQuantity)
        {
            this.quantity += 1;
        } else {
            // This branch also pulls an over-cap value down, so quantity 7 with max 5 becomes 5.
            this.quantity = maxQuantity;
        }
        quantityInput.setText(String.valueOf(this.quantity));
    }

    /**
     * Never goes below 1; quantity 1 stays 1, and the text is still rewritten.
     */
    private void onMinusClick(View view){
        if (this.quantity > 1)
        {
            this.quantity -= 1;
        } else {
            this.quantity = 1;
        }
        quantityInput.setText(String.valueOf(this.quantity));
    }

    /**
     * The listener receives the quantity field as the watcher last parsed it, and it runs before
     * the popup closes.
     */
    private Unit onConfirmClick(View view){
         if(confirmListener != null){
             confirmListener.onQuantityConfirmed(quantity);
         }

         dismiss();
         return null;
    }

    private void onDismiss(Activity activity){
        KeyboardUtils.hideSoftInput(activity);
        setWindowAlpha(this.activity, 1f);
    }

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

    /**
     * A maximum below 1 is shown as 1. The result is the quantity label followed by a smaller,
     * parenthesised limit that contains the maximum.
     */
    public SpannableStringBuilder buildCountText(int maxquantity){
        if (maxquantity < 1)  {
            maxquantity = 1;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder span = new SpannableStringBuilder(" (单次最多购买" + maxquantity + "个) ");
        // The size span covers only the parenthesised part, so the label that is appended first
        // keeps the view's own text size.
        span.setSpan(new AbsoluteSizeSpan(DimenUtils.dp(12f)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("数量").append(span);
        return spannableStringBuilder;
    }

    public TextWatcher quantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Parsing happens before any check, with 0 as the default, so quantity can hold 0
            // while the field is empty.
            quantity = StringUtils.toIntOrDefault(s.toString(),0);
            // Empty text only disables confirm and returns without rewriting, so the user can
            // clear the field and type a new number.
            if(TextUtils.isEmpty(s)){
                confirmButton.setEnabled(false);
                return;
            }
            else{
                confirmButton.setEnabled(true);
            }

            // A value below 1, for example "0", is rewritten to "1". That setText re-enters this
            // watcher, which parses 1 and passes every check.
            if(quantity < 1)
            {
                quantityInput.setText("1");
                return;
            }

            // A cap of 1 gets its own message; for example, typing 2 with max 1 shows the toast
            // and resets the text to "1".
            if (quantity > 1 && maxQuantity == 1) {
                ToastUtils.INSTANCE.showShort("最多可购买1份");
                quantityInput.setText("1");
                return;
            }

            // For example, with max 5, typing 12 shows a toast naming 5 and rewrites the text to
            // "5". The re-entered watcher then accepts 5.
            if (quantity > 1 && quantity > maxQuantity) {
                ToastUtils.INSTANCE.showShort( String.format("最多可购买%1$d份", maxQuantity));
                quantityInput.setText( String.valueOf(maxQuantity));
                return;
            }
            // Only accepted values reach this line; it moves the caret to the end of the text.
            quantityInput.setSelection(s.length());
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View view){

    }

    public void dismiss(){
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
            QuantityPopup.setWindowAlpha(this.activity, 1f);
        }
    }

    public boolean isShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Both values are raised to at least 1, but current is not capped here. maxQuantity is stored
     * before the input text is written, so the watcher checks against the new cap. For example,
     * setData(3, 7, ...) writes "7", and the watcher shows a toast and rewrites the text to "3".
     */
    public void setData(int maxQuantity, int currentQuantity, String productUrl, String title){
        maxQuantity = maxQuantity < 1 ? 1 : maxQuantity;
        currentQuantity = currentQuantity < 1 ? 1 : currentQuantity;
        this.maxQuantity = maxQuantity;
        this.quantity = currentQuantity;
        // countText is the view found under ViewIds.title, so this sets the header label.
        countText.setText(buildCountText(maxQuantity));

        this.productUrl = productUrl;
        // The image is reloaded only for a non-empty URL; otherwise the previous image stays.
        if (!TextUtils.isEmpty(this.productUrl) && this.activity != null && productImage != null) {
            ImageLoader.INSTANCE.loadImage(productImage, this.productUrl, ScreenUtilsKt.dpToPx(8));
        }
        this.title = title;
        if (titleText != null)
            titleText.setText(this.title);

        if (quantityInput != null)
            quantityInput.setText(String.valueOf(this.quantity));
    }

    public void setOnConfirmListener(QuantityListener listener){
        this.confirmListener =listener;
    }

    /**
     * Does nothing without an activity. Otherwise it shows at the bottom of the content view and
     * dims the window to 0.7.
     */
    public QuantityPopup show(){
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
     * Public entry point used by ConfirmClickAdapter; the work happens in onConfirmClick.
     */
    public Unit handleConfirmClick(View view){
        onConfirmClick(view);
        return null;
    }

    public interface QuantityListener{
        public abstract void onQuantityConfirmed(int quantity);
    }
}
