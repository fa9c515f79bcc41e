/*
 * A status panel built over a RefreshHost. The constructor finds a Context for the host, inflates
 * the icon, text and button, and starts hidden. Each show method fills those three views through
 * one private helper, records the Status and makes the panel visible; showContent hides it again.
 * The button retries by looking up the host refresh layout's load listener at click time and
 * calling its onRefresh.
 */
package app.ui.status;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alletec.tzall.R;

import app.base.widget.OnLoadListener;
import app.ui.host.RefreshHost;
import app.ui.host.StatusView;

/**
 * The loading / empty / error view of a page: an icon, a text and a button
 * (layout_simple_status_view), laid over the content; hidden while the content shows.
 */
public class DefaultStatusView extends LinearLayout implements StatusView {
    private final RefreshHost refreshHost;
    private final ImageView ivStatusView;
    private final TextView tvStatusView;
    private final Button btnStatusView;
    /**
     * None means hidden; every path sets this before changing visibility, so getStatus matches
     * what is on screen.
     */
    private Status status = Status.None;
    /**
     * The code of the last {@link #showError(int)}.
     */
    protected int errorCode;

    public DefaultStatusView(RefreshHost refreshHost) {
        super(contextOf(refreshHost));
        this.refreshHost = refreshHost;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_page_background));
        // Swallows touches so the content below is not reached while a status shows.
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_status_view, this, true);
        ivStatusView = findViewById(R.id.iv_status_view);
        tvStatusView = findViewById(R.id.tv_status_view);
        btnStatusView = findViewById(R.id.btn_status_view);
        // The retry click is wired once here; later calls only change the button's text and
        // visibility.
        setClickListenerIfNotNull(btnStatusView);
        setVisibility(GONE);
    }

    /**
     * Tries the host as a Context, then as a View, then as a Fragment. Any other host falls back
     * to its refresh layout, which must already exist when this view is built.
     */
    private static Context contextOf(RefreshHost refreshHost) {
        if (refreshHost instanceof Context) {
            return (Context) refreshHost;
        } else if (refreshHost instanceof View) {
            return ((View) refreshHost).getContext();
        } else if (refreshHost instanceof Fragment) {
            return ((Fragment) refreshHost).requireContext();
        }
        return refreshHost.getRefreshLayout().getContext();
    }

    /**
     * A null view is ignored; otherwise a click retries through the load listener's onRefresh.
     */
    public void setClickListenerIfNotNull(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            // The listener is read on each click rather than at setup, so one set or replaced
            // later is still used; with none set the click does nothing.
            OnLoadListener listener = getRefreshContainer().getRefreshLayout().getOnLoadListener();
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }

    private void show(Status status, int iconRes, int textRes, int buttonRes) {
        this.status = status;
        ivStatusView.setImageResource(iconRes);
        tvStatusView.setText(textRes);
        // A button resource of 0 means no button, as showLoading passes; Empty and Error show a
        // refresh or retry button.
        if (buttonRes == 0) {
            btnStatusView.setVisibility(GONE);
        } else {
            btnStatusView.setText(buttonRes);
            btnStatusView.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void showLoading() {
        show(Status.Loading, android.R.drawable.ic_popup_sync, R.string.status_view_loading, 0);
    }

    @Override
    public void showEmpty() {
        show(Status.Empty, android.R.drawable.ic_menu_info_details, R.string.status_view_empty, R.string.status_view_refresh);
    }

    @Override
    public void showError(int errorCode) {
        // Stored before showing, so a subclass can read the code of the error that is shown.
        this.errorCode = errorCode;
        show(Status.Error, android.R.drawable.ic_dialog_alert, R.string.status_view_error, R.string.status_view_retry);
    }

    @Override
    public void showContent() {
        status = Status.None;
        setVisibility(GONE);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RefreshHost getRefreshContainer() {
        return refreshHost;
    }
}
