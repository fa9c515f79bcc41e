// Stand-in for SmartRecyclerView of duxl's Androidbaselib (JitPack only): a RecyclerView inside an
// XSmartRefreshLayout with a slot for the page's status view. Written from the project's callers.
package com.duxl.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.host.ContentHost;
import app.ui.host.RefreshHost;
import app.ui.host.StatusView;

/**
 * The refresh layout's content is a frame holding the RecyclerView (vertical LinearLayoutManager)
 * and, above it, the status view, which shows or hides itself.
 */
public class SmartRecyclerView extends FrameLayout implements RefreshHost, ContentHost {
    private final XSmartRefreshLayout refreshLayout;
    private final FrameLayout contentFrame;
    private final RecyclerView recyclerView;
    private StatusView statusView;

    public SmartRecyclerView(Context context) {
        this(context, null);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentFrame = new FrameLayout(context);
        contentFrame.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        refreshLayout = new XSmartRefreshLayout(context);
        refreshLayout.setRefreshContent(contentFrame);
        addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public RecyclerView getContentView() {
        return recyclerView;
    }

    @Override
    public XSmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Replaces the status view; its view is laid over the list.
     */
    public void setStatusView(StatusView statusView) {
        if (this.statusView != null) {
            contentFrame.removeView(this.statusView.getView());
        }
        this.statusView = statusView;
        if (statusView != null) {
            View view = statusView.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentFrame.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public StatusView getStatusView() {
        return statusView;
    }


    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }
}
