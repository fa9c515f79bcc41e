package app.base.lib.ui.fragment.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Loads every link in the WebView itself; hides the progress bar when a page has loaded.
 */
public class BaseWebViewClient extends WebViewClient {

    public Fragment fragment;
    public ProgressBar progressBar;

    public BaseWebViewClient(Fragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false keeps every link inside this WebView rather than passing it to another app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressBar != null) {
            // BaseWebChromeClient also hides the bar at 100; whichever comes first hides it.
            progressBar.setVisibility(View.GONE);
        }
    }
}
