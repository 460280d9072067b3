package com.brimetor.art.base.utils.pay;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for the six-digit payment password: digits only, hidden, at most six.
 */
public class PayPsdInputView extends AppCompatEditText {

    public static final int PASSWORD_LENGTH = 6;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number keyboard with the password variation, so the digits are masked as they are typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter also applies to setText, so longer text is cut to its first six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setSingleLine(true);
    }

    /**
     * Empties the input so the next six digits are a new attempt.
     */
    public void clearInput() {
        setText("");
    }
}
