// Stand-in for com.xuexiang.xqrcode.XQRCode (XQRCode, not served by any registry). There is no
// camera here: decoding a code from an image and drawing one are handed on to ZXing core.
package com.xuexiang.xqrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils.AnalyzeCallback;

import java.util.EnumMap;
import java.util.Map;

public final class XQRCode {

    /** Images read from a file are scaled down to at most this many pixels a side. */
    private static final int MAX_DECODE_SIZE = 1024;

    private XQRCode() {
    }

    /**
     * The scanner fragment showing layoutId. Without a camera no frame is ever scanned, so the
     * continuous-scan settings have nothing to act on.
     */
    public static CaptureFragment getCaptureFragment(int layoutId, boolean isContinuousScan, long scanInterval) {
        return CaptureFragment.newInstance(layoutId);
    }

    /**
     * There is no camera and so no flash light: always off.
     */
    public static boolean isFlashLightOpen() {
        return false;
    }

    /**
     * Decodes the code in the bitmap and tells the callback, on the calling thread.
     */
    public static void analyzeQRCode(Bitmap bitmap, AnalyzeCallback callback) {
        String result = bitmap == null ? null : decode(bitmap);
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onAnalyzeSuccess(bitmap, result);
        } else {
            callback.onAnalyzeFailed();
        }
    }

    /**
     * As {@link #analyzeQRCode(Bitmap, AnalyzeCallback)} for the image file at path; a missing or
     * unreadable file fails.
     */
    public static void analyzeQRCode(String path, AnalyzeCallback callback) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        analyzeQRCode(bitmap, callback);
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            // Evenly lit images can still be read with the global threshold.
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (NotFoundException again) {
                return null;
            }
        }
    }

    /**
     * Draws content as a black-on-white QR code of width x height pixels, with the logo (when not
     * null) a fifth of the size in the middle. Empty content or a non-positive size gives null.
     */
    public static Bitmap createQRCodeWithLogo(String content, int width, int height, Bitmap logo) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The highest correction level keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            float scale = Math.min(width / 5f / logo.getWidth(), height / 5f / logo.getHeight());
            int logoWidth = (int) (logo.getWidth() * scale);
            int logoHeight = (int) (logo.getHeight() * scale);
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
