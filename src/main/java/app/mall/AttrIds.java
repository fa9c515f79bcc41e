/*
 * Holds attribute ID arrays for three views; SortView mixes a platform attribute with app-defined
 * IDs.
 */
package app.mall;

/**
 * 自定义属性 ID 数组
 */
public final class AttrIds {
    public static final int[] GuidePointView = new int[]{2130903192};
    public static final int[] IncomeView = new int[]{2130903537};
    public static final int[] SortView = new int[]{android.R.attr.checked, 2130903100, 2130903101, 2130903537, 2130903830};
}
