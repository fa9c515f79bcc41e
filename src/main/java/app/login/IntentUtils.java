/*
 * Turns deep links into intents for this app's own activities. The links use scheme probe and host
 * mall.app, the path names an activity class, and a params query holds a JSON object.
 * getRouteIntent and getRouteParams each decode the whole URI and check it with isMallRoute.
 * Values from the params object are read with getJsonParam and copied into intent extras by the
 * put helpers.
 */
package app.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.util.AppConfigManager;
import app.util.ObjectUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

public class IntentUtils {
    public static Uri decodeRouteUri(Uri uri) {
        try {
            if (ObjectUtils.isNotNull(uri)) {
                return Uri.parse(Uri.decode(uri.toString()));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when params is null, key is empty, the key is absent, or Gson cannot convert
     * the element to cls. A new Gson is built on each call.
     */
    public static <T> T getJsonParam(JsonObject params, String key, Class<T> cls) {
        if (ObjectUtils.isNotNull(params) && ObjectUtils.isNotEmpty(key) && params.has(key)) {
            try {
                return new Gson().fromJson(params.get(key), cls);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static JsonObject getRouteParams(Uri uri) {
        Uri decoded = decodeRouteUri(uri);
        if (ObjectUtils.isNotNull(decoded)) {
            try {
                if (isMallRoute(decoded)) {
                    String queryParameter = decoded.getQueryParameter("params");
                    if (ObjectUtils.isNotEmpty(queryParameter)) {
                        // The params value must be a JSON object; an array, a primitive or broken
                        // JSON throws, is caught below, and the method returns null.
                        return JsonParser.parseString(queryParameter).getAsJsonObject();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isMallRoute(Uri uri) {
        if (ObjectUtils.isNotNull(uri)) {
            try {
                return TextUtils.equals(uri.getScheme(), "probe") && TextUtils.equals(uri.getHost(), "mall.app");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static <T extends Serializable> void putSerializableExtra(Intent intent, JsonObject params, String key, Class<T> cls) {
        T value = getJsonParam(params, key, cls);
        if (ObjectUtils.isNotNull(value)) {
            // Only a non-null value is put, so a missing key leaves the extra unset rather than
            // null.
            intent.putExtra(key, value);
        }
    }

    public static void putStringExtra(Intent intent, JsonObject params, String key) {
        String value = getJsonParam(params, key, String.class);
        if (ObjectUtils.isNotNull(value)) {
            intent.putExtra(key, value);
        }
    }

    public static Intent getRouteIntent(Uri uri) {
        Uri decoded = decodeRouteUri(uri);
        if (ObjectUtils.isNotNull(decoded)) {
            try {
                if (isMallRoute(decoded)) {
                    // The route path names the activity class to open
                    String className = decoded.getPath().replaceFirst("/", "");
                    if (ObjectUtils.isNotEmpty(className)) {
                        Intent intent = new Intent();
                        intent.setClassName(AppConfigManager.getApp().getPackageName(), className);
                        intent.setData(uri);
                        // The intent is returned only if it resolves to an activity, so an unknown
                        // class name yields null instead of an intent that would fail to start.
                        if (AppConfigManager.getApp().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            return intent;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
