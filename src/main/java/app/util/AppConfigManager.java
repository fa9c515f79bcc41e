/*
 * Keeps the application object passed to init() in a static field and answers app-wide questions
 * from it: the package version, manifest meta-data, the secure-settings device id, string
 * resources, clipboard writes and the HTTP config the application object provides. init() must run
 * before any method that reads that field, since each of them dereferences it and throws a
 * NullPointerException while it is null. The singleton returned by getInstance() holds no state of
 * its own, and getConfig() is its only instance method.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.base.BaseApplication;
import app.http.GlobalHttpConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application, its version, meta-data, device id and clipboard, and its HTTP config.
 */
public final class AppConfigManager {
    /**
     * Created eagerly; every getInstance() call returns this same object.
     */
    private static final AppConfigManager instance = new AppConfigManager();
    /**
     * Null until init() runs; a later init() call replaces it.
     */
    private static BaseApplication app;

    public static void init(BaseApplication application) {
        app = application;
    }

    public static AppConfigManager getInstance() {
        return instance;
    }

    /**
     * The application's HTTP config, the one RetrofitClient and DownloadHelper read.
     */
    public GlobalHttpConfig getConfig() {
        return app.getGlobalHttpConfig();
    }

    public static BaseApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static String getString(int resId) {
        return app.getString(resId);
    }

    /**
     * Flags 0 fill in only the basic package fields, which is enough for the version. A failed
     * lookup of the app's own package is rethrown unchecked, so callers need no try block.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * A meta-data value of the application's manifest entry, or null when absent.
     */
    public static String getMetaData(String key) {
        try {
            // Without GET_META_DATA the returned info carries no meta-data bundle.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // A value of any type comes back as its toString(), so an integer entry of 5 gives
            // "5".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and it replaces whatever the primary clip held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The array's items as a new list; null gives an empty list.
     */
    public static List<String> asList(String[] array) {
        // The result is copied into an ArrayList, so callers may add to it or remove from it; the
        // list from Arrays.asList alone has a fixed size.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
