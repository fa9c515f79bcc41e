/*
 * Runs the scan screen's failure paths, with pictures decoded for real through the
 * RealMediaBitmaps shadow. The first test starts with no camera permission, so the tip is shown.
 * It then picks a blank picture from the album, which yields no code, and finally presses the
 * tip's button on a fresh screen. The second test checks that PathUtils gives null for a
 * media-document URI whose document id has no id part.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.login.PathUtils;

import com.alletec.mall.AppTestCase;
import com.alletec.tzall.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The scanner's failures: a picture without a code, and a camera that can't be opened.
 */
@Config(shadows = RealMediaBitmaps.class)
public class CustomCaptureActivityTest extends AppTestCase {

    @Test
    public void aPictureWithoutACodeOrNoCameraEndsTheScanWithoutResult() throws Exception {
        // No camera permission: the tip, whose button closes the scanner.
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        // No camera permission is granted, so setup shows the tip straight away. The screen stays
        // open until the tip's button is pressed.
        AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        picture(capture, "e-capture-no-camera");
        assertFalse(capture.isFinishing());

        click(capture.findViewById(R.id.from_album));
        Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
        // A 200 by 200 bitmap filled with opaque white and saved as a PNG in the cache dir
        // contains no code, so decoding it fails.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the album result back the way the picker would. The screen then toasts the parse
        // failure and finishes with RESULT_CANCELED, so its caller gets no result.
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(capture.getString(R.string.parse_qr_code_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());

        CustomCaptureActivity again = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        // On the second screen the tip's positive button finishes the scanner.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPickedMediaDocumentWithoutIdHasNoPath() {
        ResolveInfo media = new ResolveInfo();
        media.providerInfo = new ProviderInfo();
        // Registers a documents provider for this authority, so the platform's document check
        // treats the URI below as a document URI. Its document id is just "image", with no id
        // part.
        media.providerInfo.authority = "com.android.providers.media.documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), media);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image");
        assertNull(PathUtils.getPath(RuntimeEnvironment.getApplication(), picked));
    }
}
