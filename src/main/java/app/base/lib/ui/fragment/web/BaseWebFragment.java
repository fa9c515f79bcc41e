package app.base.lib.ui.fragment.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alletec.tzall.R;

import app.base.lib.ui.fragment.LazyFragment;

/**
 * H5 page: a WebView under the action bar, showing the argument "url", or else the HTML of the
 * argument "content"; the argument "title" is the action bar's title. Subclasses adjust the
 * settings, the user agent, the JS interface and the two clients through the create/configure
 * hooks, which run in that order when the content view is created.
 */
public abstract class BaseWebFragment extends LazyFragment {

    public WebView webView;
    public ProgressBar progressBar;

    public String title;
    public String url;
    public String content;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onFragmentCreated(Bundle args) {
        super.onFragmentCreated(args);
        // Null arguments leave all three null, so nothing is loaded.
        if (args != null) {
            title = args.getString("title");
            url = args.getString("url");
            content = args.getString("content");
        }
    }

    /**
     * The back arrow asks the page first (see onClickBack) instead of closing the activity.
     */
    @Override
    public void setActionBarListeners() {
        actionBarView.getIvBack().setOnClickListener(this::onClickBack);
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Web pages always show both bars; LazyFragment keeps them hidden by default.
        showStatusBar();
        showActionBar();
        actionBarView.setTitle(title);

        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);
        // Order matters: the user agent is built from the configured settings, and the clients are
        // created after progressBar is found, so they receive it.
        WebSettings settings = configureWebSettings(webView);
        settings.setUserAgentString(buildUserAgent(settings));
        addJsInterface(webView);
        webView.setWebChromeClient(createWebChromeClient());
        webView.setWebViewClient(createWebViewClient());

        // url wins when both are given. With neither, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(content)) {
            // A null base URL loads the page as about:blank, so relative links in the HTML do not
            // resolve.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean first) {
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The field is nulled so that a JavaScript callback arriving later in onClickBack
            // finds no WebView.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * JavaScript and DOM storage on; returns the settings for subclasses to change further.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WebSettings configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return settings;
    }

    /**
     * Adds the page's JS interface objects; none by default.
     */
    public void addJsInterface(WebView webView) {
    }

    /**
     * The user agent the WebView sends; by default the settings' own.
     */
    public String buildUserAgent(WebSettings settings) {
        return settings.getUserAgentString();
    }

    public WebChromeClient createWebChromeClient() {
        // This uses the progressBar field, so it must be called after onContentViewCreated has set
        // it.
        return new BaseWebChromeClient(this, progressBar);
    }

    public WebViewClient createWebViewClient() {
        return new BaseWebViewClient(this, progressBar);
    }

    /**
     * Back: the page's onAppWebBackClick() may handle it by returning true; otherwise the WebView
     * goes back in its history, or the activity closes when there is none (or no page yet).
     */
    public void onClickBack(View view) {
        if (webView == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // The callback runs on the main thread with the result as JSON. Only a JavaScript true
        // yields the string "true"; a page without the function yields "null" and falls through.
        webView.evaluateJavascript("javascript:onAppWebBackClick()", value -> {
            if ("true".equals(value)) {
                return;
            }
            // Checked again, since the view may be destroyed before the callback arrives.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }
}
