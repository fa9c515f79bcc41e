package app.util;

import android.view.View;

/**
 * Against double taps: a clicked view takes no further clicks for a second.
 */
public final class ClickFilter {

    private static final long DELAY_MILLIS = 1000;

    /**
     * Makes the view unclickable and clickable again after one second. The enabled state is left
     * alone, so a handler that disables the view (a countdown, a button state) keeps it disabled.
     */
    public static void filter(View view) {
        if (view == null) {
            return;
        }
        view.setClickable(false);
        // A second call within the second posts another restore. The first restore still fires and
        // can end the block early.
        view.postDelayed(() -> view.setClickable(true), DELAY_MILLIS);
    }
}
