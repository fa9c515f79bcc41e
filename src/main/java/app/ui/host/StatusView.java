package app.ui.host;

import android.view.View;

/**
 * The loading / empty / error / content view of a page.
 */
public interface StatusView {

    /**
     * None means no status is shown, so the page's content is what the user sees.
     */
    enum Status {
        Loading, Empty, Error, None
    }

    Status getStatus();

    View getView();

    RefreshHost getRefreshContainer();

    void showLoading();

    void showEmpty();

    void showContent();

    void showError(int errorCode);
}
