package app.base.widget;

/**
 * Pull-to-refresh, load-more and status view clicks of a refresh layout.
 */
public interface OnLoadListener {

    /**
     * Every callback defaults to doing nothing, so implementers override only those they use.
     */
    default void onLoadingClick() {
    }

    default void onEmptyClick() {
    }

    default void onErrorClick(int errorCode) {
    }

    default void onRefresh() {
    }

    default void onLoadMore() {
    }
}
