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

    public static <T> T getJsonParam(JsonObject params, String str, Class<T> cls) {
        if (ObjectUtils.isNotNull(params) && ObjectUtils.isNotEmpty((CharSequence) str) && params.has(str)) {
            try {
                return new Gson().fromJson(params.get(str), cls);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static JsonObject getRouteParams(Uri uri) {
        Uri decodeRouteUri = decodeRouteUri(uri);
        if (ObjectUtils.isNotNull(decodeRouteUri)) {
            try {
                if (isMallRoute(decodeRouteUri)) {
                    String queryParameter = decodeRouteUri.getQueryParameter("params");
                    if (ObjectUtils.isNotEmpty((CharSequence) queryParameter)) {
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

    public static <T extends Serializable> void putSerializableExtra(Intent intent, JsonObject params, String str, Class<T> cls) {
        T t = (T) getJsonParam(params, str, cls);
        if (ObjectUtils.isNotNull(t)) {
            intent.putExtra(str, t);
        }
    }

    public static void putStringExtra(Intent intent, JsonObject params, String str) {
        String str2 = (String) getJsonParam(params, str, String.class);
        if (ObjectUtils.isNotNull(str2)) {
            intent.putExtra(str, str2);
        }
    }

    public static Intent getRouteIntent(Uri uri) {
        Uri decodeRouteUri = decodeRouteUri(uri);
        if (ObjectUtils.isNotNull(decodeRouteUri)) {
            try {
                if (isMallRoute(decodeRouteUri)) {
                    // The route path names the activity class to open
                    String str = decodeRouteUri.getPath().replaceFirst("/", "");
                    if (ObjectUtils.isNotEmpty((CharSequence) str)) {
                        Intent intent = new Intent();
                        intent.setClassName(AppConfigManager.getApp().getPackageName(), str);
                        intent.setData(uri);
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
