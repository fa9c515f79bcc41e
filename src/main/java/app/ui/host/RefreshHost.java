package app.ui.host;

import com.duxl.baselib.widget.XSmartRefreshLayout;

/**
 * Holds the refresh layout of a page.
 */
public interface RefreshHost {

    XSmartRefreshLayout getRefreshLayout();

    /**
     * The last page is loaded: load-more stops.
     */
    default void setNoMoreData() {
        // getRefreshLayout must return a non-null layout before either default is called.
        getRefreshLayout().setNoMoreData(true);
    }

    /**
     * More pages can be loaded.
     */
    default void setHasMoreData() {
        // This reopens load-more, as after a refresh reloads the first page.
        getRefreshLayout().setNoMoreData(false);
    }
}
