package app.base.lib.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ui.base.BaseActivity;

/**
 * Object a web page reaches through WebView.addJavascriptInterface. Its @JavascriptInterface
 * methods are called on the WebView's bridge thread, so work on views goes through
 * {@link #runOnMain(Runnable)}.
 */
public abstract class BaseJsBridge {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread no matter which thread
     * created the bridge.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract Fragment getFragment();

    public abstract BaseActivity getBaseActivity();

    public abstract void loadImage(ImageView imageView, String url);

    /**
     * Posts the task to the main thread; it runs later even when called there.
     */
    public void runOnMain(Runnable task) {
        // Use this for any view work started by JavaScript calls.
        mainHandler.post(task);
    }
}
