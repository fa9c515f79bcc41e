/*
 * Converts images to and from bitmaps and saves bitmaps as PNG files. Bitmaps come from base64
 * data URLs, QR content or a drawn view. saveBitmapToGallery chooses how to save. On API 29 and
 * up, saveBitmapToCache writes the file on an I/O thread and hands it back on the main thread, and
 * the file is then copied into a new MediaStore image row. On older versions, saveBitmapToDcim
 * writes straight into the public DCIM folder.
 */
package app.login;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.alletec.tzall.R;

import app.util.AppConfigManager;
import app.util.ToastUtils;
import app.base.callback.ResultCallback;

import com.xuexiang.xqrcode.XQRCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.base.rx.RxObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

public class BitmapUtils {
    /**
     * Expects a data URL such as data:image/png;base64, followed by the data; only the part after
     * the first comma (up to any next comma) is decoded. Null input, no comma or bad base64 throws
     * and is caught. Bytes that are not an image make decodeByteArray return null. Either way the
     * result is null.
     */
    public static Bitmap decodeBase64Image(String imgBase64) {
        try {
            byte[] decode = Base64.decode(imgBase64.split(",")[1], 0);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Draws content as a QR code of width x height pixels with the logo (may be null) in it
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        return XQRCode.createQRCodeWithLogo(content, width, height, logo);
    }

    /**
     * The type comes only from the file name's extension through the JDK file name map, so a name
     * ending in .png gives image/png and an unknown extension gives null.
     */
    public static String getMimeType(File file) {
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    // Writes the bitmap into the given directory off the main thread and reports the file (or null) back
    public static void saveBitmapToCache(Bitmap bitmap, File filePath, final ResultCallback<File> callback) {
        // Creates the directory on demand and names the file by the current time in milliseconds
        // plus .png. PNG is lossless, so the quality of 100 has no effect.
        Observable.<File>create(emitter -> {
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            String format = System.currentTimeMillis() + ".png";
            File file = new File(filePath, format);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            emitter.onNext(file);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<File>() {
            @Override
            public void onError(Throwable th) {
                callback.onResult(null);
            }

            @Override
            public void onNext(File file) {
                callback.onResult(file);
            }
        });
    }

    /**
     * Returns whether the write succeeded and shows a toast in each outcome. Any storage state
     * other than mounted fails early, including a read-only mount.
     */
    public static boolean saveBitmapToDcim(Context context, Bitmap bitmap) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(R.string.sdcard_unavailable);
            return false;
        }
        File absoluteFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        if (!absoluteFile.exists()) {
            absoluteFile.mkdirs();
        }
        String format = System.currentTimeMillis() + ".png";
        File file = new File(absoluteFile, format);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The scanner broadcast asks the system to index the new file so gallery apps list it.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            ToastUtils.showToast(R.string.save_pic_success);
            return true;
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(R.string.save_pic_fail);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            ToastUtils.showToast(R.string.save_pic_fail);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports the outcome only by toast; there is no return value or callback to the caller.
     */
    public static void saveBitmapToGallery(final Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 29) {
            saveBitmapToCache(bitmap, AppConfigManager.getApp().getCacheDir(), new ResultCallback<File>() {
                @Override
                public void onResult(File file) {
                    // A null file means the cache write failed inside saveBitmapToCache.
                    if (file == null) {
                        ToastUtils.showToast(R.string.save_pic_fail);
                        return;
                    }
                    String mimeType = getMimeType(file);
                    String name = file.getName();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                    contentValues.put("mime_type", mimeType);
                    contentValues.put("relative_path", Environment.DIRECTORY_DCIM);
                    ContentResolver contentResolver = AppConfigManager.getApp().getContentResolver();
                    // insert returns null when the row cannot be created; nothing is copied in
                    // that case.
                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (insert == null) {
                        ToastUtils.showToast(R.string.save_pic_fail);
                        return;
                    }
                    try (OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                         FileInputStream fileInputStream = new FileInputStream(file)) {
                        // Copies the cache file into the new entry in 512-byte chunks until read
                        // returns -1 at end of file.
                        byte[] bArr = new byte[512];
                        while (true) {
                            int read = fileInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            openOutputStream.write(bArr, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deleting the row after a failed copy keeps a half-written image out of
                        // the gallery.
                        contentResolver.delete(insert, null, null);
                        ToastUtils.showToast(R.string.save_pic_fail);
                        return;
                    }
                    ToastUtils.showToast(R.string.save_pic_success);
                }
            });
        } else {
            saveBitmapToDcim(AppConfigManager.getApp(), bitmap);
        }
    }

    /**
     * Draws the view at its measured size, so it must already be measured; a measured width or
     * height of zero makes Bitmap.createBitmap throw. With no background, the canvas is filled
     * white first, so untouched areas come out white rather than transparent.
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return createBitmap;
    }
}
