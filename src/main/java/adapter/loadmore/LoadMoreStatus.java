/*
 * Four states of load-more paging: complete, loading, failed and ended.
 */
package adapter.loadmore;

public enum LoadMoreStatus {
    Complete,
    Loading,
    Fail,
    End;

    LoadMoreStatus() {
    }
}
