/*
 * Mirrors activity lifecycle events into the shared ActivityStack: created activities are added,
 * destroyed ones removed, and resume and stop keep its current activity pointing at the foreground
 * one or null.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.ActivityStack;

/**
 * Keeps the activity stack and the current activity in step with activity lifecycle events.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().add(activity);
    }

    public void onActivityStarted(Activity activity) {

    }

    public void onActivityResumed(Activity activity) {
        ActivityStack.getInstance().setCurrentActivity(activity);
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        // Identity check: when the next activity resumes before the previous one stops, this stop
        // must not clear the newer current activity.
        if (ActivityStack.getInstance().getCurrentActivity() == activity) {
            ActivityStack.getInstance().setCurrentActivity(null);
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }
}
