/*
 * Makes the activity's window draw its own transparent status bar background and lay its content
 * out underneath it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar appearance.
 */
public final class StatusBarUtils {

    /**
     * Makes the status bar transparent and lays the page out beneath it.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would make the system draw its own status bar scrim. It is cleared
        // so the window draws the bar background itself, and that background is then made
        // transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // The existing flags are ORed in so that they are kept. LAYOUT_FULLSCREEN extends the
        // content under the status bar, and LAYOUT_STABLE keeps the insets steady when the bars
        // change.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
