package app.base.lib.widget;

import app.base.widget.OnLoadListener;

/**
 * Load listener whose pull-to-refresh and load-more do nothing until a subclass overrides them.
 */
public abstract class LoadListener implements OnLoadListener {

    /**
     * Both methods are empty, so a subclass overrides only what its page uses.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
