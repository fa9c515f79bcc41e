/*
 * Reaches the developer page by a long press on the about logo, after the server opens the gate.
 * It then checks the build text, the copy to the clipboard, a full scan round trip and the logout.
 * The scan is carried by hand the way the platform would carry it. The debug page's for-result
 * intent builds the capture screen. The album result is fed into the capture screen. The capture
 * screen's result code and intent are then fed back into the debug page. The second test builds
 * the page directly, without signing in, and checks the empty-URL and denied-permission paths.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alletec.mall.AppTestCase;
import com.alletec.tzall.R;
import com.xuexiang.xqrcode.XQRCode;

import app.login.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The developer page, reached through the about page's gate, against the stand-in.
 */
@Config(shadows = RealMediaBitmaps.class)
public class DebugActivityTest extends AppTestCase {

    private AboutUsActivity openAbout() {
        signIn("u3", "13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    /** A PNG file holding the text as a QR code, as a picked picture. */
    private static Uri qrPicture(String text) throws Exception {
        // The code is 300 by 300 with no logo. Every call writes the same file name, so a later
        // call replaces the earlier picture.
        Bitmap code = XQRCode.createQRCodeWithLogo(text, 300, 300, null);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void theDeveloperPageShowsTheBuildCopiesOpensAndScansUrls() throws Exception {
        server.setDebugOpen(true);
        AboutUsActivity about = openAbout();
        about.findViewById(R.id.v_logo).performLongClick();
        DebugActivity debug = next(about, DebugActivity.class);
        picture(debug, "e-debug");
        assertEquals(server.baseUrl(), debug.mTvBaseUrl.getText().toString());
        String build = debug.mTvVersionInfo.getText().toString();
        // Both the version name and the channel must appear. The assert message prints the whole
        // build text if either is missing.
        assertTrue(build, build.contains("versionName = 1.3.3") && build.contains("channel = official"));

        // The right-hand action bar view copies the build text plus the API address line, then
        // toasts the confirmation.
        click(debug.getActionBarView().getTvRight());
        ClipboardManager clipboard = (ClipboardManager) debug.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains(build) && copied.contains("api地址 = " + server.baseUrl()));
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // The scan: the camera screen, where a picture from the album holds the URL.
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted and a camera feature is declared. With both in place the
        // QR button starts the capture screen for result at once, instead of asking for
        // permissions as it does in the second test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        click(debug.findViewById(R.id.iv_h5_qr));
        ShadowActivity.IntentForResult scan = shadowOf(debug).getNextStartedActivityForResult();
        // The debug page started the scan with request code 100, so the result must come back
        // under that code.
        assertEquals(100, scan.requestCode);
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan.intent).setup().get();
        click(capture.findViewById(R.id.from_album));
        Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The picked file decodes to the URL, so the capture screen finishes with a result. Once
        // that result is passed back to the debug page, it fills the H5 field.
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(qrPicture("https://h5.example/page")));
        assertTrue(capture.isFinishing());
        shadowOf(debug).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("https://h5.example/page", debug.mEtH5Url.getText().toString());

        click(debug.findViewById(R.id.tv_open_url));
        Intent web = shadowOf(debug).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/page", web.getStringExtra("url"));

        // Logout clears the saved login. LoginActivity is started from the application, so its
        // intent is read from the application's queue.
        click(debug.findViewById(R.id.login_out));
        assertNull(AppPrefs.getLoginInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyUrlOrADeniedCameraOpensNothing() {
        // The URL field starts empty, so the open button only shows the hint toast and starts
        // nothing.
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        click(debug.findViewById(R.id.tv_open_url));
        assertEquals(debug.getString(R.string.debug_h5_url_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(debug).getNextStartedActivity());

        click(debug.findViewById(R.id.iv_h5_qr));
        ShadowActivity.PermissionsRequest request = shadowOf(debug).getLastRequestedPermission();
        // Nothing is granted here, so the QR click asks for two permissions. Denying both leads to
        // the failure toast instead of the camera screen.
        debug.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> "授权失败，打开相机失败".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric records the permission request itself as a started screen with this action.
        // Once it has been taken, the queue is empty, which shows that no capture screen was
        // opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(debug).getNextStartedActivity().getAction());
        assertNull(shadowOf(debug).getNextStartedActivity());
    }
}
