/*
 * Routes clicks on the status view's retry view by the current status to the refresh layout's load
 * listener. Loading calls onLoadingClick, Empty calls onEmptyClick, and Error calls onErrorClick
 * with the stored error code unless canRetry allows it. Each branch first checks that a listener
 * is set, and any other status makes the click do nothing.
 */
package app.ui.common;

import android.view.View;

import app.ui.host.HostActivity;
import app.ui.host.RefreshHost;
import app.ui.host.StatusView;
import app.ui.status.DefaultStatusView;

public class HeaderLayout extends DefaultStatusView {

    public HeaderLayout(HostActivity activity, RefreshHost refreshHost) {
        super(refreshHost);
    }

    @Override
    public void setClickListenerIfNotNull(View view) {
        // A null view gets no listener, and the call returns without effect.
        if (view == null) {
            return;
        }
        view.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        if (getStatus() == StatusView.Status.Loading) {
            if (getRefreshContainer().getRefreshLayout().getOnLoadListener() != null) {
                getRefreshContainer().getRefreshLayout().getOnLoadListener().onLoadingClick();
            }
        } else if (getStatus() == StatusView.Status.Empty) {
            if (getRefreshContainer().getRefreshLayout().getOnLoadListener() != null) {
                getRefreshContainer().getRefreshLayout().getOnLoadListener().onEmptyClick();
            }
        } else if (getStatus() == StatusView.Status.Error) {
            // canRetry is final and returns false for every code, so an Error click always reaches
            // onErrorClick when a listener is set.
            if (!canRetry(errorCode)) {
                if (getRefreshContainer().getRefreshLayout().getOnLoadListener() != null) {
                    getRefreshContainer().getRefreshLayout().getOnLoadListener().onErrorClick(errorCode);
                }
            }
        }
    }

    /**
     * Final, so subclasses cannot change the answer that onRetryClick depends on.
     */
    public final boolean canRetry(int errorCodeType) {
        return false;
    }
}
