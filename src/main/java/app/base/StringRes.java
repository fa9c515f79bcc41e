/*
 * Fixed integer constants for the empty-state text and the error text.
 */
package app.base;

public final class StringRes {
    public static final int emptyText = 2131755723;
    public static final int errorText = 2131755729;
}
