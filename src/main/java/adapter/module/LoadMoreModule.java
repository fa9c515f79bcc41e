/*
 * Exposes final load-more operations: binding a BaseViewHolder, setting a preload count, querying
 * the enable flag, signalling completion or end, and reading the current LoadMoreStatus and
 * LoadMoreView, none of which subclasses can override.
 */
package adapter.module;

import adapter.loadmore.LoadMoreStatus;
import adapter.loadmore.LoadMoreView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LoadMoreModule {
    public final void convertLoadMore(BaseViewHolder holder) {
        throw null;
    }

    public final void setPreLoadNumber(int preLoadNumber) {
        throw null;
    }

    public final boolean isLoadMoreEnable() {
        throw null;
    }

    public final void loadMoreComplete() {
        throw null;
    }

    public final void loadMoreEnd() {
        throw null;
    }

    public final LoadMoreStatus getLoadMoreStatus() {
        throw null;
    }

    public final LoadMoreView getLoadMoreView() {
        throw null;
    }
}
