/*
 * Tests the update dialog: how it shows version info, how it downloads a new build with
 * FileDownloader from the test server, and how that download ends. Before each test, the download
 * folder is set and the app's bindService for FileDownloader's service is pointed at one binder,
 * which stays in a static field across tests. Each test signs in, opens AboutUsActivity and shows
 * the dialog, either from the server's latest version or from a hand-built VersionInfo. It then
 * clicks update and polls for the toast or download status that marks the result.
 */
package com.alletec.mall.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.alletec.mall.AppTestCase;
import com.alletec.mall.ui.activity.AboutUsActivity;
import com.alletec.tzall.R;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;

import app.download.DownloadHelper;
import app.mall.bean.VersionInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The update prompt and its download over FileDownloader from the stand-in.
 */
public class VersionDialogTest extends AppTestCase {

    /** The download service, which lives as long as the downloader's own static state. */
    private static IBinder downloadService;

    /**
     * Robolectric binds no declared service by itself: the download service is created once and
     * handed to the app's bindService, as the system does. The download folder, kept in a static
     * field, is set to this test's application.
     */
    @Before
    public void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadHelper.downloadDir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The service is built only on the first test run, and every later test registers the same
        // binder again.
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        }
        // This must run before any activity starts a download, so that the downloader's
        // bindService to this component gets the binder.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), downloadService);
    }

    /**
     * The controller is returned, not just the activity, so that a test can drive the screen's
     * lifecycle later, as the forced-update test does with pause, stop and destroy.
     */
    private ActivityController<AboutUsActivity> openAbout() {
        signIn("u3", "13800000003");
        return Robolectric.buildActivity(AboutUsActivity.class).setup();
    }

    /**
     * Skips the server's version check: the dialog is shown directly for version 1.4.0 (number 8)
     * with the given URL, and force maps to forceUpdate 1, otherwise 0.
     */
    private VersionDialog show(AboutUsActivity about, String downloadUrl, boolean force) {
        VersionInfo info = new VersionInfo();
        info.versionName = "1.4.0";
        info.versionNum = 8;
        info.description = "修复问题";
        info.forceUpdate = force ? 1 : 0;
        info.downloadUrl = downloadUrl;
        VersionDialog.newInstance(info).show(about.getSupportFragmentManager());
        return dialog(about, VersionDialog.class);
    }

    @Test
    public void updateDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        AboutUsActivity about = openAbout().get();
        // The description carries HTML markup, and the message check below expects the dialog to
        // show only its text.
        server.setLatestVersion("1.4.0", 8, "<b>新增</b>积分兑换", false);
        click(about.findViewById(R.id.tv_update));
        VersionDialog update = dialog(about, VersionDialog.class);
        // The expected text pairs the app's current version, 1.3.3, with the new one.
        assertEquals("（1.3.3 -> 1.4.0）", update.mTvVersion.getText().toString());
        assertEquals("新增积分兑换", update.mTvMsg.getText().toString());
        assertEquals(View.VISIBLE, update.mTvCancel.getVisibility());

        click(update.getView().findViewById(R.id.v_update));
        // While downloading, the option buttons are hidden and the progress bar is shown; they
        // swap back when the download ends.
        assertEquals(View.GONE, update.mLlOpt.getVisibility());
        assertEquals(View.VISIBLE, update.mProgressBar.getVisibility());
        picture(about, "e-version-download");
        // Polls until the latest toast is the completion text, because the download finishes off
        // the main thread.
        waitUntil(() -> about.getString(R.string.download_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, update.mLlOpt.getVisibility());

        Intent install = shadowOf(about.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        String name = install.getData().getLastPathSegment();
        // Only the prefix and suffix are checked, so the name may carry extra text between them.
        assertTrue(name, name.startsWith("mall-1.4.0") && name.endsWith(".apk"));
        File apk = new File(DownloadHelper.downloadDir, "apks/" + name);
        // The saved APK must hold exactly the body the test server returns for this version.
        assertEquals("package download/mall-1.4.0.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aForcedUpdateCannotBeSkippedAndAFailedOrClosedDownloadEnds() throws Exception {
        ActivityController<AboutUsActivity> controller = openAbout();
        AboutUsActivity about = controller.get();
        // The server has no file at this path, so the request fails.
        VersionDialog forced = show(about, server.baseUrl() + "none.apk", true);
        assertEquals(View.GONE, forced.mTvCancel.getVisibility());

        // A file the stand-in doesn't have: the failure toast, and the buttons come back.
        click(forced.getView().findViewById(R.id.v_update));
        waitUntil(() -> about.getString(R.string.download_file_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, forced.mLlOpt.getVisibility());
        assertEquals(View.GONE, forced.mProgressBar.getVisibility());
        forced.dismissDialog();
        // Running the main looper finishes the dismissal before the next dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();

        // A download still running when the screen closes is stopped.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Without this 10 second limit, accept would block forever if no request came.
            slow.setSoTimeout(10000);
            VersionDialog update = show(about, "http://127.0.0.1:" + slow.getLocalPort() + "/slow.apk", false);
            click(update.getView().findViewById(R.id.v_update));
            try (Socket request = slow.accept()) {
                // accept returning means the request is in flight, so the id is read before the
                // activity is torn down.
                int id = update.downloadId;
                controller.pause().stop().destroy();
                // Closing the screen should pause this download, which is polled for because the
                // status changes asynchronously.
                waitUntil(() -> FileDownloader.getImpl().getStatusIgnoreCompleted(id) == FileDownloadStatus.paused);
            }
        }
        // Neither the failed download nor the stopped one may have started the installer.
        assertNull(shadowOf(about.getApplication()).getNextStartedActivity());
    }
}
