package app.base.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Files handed to other apps.
 */
public final class FileUtil {

    /**
     * Opens the installer for the apk at the given path, shared through the app's FileProvider
     * (authority: package name + ".fileprovider", paths in res/xml/file_paths.xml).
     */
    public static void installApk(Context context, String path) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK allows a context that
        // is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
