/*
 * A numeric stepper: an inflated layout supplies an edit field with minus and plus buttons beside
 * it. The buttons step the field's text by one, the text watcher clamps typed values to the
 * configured bounds and reports each accepted value to the callback, and setRange sets the bounds
 * and a starting value. Button presses and clamping both write the field's text, so every change,
 * whatever its source, passes through the watcher.
 */
package com.brimetor.art.base.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ResIds;
import app.resources.ViewTypes;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;

/**
 *
 * 数字输入框
 *
 */
public class NumberInputEditText extends FrameLayout {

    public EditText numberEditText;
    public TextView minusButton;
    public TextView plusButton;

    public NumberInputCallback callback;
    /**
     * An upper bound applies only when this is positive, so the default 0 leaves the value
     * unbounded above.
     */
    public int maxValue = 0;
    /**
     * A lower bound likewise applies only when positive, so the default -1 leaves it off.
     */
    public int minValue = -1;

    public NumberInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(ViewTypes.number_input_edit_text, this);
        minusButton = view.findViewById(ResIds.minus_button);
        plusButton = view.findViewById(ResIds.plus_button);
        numberEditText = view.findViewById(ResIds.number_edit_text);

        minusButton.setOnClickListener(this::onMinusClick);
        plusButton.setOnClickListener(this::onPlusClick);

        // Removing first keeps a second init call from registering the same watcher twice.
        numberEditText.removeTextChangedListener(textWatcher);
        numberEditText.addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int value = StringUtils.toInt(s.toString());

            if (maxValue > 0 && value > maxValue) { //限制最大输入

                ToastUtils.showShort("最大只能输入" + maxValue);
                // With max 10, typing 15 rewrites the text to 10, which re-enters afterTextChanged
                // and is then reported; the return keeps 15 from reaching the callback.
                numberEditText.setText(String.valueOf(maxValue));
                return;

            } else if(minValue > 0 && value < minValue){ //限制最小值输入

                ToastUtils.showShort("最小只能输入" + minValue);
                numberEditText.setText(String.valueOf(minValue));
                return;
            }

            if (callback != null) {
                callback.onValueChanged(value);
            }
        }
    };

    public CharSequence getText() {
        if (numberEditText != null) {
            return numberEditText.getText();
        }

        return "";
    }

    private void onPlusClick(View view) {

        increment();
    }

    public final void increment() {
        String inputValue = numberEditText.getText().toString().trim();
        int value = StringUtils.toInt(inputValue);

        // With max 10 and text 10, pressing plus does nothing, since 11 would exceed the bound.
        if (maxValue > 0 && value + 1 > maxValue) {
            return;
        }
        numberEditText.setText(String.valueOf(value + 1));
    }

    public final void decrement() {
        String inputValue = numberEditText.getText().toString().trim();
        int value = StringUtils.toInt(inputValue);

        // With min 1 and text 1, pressing minus does nothing; with no positive minimum, values can
        // go to zero and below.
        if (minValue > 0 && value - 1 < minValue) {
            return;
        }
        numberEditText.setText(String.valueOf(value - 1));
    }

    private void onMinusClick(View view) {
        decrement();
    }

    public void setRange(int defaultValue, int minValue, int maxValue) {

        // A default outside the range falls back to min; for example, default 15 with range 1 to
        // 10 starts at 1.
        if (defaultValue < minValue || defaultValue > maxValue) {
            defaultValue = minValue;
        }

        // Bounds are stored before the text is set, so the watcher checks the starting value
        // against the new range.
        this.maxValue = maxValue;
        this.minValue = minValue;

        // This write goes through the watcher, so the callback also receives the starting value.
        numberEditText.setText(String.valueOf(defaultValue));
    }

    public interface NumberInputCallback {
        void onValueChanged(int value);
    }

    public void setOnNumberInputCallback(NumberInputCallback callback) {
        this.callback = callback;
    }


}
