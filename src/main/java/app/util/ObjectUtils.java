/*
 * Checks for null and emptiness on text, collections and arrays, and treats null as empty in every
 * case. The isEmptyString, isEmptyList and isNotEmptyList variants delegate to the overloads, so
 * each pair of names gives the same answer for the same input.
 */
package app.util;

import java.util.Collection;

/**
 * Null and empty checks.
 */
public final class ObjectUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Only the length is checked, so " " is not empty; isBlank is the check that treats whitespace
     * as empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Resolves to the CharSequence overload, with the same null and length rule.
     */
    public static boolean isEmptyString(String text) {
        return isEmpty(text);
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isNotEmptyList(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Empty, or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        // trim() drops characters up to ' ', so "  \t" is blank, and so is null.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }
}
