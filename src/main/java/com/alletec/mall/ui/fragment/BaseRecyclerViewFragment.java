/*
 * Base for list screens that load data by page number. Once the content view exists, it attaches
 * the adapter returned by createAdapter to the bound SmartRecyclerView, installs a
 * refresh/load-more listener and requests page 1. Refresh resets page to 1, load-more increments
 * it, and both call loadData, so subclasses only fetch the page they are given.
 */
package com.alletec.mall.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.alletec.tzall.R;

import app.base.lib.widget.LoadListener;
import app.fragment.BaseSmartFragment;

public abstract class BaseRecyclerViewFragment extends BaseSmartFragment {

    @BindView(R.id.sRecyclerView)
    public SmartRecyclerView mSmartRecyclerView;

    /**
     * 当前页数
     */
    public int page = 1;

    public abstract BaseQuickAdapter createAdapter();

    public abstract void loadData(int currentPage);

    @Override
    public int getLayoutId() {
        return R.layout.srecyclerview;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // initRecyclerView runs first so the adapter and listener exist before any loadData result
        // arrives.
        initRecyclerView();
        loadData(page);
    }

    public void initRecyclerView() {
        initStatusView(mSmartRecyclerView);
        mSmartRecyclerView.getContentView().setAdapter(createAdapter());
        mSmartRecyclerView.getRefreshLayout().setOnLoadListener(new LoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(page);
            }
        });

    }

}
