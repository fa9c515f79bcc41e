/*
 * Fixed integer constants for the small, medium and large spacing values.
 */
package app.base;

public final class DimenRes {
    public static final int spacingMedium = 2131165369;
    public static final int spacingLarge = 2131165370;
    public static final int spacingSmall = 2131165367;
}
