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
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        String[] strArr2 = {"_data"};
        String str2 = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                str2 = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return str2;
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
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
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
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if (split.length != 2) {
                    return null;
                }
                String str = split[0];
                if ("primary".equalsIgnoreCase(str)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                try {
                    // Look up the mounted, non-emulated-primary volume whose uuid matches the document's volume id
                    Class<?> cls = Class.forName("android.os.storage.StorageVolume");
                    Method method = storageManager.getClass().getMethod("getVolumeList");
                    Method method2 = cls.getMethod("getUuid");
                    Method method3 = cls.getMethod("getState");
                    Method method4 = cls.getMethod("getPath");
                    Method method5 = cls.getMethod("isPrimary");
                    Method method6 = cls.getMethod("isEmulated");
                    Object invoke = method.invoke(storageManager, new Object[0]);
                    int length = Array.getLength(invoke);
                    for (int i = 0; i < length; i++) {
                        Object obj = Array.get(invoke, i);
                        boolean isMounted = "mounted".equals(method3.invoke(obj, new Object[0]))
                                || "mounted_ro".equals(method3.invoke(obj, new Object[0]));
                        if (isMounted && (!((Boolean) method5.invoke(obj, new Object[0]))
                                || !((Boolean) method6.invoke(obj, new Object[0])))) {
                            String str2 = (String) method2.invoke(obj, new Object[0]);
                            if (str2 != null && str2.equals(str)) {
                                return method4.invoke(obj, new Object[0]) + "/" + split[1];
                            }
                        }
                    }
                    return null;
                } catch (Exception e) {
                    Log.i(PathUtils.class.getSimpleName(), uri.toString() + " parse failed. " + e.toString());
                    return null;
                }
            }
            boolean isDownloadsDocument = isDownloadsDocument(uri);
            if (isDownloadsDocument) {
                String documentId = DocumentsContract.getDocumentId(uri);
                long j = -1;
                try {
                    j = Long.parseLong(documentId);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (j != -1) {
                    String[] strArr = {"content://downloads/public_downloads", "content://downloads/all_downloads", "content://downloads/my_downloads"};
                    for (int i2 = 0; i2 < 3; i2++) {
                        String dataColumn = getDataColumn(context, ContentUris.withAppendedId(Uri.parse(strArr[i2]), j), null, null);
                        if (dataColumn != null) {
                            return dataColumn;
                        }
                    }
                } else {
                    String[] split2 = documentId.split(":");
                    String str4 = split2[0];
                    if (split2.length != 2) {
                        return null;
                    }
                    if ("raw".equals(str4)) {
                        return split2[1];
                    }
                    if ("msf".equals(str4)) {
                        return getDataColumn(context, Uri.parse("content://media/external/downloads"), "_id=?", new String[]{split2[1]});
                    }
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                String[] split3 = DocumentsContract.getDocumentId(uri).split(":");
                String str5 = split3[0];
                Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if (!"image".equals(str5)) {
                    uri2 = "video".equals(str5) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(str5) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                }
                if (uri2 == null || split3.length != 2) {
                    return null;
                }
                return getDataColumn(context, uri2, "_id=?", new String[]{split3[1]});
            }
            return null;
        } else if ("content".equalsIgnoreCase(scheme)) {
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            if (isHuaweiFileUri(uri)) {
                String path = uri.getPath();
                if (ObjectUtils.isNotEmpty((CharSequence) path) && path.startsWith("/root")) {
                    return path.replace("/root", "");
                }
            } else if (isTencentFileUri(uri)) {
                String path2 = uri.getPath();
                if (ObjectUtils.isNotEmpty((CharSequence) path2)) {
                    return Environment.getExternalStorageDirectory() + path2.substring(10);
                }
            }
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        } else {
            return null;
        }
    }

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
