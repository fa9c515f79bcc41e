/*
 * Turns amount strings and Amount or Money beans into display text; non-null beans yield one of
 * their preformatted strings, and null beans fall back to zero formatted by NumberUtils.
 */
package app.login;

import android.text.TextUtils;

import app.util.NumberUtils;
import app.util.ObjectUtils;
import app.mall.bean.Amount;
import app.mall.bean.Money;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化工具类
 */
public class AmountFormatter {

    // 检查是否为零金额
    public static boolean isZeroAmount(String amount) {
        try {
            if (ObjectUtils.isNotEmpty(amount)) {
                // Commas are stripped so "1,000" parses; the value counts as zero only when
                // NumberUtils.toPlainString renders it as exactly "0".
                amount = amount.replaceAll(",", "");
                return TextUtils.equals("0", NumberUtils.toPlainString(new BigDecimal(amount)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty input and any parse failure also return true.
        return true;
    }

    // 按精度格式化金额
    public static String formatWithPrecision(Amount amount, int precision) {
        // 空值保护 - 返回默认值
        if (ObjectUtils.isNull(amount)) {
            return NumberUtils.formatDecimal(0L, precision, 0, 0, RoundingMode.HALF_UP);
        }
        // precision affects only the null fallback.
        return amount.standardString;
    }

    // 按默认格式化金额
    public static String format(Money money) {
        return formatWithScale(money, -1);
    }

    // 按指定精度格式化金额
    public static String formatWithScale(Money money, int scale) {
        // 空值保护 - 返回默认值
        if (ObjectUtils.isNull(money)) {
            return NumberUtils.formatDecimal(0L, scale, 0, 0, RoundingMode.HALF_UP);
        }
        // 根据精度选择对应的字符串
        if (scale == 2) {
            return money.decimalTwoString;
        } else if (scale == 4) {
            return money.decimalFourString;
        }
        return money.standardString;
    }
}
