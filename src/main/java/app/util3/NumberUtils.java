/*
 * Parses values into BigDecimal after stripping commas, and multiplies them at the shared
 * decimalScale.
 */
package app.util3;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 数字工具类
 */
public final class NumberUtils {
    //数字默认精确度
    public static int decimalScale = 10;

    public static final BigDecimal toBigDecimal(Object value) {
        Objects.requireNonNull(value);
        try {
            // Commas go first, so "1,234.5" parses as 1234.5.
            return new BigDecimal((String.valueOf(value).replaceAll(",", "")));
        } catch (NumberFormatException e) {
            throw new NumberFormatException("Please give me a numeral." + "Not " + value);
        }
    }

    public static final Double multiplyScaled(Object multiplicand, Object multiplier) {
        // Rounds half up (mode 4) to decimalScale places before converting; for example, 1 ×
        // 0.00000000005 gives 0.0000000001 at scale 10.
        return toBigDecimal(multiplicand).multiply(toBigDecimal(multiplier)).setScale(decimalScale, 4).doubleValue();
    }

    /** Same as multiplyScaled. */
    public static Double multiply(Object multiplicand, Object multiplier) {
        return multiplyScaled(multiplicand, multiplier);
    }
}
