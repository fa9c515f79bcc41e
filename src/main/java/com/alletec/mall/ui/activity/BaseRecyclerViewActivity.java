/*
 * Base screen for paged lists. After the content view is created, it sets up the SmartRecyclerView
 * with the subclass's adapter and a refresh/load-more listener, then loads the first page.
 * pageIndex is shared between the initial load and that listener: refresh resets it to 1, and
 * load-more raises it before calling loadPage.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.alletec.tzall.R;

import app.base.widget.OnLoadListener;
import app.ui.base.BaseActivity;

/**
 * 描述：超级RecyclerView页面抽象父类
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity {
    @BindView(R.id.sRecyclerView)
    public SmartRecyclerView mSmartRecyclerView;

    /**
     * Starts at 1, so the first request asks for page 1.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.srecyclerview;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        initRecyclerView();
        loadPage(pageIndex);
    }

    public void initRecyclerView() {
        initStatusView(mSmartRecyclerView);
        mSmartRecyclerView.getContentView().setAdapter(createAdapter());
        mSmartRecyclerView.getRefreshLayout().setOnLoadListener(new OnLoadListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPage(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The index is raised before the request. A load-more from page 2 asks for page 3
                // and leaves pageIndex at 3.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract void loadPage(int pageIndex);
}
