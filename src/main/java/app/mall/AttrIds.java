package app.mall;

/**
 * 自定义属性 ID 数组
 */
public final class AttrIds {
    /**
     * Hard-coded attribute IDs; they must match the generated resource values of this build.
     */
    public static final int[] attrsPrimary = new int[]{2130903192};
    public static final int[] attrsSecondary = new int[]{2130903537};
    public static final int[] attrsStyleable = new int[]{16843014, 2130903100, 2130903101, 2130903537, 2130903830};
}
