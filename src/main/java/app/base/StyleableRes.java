/*
 * A fixed three-element integer array plus the indices 0, 1 and 2 into it.
 */
package app.base;

public final class StyleableRes {
    public static final int indexFirst = 0;
    public static final int indexThird = 2;
    public static final int[] attrs = new int[]{2130903222, 2130903226, 2130903639};
    public static final int indexSecond = 1;
}
