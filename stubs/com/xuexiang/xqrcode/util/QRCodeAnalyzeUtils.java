// Stand-in for com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils (XQRCode, not served by any
// registry): the callback of a QR code decode.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

public final class QRCodeAnalyzeUtils {

    private QRCodeAnalyzeUtils() {
    }

    public interface AnalyzeCallback {

        /**
         * The image held a code; result is its text.
         */
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
