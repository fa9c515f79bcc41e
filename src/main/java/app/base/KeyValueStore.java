package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppConfigManager;

/**
 * String values kept in the app's SharedPreferences.
 */
public final class KeyValueStore {
    private static final KeyValueStore instance = new KeyValueStore();

    public static KeyValueStore getInstance() {
        return instance;
    }

    /**
     * Looked up from the app context on every call, so the store holds no Context of its own.
     * AppConfigManager must have its context before first use.
     */
    private SharedPreferences prefs() {
        return AppConfigManager.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * @param commit true writes at once, false in the background
     */
    public void put(String key, String value, boolean commit) {
        save(prefs().edit().putString(key, value), commit);
    }

    public String getString(String key) {
        // Null when the key was never stored or has been removed.
        return prefs().getString(key, null);
    }

    public void remove(String key, boolean commit) {
        save(prefs().edit().remove(key), commit);
    }

    /**
     * commit writes synchronously and blocks the caller; apply returns at once and writes in the
     * background.
     */
    private static void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
