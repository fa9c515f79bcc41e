package app.util;

import com.blankj.utilcode.util.RegexUtils;

/**
 * Checks typed input against a rule.
 */
public final class ValidateUtils {

    public enum Rule {
        /**
         * A mobile phone number: 11 digits starting with 1.
         */
        PHONE
    }

    public static boolean isValid(String text, Rule rule) {
        // A null rule gives false.
        return rule == Rule.PHONE && RegexUtils.isMobileSimple(text);
    }
}
