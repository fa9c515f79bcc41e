package app.util;

/**
 * Fallbacks for empty strings.
 */
public final class StringUtils {

    /**
     * The value, or def when the value is null or empty.
     */
    public static String orDefault(String value, String def) {
        // Whitespace-only text counts as a value and is returned as is.
        return ObjectUtils.isEmpty(value) ? def : value;
    }

    /**
     * The value, or "" when it is null.
     */
    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
