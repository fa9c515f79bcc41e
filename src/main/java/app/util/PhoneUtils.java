package app.util;

/**
 * Masking of phone numbers for display.
 */
public final class PhoneUtils {

    /**
     * Keeps the first 3 and the last 4 characters and replaces each one between by mask, e.g.
     * "13812345678" gives "138****5678". Text of 7 characters or fewer (or null) is returned
     * unchanged.
     */
    public static String maskPhone(String phone, String mask) {
        // The limit of 7 leaves at least one masked character: 8 characters give 3 kept, 1 masked
        // and 4 kept.
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        StringBuilder builder = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            // mask may be several characters. It is repeated whole for each hidden character.
            builder.append(mask);
        }
        return builder.append(phone.substring(phone.length() - 4)).toString();
    }
}
