package app.base;

import android.app.Application;

import app.download.DownloadHelper;
import app.http.GlobalHttpConfig;
import app.util.AppConfigManager;
import app.util.ObjectUtils;

/**
 * Base Application: sets up the app config and the downloader, and registers the activity tracker.
 * Override {@link #getGlobalHttpConfig()} to supply the network configuration.
 */
public class BaseApplication extends Application {
    public GlobalHttpConfig getGlobalHttpConfig() {
        return null;
    }

    /**
     * create a ActivityTracker for Application
     *
     * @return ActivityTracker instance
     */
    public ActivityTracker createActivityTracker() {
        return new ActivityTracker();
    }

    /**
     * AppConfigManager must be set up before the downloader, since DownloadHelper reads the app
     * from it in its static init.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfigManager.init(this);
        DownloadHelper.getInstance();
        // A subclass may return null from createActivityTracker to skip lifecycle tracking.
        ActivityTracker activityTracker = createActivityTracker();
        if (ObjectUtils.isNotNull(activityTracker)) {
            registerActivityLifecycleCallbacks(activityTracker);
        }
    }
}
