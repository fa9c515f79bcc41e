package app.download;

import android.os.Environment;

import app.util.AppConfigManager;

import e.h.a.a_2;
import e.h.a.g_2;
import e.h.a.o0.c_2;
import e.h.a.q;

import j.d0;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DownloadHelper {
    /**
     * Resolved once when the class loads, which needs AppConfigManager to be set up already.
     */
    public static File downloadDir = AppConfigManager.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    public static DownloadHelper instance;

    /**
     * Runs the downloader setup on every call; it returns at once once a downloader exists.
     */
    public static DownloadHelper getInstance() {
        initDownloader();
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    /**
     * Timeouts here are far longer than those in RetrofitClient; the app's configOkHttp runs last,
     * so it can override them.
     */
    public static void initDownloader() {
        if (c_2.a() == null) {
            q.i(AppConfigManager.getApp());
            final d0.b_2 builder = new d0.b_2();
            builder.f(300, TimeUnit.SECONDS);
            builder.g(300, TimeUnit.SECONDS);
            builder.c(30, TimeUnit.SECONDS);
            // Throws if the application returns null from getGlobalHttpConfig.
            AppConfigManager.getApp().getGlobalHttpConfig().configOkHttp(builder);
            final e.h.a.m0.c_2.a_2 downloaderBuilder = q.j(AppConfigManager.getApp());
            downloaderBuilder.b(new OkHttpConnection.Factory(builder));
            downloaderBuilder.a();
        }
    }

    public int startDownload(final String url, String abPath, g_2 listener) {
        a_2 task = q.d().c(url);
        task.n(abPath);
        task.I(3);
        task.h(400);
        task.L(300);
        task.T(listener);
        return task.start();
    }

    public int getDownloadStatus(int downloadId) {
        return q.d().h(downloadId);
    }
}
