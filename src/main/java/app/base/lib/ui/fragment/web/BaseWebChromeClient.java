package app.base.lib.ui.fragment.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Shows the load progress on the page's progress bar, and the page's own title in the action bar
 * when the fragment was given no title.
 */
public class BaseWebChromeClient extends WebChromeClient {

    public Fragment fragment;
    public ProgressBar progressBar;

    public BaseWebChromeClient(Fragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    /**
     * Whether the progress bar shows while a page loads.
     */
    public boolean isProgressVisible() {
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Null when the layout has no progress bar view.
        if (progressBar == null) {
            return;
        }
        // 100 means the page has loaded, so the bar hides. BaseWebViewClient also hides it when
        // the page finishes.
        if (isProgressVisible() && newProgress < 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (fragment instanceof BaseWebFragment) {
            BaseWebFragment webFragment = (BaseWebFragment) fragment;
            // A title from the arguments wins over the page's own. An empty one lets each loaded
            // page set it.
            if (TextUtils.isEmpty(webFragment.title) && webFragment.getActionBarView() != null) {
                webFragment.getActionBarView().setTitle(title);
            }
        }
    }
}
