/*
 * A process-wide singleton holding activities in the order add was called, plus a current activity
 * that is set separately. remove clears the current activity when it is the one removed. The list
 * changes only through add and remove; finishActivity only asks activities to finish.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in the app, oldest first, and the one in front. Fed by ActivityTracker.
 */
public final class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public List<Activity> getActivities() {
        // Returns a copy, so callers may iterate over it or change it without altering the stack.
        return new ArrayList<>(activities);
    }

    /**
     * The last created activity still alive, or null.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The live activities of the given class.
     */
    public List<Activity> getActivity(Class<?> cls) {
        List<Activity> found = new ArrayList<>();
        for (Activity activity : activities) {
            // An exact class match, so an instance of a subclass of cls is not returned.
            if (activity.getClass() == cls) {
                found.add(activity);
            }
        }
        return found;
    }

    public void finishActivity(Class<?> cls) {
        // The loop runs over the copy from getActivity, so a finish that leads to remove can't
        // disturb it.
        for (Activity activity : getActivity(cls)) {
            activity.finish();
        }
    }
}
