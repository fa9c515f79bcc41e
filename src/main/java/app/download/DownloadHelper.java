/*
 * Sets up FileDownloader with an OkHttp-based connection built from the app's HTTP configuration,
 * keeps a lazily created singleton, and starts or pauses download tasks by id. getInstance runs
 * the setup check on every call before returning the instance.
 */
package app.download;

import android.os.Environment;

import app.util.AppConfigManager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DownloadHelper {
    public static File downloadDir = AppConfigManager.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    public static DownloadHelper instance;

    public static DownloadHelper getInstance() {
        initDownloader();
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public static void initDownloader() {
        // Setup runs only while the library reports no held app context.
        if (FileDownloadHelper.getAppContext() == null) {
            FileDownloader.setup(AppConfigManager.getApp());
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(300, TimeUnit.SECONDS);
            builder.writeTimeout(300, TimeUnit.SECONDS);
            builder.connectTimeout(30, TimeUnit.SECONDS);
            // Applied after the defaults (300 s read and write, 30 s connect), so the app's config
            // can override them; a null config from getGlobalHttpConfig fails here.
            AppConfigManager.getApp().getGlobalHttpConfig().configOkHttp(builder);
            final DownloadMgrInitialParams.InitCustomMaker downloaderBuilder = FileDownloader.setupOnApplicationOnCreate(AppConfigManager.getApp());
            // Passes the builder, not a client; the factory builds the client on its first
            // connection.
            downloaderBuilder.connectionCreator(new OkHttpConnection.Factory(builder));
            downloaderBuilder.commit();
        }
    }

    /**
     * Returns the id from start(), the same id cancelDownload takes.
     */
    public int startDownload(final String url, String path, FileDownloadLargeFileListener listener) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(path);
        task.setAutoRetryTimes(3);
        task.setMinIntervalUpdateSpeed(400);
        task.setCallbackProgressTimes(300);
        task.setListener(listener);
        return task.start();
    }

    public int cancelDownload(int downloadId) {
        return FileDownloader.getImpl().pause(downloadId);
    }
}
