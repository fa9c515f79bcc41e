// Stand-in for XSmartRefreshLayout of duxl's Androidbaselib (JitPack only): the served
// SmartRefreshLayout with the classic header and footer, reporting refresh and load-more to an
// OnLoadListener. Written from the project's callers.
package com.duxl.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.base.widget.OnLoadListener;

/**
 * Pull-to-refresh calls {@link OnLoadListener#onRefresh()} and load-more calls
 * {@link OnLoadListener#onLoadMore()}; the listener ends them through finishRefresh/finishLoadMore.
 * Without a listener they end at once.
 */
public class XSmartRefreshLayout extends SmartRefreshLayout {
    private OnLoadListener onLoadListener;

    public XSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public XSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onLoadListener != null) {
                    onLoadListener.onRefresh();
                } else {
                    finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadMore();
                } else {
                    finishLoadMore(0);
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    /**
     * The classic header and footer are added unless the layout declares its own.
     */
    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        super.onAttachedToWindow();
    }
}
