package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text from one pattern to another.
 */
public final class DateUtil {

    /**
     * Reads date with fromPattern and writes it with toPattern, e.g. "2020-01-02 03:04:05" from
     * "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd" gives "2020.01.02". A null or unreadable date is
     * returned unchanged.
     */
    public static String reformat(String fromPattern, String toPattern, String date) {
        if (ObjectUtils.isEmpty(date)) {
            return date;
        }
        try {
            // Both sides use the default locale, so month or day names in the patterns are read
            // and written in the device language.
            SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
            SimpleDateFormat to = new SimpleDateFormat(toPattern, Locale.getDefault());
            return to.format(from.parse(date));
        } catch (Exception e) {
            // Bad patterns and unparsable dates alike end here and give the input back.
            e.printStackTrace();
            return date;
        }
    }
}
