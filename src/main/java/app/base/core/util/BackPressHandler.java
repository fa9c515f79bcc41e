package app.base.core.util;

import android.app.Activity;
import android.os.SystemClock;

import com.alletec.tzall.R;

import app.util.ToastUtils;

/**
 * Leaves a screen on the second Back press within two seconds; the first one only shows a hint.
 */
public class BackPressHandler {
    private static final long INTERVAL = 2000;

    private final Activity activity;
    private long lastPressTime;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * toDesktop true sends the task to the background instead of finishing the activity.
     */
    public void handleBackPress(boolean toDesktop) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no press is pending. elapsedRealtime keeps counting during sleep and ignores
        // clock changes.
        if (lastPressTime == 0 || now - lastPressTime > INTERVAL) {
            lastPressTime = now;
            ToastUtils.showToast(R.string.press_again_to_exit);
            return;
        }
        // Cleared so that a later press starts over with the hint.
        lastPressTime = 0;
        if (toDesktop) {
            // true lets this work from any activity in the task, not just its root.
            activity.moveTaskToBack(true);
        } else {
            activity.finish();
        }
    }
}
