/*
 * Shows short toasts with the application context from AppConfigManager, so
 * AppConfigManager.init() must have run first.
 */
package app.util;

import android.widget.Toast;

/**
 * Short toasts from the application context.
 */
public final class ToastUtils {

    public static void showToast(CharSequence text) {
        if (ObjectUtils.isNotEmpty(text)) {
            Toast.makeText(AppConfigManager.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        // A resource whose string is empty shows nothing, because the CharSequence overload
        // filters it out.
        showToast(AppConfigManager.getString(resId));
    }
}
