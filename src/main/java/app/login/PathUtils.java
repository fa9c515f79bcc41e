/*
 * Resolves a content or file Uri to a file-system path string, returning null when no path can be
 * found. getPath chooses a strategy by scheme, SDK level and provider authority. Document ids are
 * split into a volume or type and an id; non-primary external volumes are matched by reflection.
 * Remaining cases query the _data column through getDataColumn. The is…Document and is…Uri helpers
 * only compare the Uri authority.
 */
package app.login;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import app.util.ObjectUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class PathUtils {
    /**
     * Returns the _data value of the first row. It returns null when there is no cursor or no row,
     * or when the query or getColumnIndexOrThrow throws IllegalArgumentException, for example when
     * there is no _data column. The finally block closes the cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return path;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // This check is case-sensitive; a scheme such as FILE misses here and reaches the
        // equalsIgnoreCase branch at the end.
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        // Before API 19 there are no document Uris, so any content Uri is looked up directly by
        // its _data column.
        if ("content".equals(scheme) && Build.VERSION.SDK_INT < 19) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            String dataPath = null;
            if (cursor != null) {
                int columnIndex;
                if (cursor.moveToFirst() && (columnIndex = cursor.getColumnIndexOrThrow("_data")) > -1) {
                    dataPath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            return dataPath;
        }
        if ("content".equals(scheme) && Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The id is volume:path, for example primary:DCIM/x.png. A path that itself
                // contains a colon splits into more than two parts and gives null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if (split.length != 2) {
                    return null;
                }
                String volumeId = split[0];
                if ("primary".equalsIgnoreCase(volumeId)) {
                    // primary:DCIM/x.png becomes the external storage directory plus /DCIM/x.png.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                // StorageVolume's methods are reached by reflection, and any lookup or invoke
                // failure is logged and returns null.
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                try {
                    // Look up the mounted, non-emulated-primary volume whose uuid matches the document's volume id
                    Class<?> storageVolumeClass = Class.forName("android.os.storage.StorageVolume");
                    Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
                    Method getUuid = storageVolumeClass.getMethod("getUuid");
                    Method getState = storageVolumeClass.getMethod("getState");
                    Method getPath = storageVolumeClass.getMethod("getPath");
                    Method isPrimary = storageVolumeClass.getMethod("isPrimary");
                    Method isEmulated = storageVolumeClass.getMethod("isEmulated");
                    Object volumes = getVolumeList.invoke(storageManager, new Object[0]);
                    int length = Array.getLength(volumes);
                    for (int i = 0; i < length; i++) {
                        Object volume = Array.get(volumes, i);
                        boolean isMounted = "mounted".equals(getState.invoke(volume, new Object[0]))
                                || "mounted_ro".equals(getState.invoke(volume, new Object[0]));
                        if (isMounted && (!((Boolean) isPrimary.invoke(volume, new Object[0]))
                                || !((Boolean) isEmulated.invoke(volume, new Object[0])))) {
                            String uuid = (String) getUuid.invoke(volume, new Object[0]);
                            if (uuid != null && uuid.equals(volumeId)) {
                                return getPath.invoke(volume, new Object[0]) + "/" + split[1];
                            }
                        }
                    }
                    // If no mounted volume has that uuid, the result is null.
                    return null;
                } catch (Exception e) {
                    Log.i(PathUtils.class.getSimpleName(), uri.toString() + " parse failed. " + e.toString());
                    return null;
                }
            }
            boolean isDownloadsDocument = isDownloadsDocument(uri);
            if (isDownloadsDocument) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // id stays -1 when the document id is not a number, which sends it to the
                // type:value forms below.
                long id = -1;
                try {
                    id = Long.parseLong(documentId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (id != -1) {
                    // The numeric id is tried against each downloads table in turn, and the first
                    // non-null _data is returned. If all three miss, control leaves the branch and
                    // the method returns null.
                    String[] contentUriPrefixes = {"content://downloads/public_downloads", "content://downloads/all_downloads", "content://downloads/my_downloads"};
                    for (int i = 0; i < 3; i++) {
                        String dataColumn = getDataColumn(context, ContentUris.withAppendedId(Uri.parse(contentUriPrefixes[i]), id), null, null);
                        if (dataColumn != null) {
                            return dataColumn;
                        }
                    }
                } else {
                    // raw gives the value as the path itself, msf gives a row id in the media
                    // downloads collection, and other types give null. Reading parts[0] before the
                    // length check cannot fail, because split returns at least one element.
                    String[] parts = documentId.split(":");
                    String type = parts[0];
                    if (parts.length != 2) {
                        return null;
                    }
                    if ("raw".equals(type)) {
                        return parts[1];
                    }
                    if ("msf".equals(type)) {
                        return getDataColumn(context, Uri.parse("content://media/external/downloads"), "_id=?", new String[]{parts[1]});
                    }
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                // Example: image:42 queries the external images collection for _id 42. A type
                // other than image, video or audio gives null.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if (!"image".equals(type)) {
                    contentUri = "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                }
                if (contentUri == null || parts.length != 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
            }
            return null;
        } else if ("content".equalsIgnoreCase(scheme)) {
            if (isGooglePhotosUri(uri)) {
                // For the photos authority, the last path segment is returned as is, without a
                // query.
                return uri.getLastPathSegment();
            }
            if (isHuaweiFileUri(uri)) {
                String path = uri.getPath();
                // Example: /root/storage/x.jpg gives /storage/x.jpg. A path without that prefix
                // falls through to the _data query.
                if (ObjectUtils.isNotEmpty(path) && path.startsWith("/root")) {
                    return path.replace("/root", "");
                }
            } else if (isTencentFileUri(uri)) {
                String path = uri.getPath();
                if (ObjectUtils.isNotEmpty(path)) {
                    // Drops the first ten characters of the path and appends the rest to the
                    // external storage directory. A shorter non-empty path makes substring throw.
                    return Environment.getExternalStorageDirectory() + path.substring(10);
                }
            }
            // Every other content Uri ends here, including the two provider cases whose path did
            // not match.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        } else {
            return null;
        }
    }

    /**
     * These authority checks use exact comparison, so a null authority gives false.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isHuaweiFileUri(Uri uri) {
        return "com.huawei.hidisk.fileprovider".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isTencentFileUri(Uri uri) {
        return "com.tencent.mtt.fileprovider".equals(uri.getAuthority());
    }
}
