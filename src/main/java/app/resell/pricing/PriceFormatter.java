package app.resell.pricing;

import android.text.TextUtils;

import app.util3.StringUtils;

public final class PriceFormatter {
    public static PriceFormatter instance;

    public static PriceFormatter getInstance() {
        if (instance == null) {
            synchronized (PriceFormatter.class) {
                if (instance == null) {
                    instance = new PriceFormatter();
                }
            }
        }
        return instance;
    }

    /** Makes sure the shared formatter exists before the static format calls. */
    public static PriceFormatter initialize() {
        return getInstance();
    }

    public static String formatPrice(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return "--";
        }
        // A string that does not parse becomes 0 and so also shows "--".
        double price = StringUtils.toBigDecimalOrDefault(priceStr, 0D).doubleValue();
        if (price == 0D) {
            return "--";
        } else {
            priceStr = String.valueOf(price);
            // whole amounts are shown without a decimal part
            double remainder = price % 1D;
            // A whole amount such as 12.0 becomes "12"; 12.5 stays "12.5". The int cast overflows
            // above about 2.1 billion.
            if (remainder == 0D) {
                priceStr = String.valueOf((int) (price / 1D));
            }
            return priceStr;
        }
    }

    /**
     * Same as formatPrice; with dashWhenEmpty false an empty or zero amount shows "0" instead of
     * "--" (a fee of nothing is still an amount).
     */
    public static String format(String priceStr, boolean dashWhenEmpty) {
        String formatted = formatPrice(priceStr);
        if (!dashWhenEmpty && "--".equals(formatted)) {
            return "0";
        }
        return formatted;
    }
}
