package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Decimal formatting of amounts.
 */
public final class NumberUtils {

    /**
     * The number in text, thousands separators ignored; empty text is zero.
     */
    public static BigDecimal toBigDecimal(String text) {
        // Other text throws NumberFormatException. That includes whitespace only, which trims to
        // "".
        return ObjectUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text.replace(",", "").trim());
    }

    /**
     * The number without trailing zeros or exponent.
     */
    public static String toPlainString(BigDecimal number) {
        // e.g. 1.500 gives "1.5" and 1E+2 gives "100".
        return number.stripTrailingZeros().toPlainString();
    }

    /**
     * num divided by 10^newScale, with scale decimals, digits grouped by groupSize (0: none).
     */
    public static String formatDecimal(long num, int scale, int newScale, int groupSize, RoundingMode mode) {
        // e.g. num 123456 with newScale 2 and scale 2 is 1234.56, and with groupSize 3 it is
        // "1,234.56" in an English locale.
        BigDecimal value = BigDecimal.valueOf(num).movePointLeft(newScale).setScale(scale, mode);
        if (groupSize <= 0) {
            return value.toPlainString();
        }
        // The default locale chooses the grouping and decimal characters.
        DecimalFormat format = new DecimalFormat();
        format.setGroupingSize(groupSize);
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        return format.format(value);
    }
}
