package app.ui.host;

/**
 * Holds the status view of a page.
 */
public interface ContentHost {

    /**
     * This is null for a page whose createStatusView returned null.
     */
    StatusView getStatusView();
}
