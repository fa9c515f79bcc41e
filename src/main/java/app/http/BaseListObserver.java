package app.http;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.ui.host.ContentHost;
import app.ui.host.RefreshHost;
import app.util.ObjectUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Cooperate {@link RefreshHost} to handle paging loading
 */
public abstract class BaseListObserver<R extends BaseResult, T> extends BaseObserver<R> {
    // Adapter that receives the loaded items
    public BaseQuickAdapter adapter;
    public RefreshHost loadMoreLayout;
    public ContentHost pageView;

    /**
     * @param adapter         cannot be null
     * @param loadMoreLayout  can be null
     * @param pageView        can be null
     */
    public BaseListObserver(BaseQuickAdapter adapter, RefreshHost loadMoreLayout, ContentHost pageView) {
        this.adapter = adapter;
        // The field is assigned before the check, but the constructor throws, so the object is
        // never used with a null adapter.
        if (adapter == null) {
            throw new IllegalArgumentException("The adapter parameter cannot be null");
        }
        this.loadMoreLayout = loadMoreLayout;
        this.pageView = pageView;
    }

    /**
     * is the request for refresh
     *
     * @return true if this request is to get the first page of data,otherwise return false.
     */
    public abstract boolean isRefresh();

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Shows the loading view only on a first-page request with nothing yet on screen.
        if (this.isRefresh() && pageView != null && ObjectUtils.isEmptyList(adapter.getData())) {
            pageView.getStatusView().showLoading();
        }
    }

    @Override
    public void onFailure(int code, String msg, R r) {
        super.onFailure(code, msg, r);
        finishLoading();
        // After a failure the empty view shows only if nothing was loaded before.
        if (pageView != null && ObjectUtils.isEmptyList(adapter.getData())) {
            pageView.getStatusView().showEmpty();
        }
    }

    @Override
    public void onNext(R r) {
        // The refresh or load-more spinner stops first, whatever the outcome.
        finishLoading();
        if (r.isSuccess()) {
            onSuccess(r);
            final List<T> list = extractList(r);
            if (list != null) {
                // A refresh replaces the data; other pages are appended. A null list leaves the
                // data unchanged.
                if (this.isRefresh()) {
                    adapter.setNewInstance(list);
                } else {
                    adapter.addData(list);
                }
            }
            if (ObjectUtils.isEmptyList(adapter.getData())) {
                if (pageView != null) {
                    pageView.getStatusView().showEmpty();
                }
            } else {
                if (pageView != null) {
                    pageView.getStatusView().showContent();
                }
                // Paging state is updated only when items exist; with an empty list the empty view
                // shows instead.
                if (this.isLastPage(r)) {
                    if (loadMoreLayout != null) {
                        loadMoreLayout.setNoMoreData();
                    }
                } else {
                    if (loadMoreLayout != null) {
                        loadMoreLayout.setHasMoreData();
                    }
                }
            }
        } else {
            onFailure(r.getCode(), r.getMsg(), r);
        }
    }

    /**
     * @return whether the response holds the last page
     */
    public abstract boolean isLastPage(R r);

    /**
     * Override it if you have some specify data process
     */
    @Override
    public void onSuccess(R response) {
    }

    /**
     * @return the items carried by the response
     */
    public abstract List<T> extractList(R response);

    /**
     * Ends whichever of refresh or load-more is running; any other state is left alone.
     */
    public void finishLoading() {
        if (loadMoreLayout != null) {
            if (loadMoreLayout.getRefreshLayout().getState() == RefreshState.Refreshing) {
                loadMoreLayout.getRefreshLayout().finishRefresh();
            } else if (loadMoreLayout.getRefreshLayout().getState() == RefreshState.Loading) {
                loadMoreLayout.getRefreshLayout().finishLoadMore(0);
            }
        }
    }
}
