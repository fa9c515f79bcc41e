/*
 * Shows resale goods in a paged list under a banner, a row of category tabs and four sort buttons.
 * onContentViewCreated wires the sort views and tabs, creates the shared loader, and calls
 * loadCategories. loadCategories fills the tab names, with "all" first, and then asks for page 1.
 * loadPage builds each request from the current tab and the checked sort view. A refresh resets
 * the loader and repeats the category load. The fields categories and categoryNames are shared
 * state: the first maps tab positions to category ids, and the second is the live list behind the
 * tab adapter.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alletec.mall.widget.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alletec.tzall.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.stx.xhb.androidx.XBanner;

import app.http.RetrofitClient;
import app.base.lib.widget.LoadListener;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.base.lib.util.RequestHelper;
import app.util.ObjectUtils;
import app.mall.bean.CartGoods;
import app.mall.bean.ResellGoods;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.GoodsApi;
import app.net.api.ResellApi;
import app.net.error.ActivityApiCallback;
import app.net.error.TypedApiCallback;
import app.adapter.ResaleListAdapter;
import app.adapter.TabIndicatorAdapter;
import app.login.AppUtils;
import app.login.LoginViewHelper;
import app.login.RemoteApi;

import java.util.ArrayList;
import java.util.List;

public class ResaleActivity extends BaseRecyclerViewActivity {

    @BindView(R.id.x_banner)
    public XBanner mXBanner;

    @BindView(R.id.indicator_view)
    public ScrollIndicatorView mCategoryIndicator;

    @BindViews({
        R.id.v_sort_multiple, R.id.v_sort_price, R.id.v_sort_sales_volume, R.id.v_sort_commission
    })
    public SortView[] mSortViews;

    @BindView(R.id.v_open)
    public View mVOpen;

    /**
     * Created in createAdapter; loadPage passes it to the callback, which fills it with each
     * page's goods.
     */
    public ResaleListAdapter goodsAdapter;

    /**
     * The same list instance is held by categoryAdapter, so it is only ever changed in place,
     * never replaced.
     */
    public List<String> categoryNames;
    public TabIndicatorAdapter categoryAdapter;

    /**
     * Stays null until onContentViewCreated creates it; loadPage does nothing before then.
     */
    public RequestHelper loader;

    /**
     * The category list from the last non-empty load; tab position n maps to entry n - 1, because
     * tab 0 is "all".
     */
    public List<CartGoods> categories;

    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItemOrNull returns null for a stale or out-of-range position, so such a click does
        // nothing.
        ResellGoods goods = goodsAdapter.getItemOrNull(position);
        if(ObjectUtils.isNotNull(goods)){
            AppUtils.openHomeUrl(this, goods.resellGoodsId, "", 2);
        }
    }

    private boolean onCategoryClick(View currentTabView, int lastSelectTabIndex) {
        // Moves the indicator to the index it is given and redraws all tabs, so the bold and
        // colour state follows the selection.
        mCategoryIndicator.setCurrentItem(lastSelectTabIndex, true);
        mCategoryIndicator.getIndicatorAdapter().notifyDataSetChanged();
        return false;
    }

    private void onCategorySelected(View currentTabView, int currentSelectTabIndex, int lastSelectTabIndex) {
        loadPage(1);
    }

    /**
     * A click on the already checked view flips its arrow, if it has one. A click on any other
     * view checks it and unchecks the rest, keeping its current arrow. Either way the list
     * restarts at page 1.
     */
    private void onSortClick(View view){
        SortView sortView = (SortView) view;
        if (sortView.isChecked()) {
            if (sortView.isArrowEnable()) {
                // (d + 1) % 2 alternates 0 and 1, read in loadPage as 0 = "asc", 1 = "desc".
                int direction = (sortView.getArrowDirection() + 1) % 2;
                sortView.setArrowDirection(direction);
            }
        } else {
            for (SortView sort : mSortViews) {
                sort.setChecked(sortView == sort);
            }
        }
        loadPage(1);
    }

    /**
     * Given to RequestHelper as its retry action; it only stops the refresh animation.
     */
    private void onLoadRetry(){
        getRefreshLayout().finishRefresh();
    }

    private void showBanners(List list) {
        LoginViewHelper.initBanner(this, mXBanner, list);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        goodsAdapter = new ResaleListAdapter();
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
        return goodsAdapter;
    }

    @Override
    public void loadPage(int page) {
        // Guards against a page request before onContentViewCreated has created the loader.
        if(ObjectUtils.isNull(loader)){
            return;
        }
        String goodsCategoryId = null;
        // With no categories loaded, or with tab 0 ("all") selected, goodsCategoryId stays null.
        // For example, tab 3 reads categories.get(2). The size check skips tabs that have no
        // matching entry.
        if (ObjectUtils.isNotEmptyList(categories)) {
            int postion = mCategoryIndicator.getCurrentItem();
            if (postion != 0) {
                int index = postion-1;
                if (index < categories.size()) {
                    CartGoods cartGoods = categories.get(index);
                    goodsCategoryId = cartGoods.goodsCategoryId;
                }
            }
        }
        String orderField = null;
        String orderType = null;
        // The first checked view in array order sets the sort. orderType is set only for views
        // with an arrow; otherwise it stays null.
        for (SortView view : mSortViews) {
            if (view.isChecked()) {
                orderField = view.getSortField();
                if (view.isArrowEnable()) {
                    orderType = (view.getArrowDirection() == 0) ? "asc" : "desc";
                }
                break;
            }
        }
        RequestParams params = new RequestParams();
        // Pages hold 20 items each.
        params.put("limit", 20);
        params.put("page", page);
        params.put("goodsCategoryId", goodsCategoryId);
        params.put("orderField", orderField);
        params.put("orderType", orderType);

        RetrofitClient.getInstance()
            .createService(ResellApi.class)
            .listResell(params.build())
            .compose(RequestHelper.transformer(loader, 2))
            .compose(new LifecycleTransformer<>(this))
            .subscribe(new TypedApiCallback<ApiResult<List<ResellGoods>>, ResellGoods>(this, goodsAdapter, mSmartRecyclerView, mSmartRecyclerView) {
                @Override
                public List<ResellGoods> extractList(ApiResult<List<ResellGoods>> result) {
                    return result.data;
                }

                @Override
                public boolean isRefresh() {
                    // Only page 1 is treated as a refresh; later pages go to the callback as
                    // further pages.
                    return page == 1;
                }

                @Override
                public boolean isLastPage(ApiResult<List<ResellGoods>> result) {
                    // Paging ends only when a page comes back empty. A full page of 20 still
                    // allows one more request.
                    return ObjectUtils.isEmptyList(result.data);
                }
            });
    }

    /**
     * Must run before loadCategories, because replaceCategoryNames works on the categoryNames list
     * created here.
     */
    public final void initCategoryIndicator() {
        categoryNames = new ArrayList<>();
        categoryAdapter = new TabIndicatorAdapter(this, categoryNames);
        mCategoryIndicator.setOnIndicatorItemClickListener((currentTabView, lastSelectTabIndex) -> onCategoryClick(currentTabView, lastSelectTabIndex));

        OnTransitionTextListener tabTextTransition = new OnTransitionTextListener() {
            @Override
            public void onTransition(View tabView, int position, float positionOffset) {
                super.onTransition(tabView, position, positionOffset);
                TextView txtTypeName = (TextView)tabView;
                // Only the tab at the indicator's current position is drawn in bold.
                txtTypeName.getPaint().setFakeBoldText(mCategoryIndicator.getCurrentItem() == position);
            }
        };
        tabTextTransition.setColor(Color.parseColor("#FF9900"), Color.parseColor("#80333333"));
        // Selected and unselected tabs have the same size, so only colour and boldness change.
        tabTextTransition.setSize(16.0F, 16.0F);

        mCategoryIndicator.setOnTransitionListener(tabTextTransition);
        mCategoryIndicator.setAdapter(categoryAdapter);
        mCategoryIndicator.setOnItemSelectListener((currentTabView, currentSelectTabIndex, lastSelectTabIndex) -> onCategorySelected(currentTabView, currentSelectTabIndex, lastSelectTabIndex));

    }

    public final void initSortViews(){
        for (SortView sortView : mSortViews) {
            sortView.setOnClickListener(view -> onSortClick(view));
        }
    }

    /**
     * Runs at start and on every refresh, then loads page 1 once the category result arrives.
     */
    public final void loadCategories() {
        RetrofitClient.getInstance()
            .createService(GoodsApi.class)
            .listCategories()
            .compose(RequestHelper.transformer(loader, 1))
            .compose(new ContextTransformer<>(this))
            .compose(new LifecycleTransformer<>(this))
            .subscribe(new ActivityApiCallback<ApiResult<List<CartGoods>>>(this) {
                @Override
                public void onSuccess(ApiResult<List<CartGoods>> result) {
                    // An empty or missing category list leaves the old tabs; goods load either
                    // way.
                    if (ObjectUtils.isNotEmptyList(result.data)) {
                        categories = result.data;
                        List<String> names = new ArrayList<>();
                        names.add(getString(R.string.all));
                        for (CartGoods category : categories) {
                            names.add(category.name);
                        }
                        replaceCategoryNames(names);
                    }
                    loadPage(1);
                }
            });
    }

    /**
     * Clears and refills the list the adapter already holds, so notifyDataSetChanged is enough to
     * show the new tabs.
     */
    public final void replaceCategoryNames(List<String >names){
        categoryNames.clear();
        categoryNames.addAll(names);
        mCategoryIndicator.getIndicatorAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resale;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.goods_resale_main);
        getActionBarView().setRightText(getString(R.string.my));

        initSortViews();
        initCategoryIndicator();

        getRefreshLayout().setBackgroundColor(Color.WHITE);
        // The list's own pull-to-refresh is turned off, while load-more stays on.
        mSmartRecyclerView.setRefreshEnabled(false);
        setLoadMoreFlag(true);

        loader = new RequestHelper(2, () -> onLoadRetry());
        setLoadListener(new LoadListener(){
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Resets the shared loader before the category load starts again.
                loader.reset();
                loadCategories();
            }
        });
        // While the open button is visible, it fades to 0.2 alpha as the user drags the list and
        // back to 1 when scrolling stops.
        mSmartRecyclerView.getContentView().addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(mVOpen.getVisibility() == View.VISIBLE){
                    if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                        LoginViewHelper.fadeAlpha(mVOpen, 1, 0.2f);
                    }else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        LoginViewHelper.fadeAlpha(mVOpen, 0.2f, 1);
                    }
                }
            }
        });
        loadCategories();

        // The banner comes from the "RESELL_PAGE" menu group, separately from the list requests.
        RemoteApi.loadMenuGroup(this, "RESELL_PAGE", carouselImageInfos -> showBanners(carouselImageInfos));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resale cancelled in MyResaleActivity comes back as RESULT_OK: the list reloads.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            loadPage(1);
        }
    }

    @OnClick(R.id.v_open)
    public void onClickView(View view){
        // Only v_open is bound to this method, so a click opens the hint screen.
        if(view.getId() == R.id.v_open){
            openActivity(OpenResaleHintActivity.class);
        }else{
            ClickFilter.filter(view);
        }
    }

    @Override
    public void onClickActionBarRight(View view) {
        super.onClickActionBarRight(view);
        // Request code 10; onActivityResult reloads the list after a cancel there.
        openActivityForResult(MyResaleActivity.class, 10);
    }
}
