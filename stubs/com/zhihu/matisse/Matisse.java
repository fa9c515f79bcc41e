// Stand-in for the Matisse image picker (com.zhihu.matisse; not served by
// any registry): the system's image picker, and its result read back as Uris and file paths.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code Matisse.from(fragment).maxSelectable(n).forResult(requestCode)} opens the picker; the
 * fragment's onActivityResult reads the choice with {@link #obtainPathResult(Intent)}.
 */
public final class Matisse {

    /** Kept from {@link #from(Fragment)} to read content Uris back as files. */
    static Context context;

    private Matisse() {
    }

    public static SelectionCreator from(Fragment fragment) {
        context = fragment.requireContext().getApplicationContext();
        return new SelectionCreator(fragment);
    }

    /**
     * The picked Uris: the result's ClipData items when it has them, else its data Uri.
     */
    public static List<Uri> obtainResult(Intent data) {
        // XBanner's picker counterpart, Matisse, reads the picked Uris from its own result extras.
        // This stub reads the system picker's ClipData or data Uri instead.
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The picked images as file paths. A content Uri with no readable file behind it is copied
     * into the cache directory; a Uri that can't be read is left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        // Matisse returns the file paths it put in its result. Here each Uri is looked up in the
        // media store, or its content is copied into the cache.
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // The provider has no file column; the content is copied below.
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }
}
