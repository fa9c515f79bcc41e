/*
 * Home screen with two banners, a rolling reward notice, a three-tab group-buy list, a direct-buy
 * list and menu entries that open web pages or activities. onContentViewCreated wires the adapters
 * and listeners and starts the first goods and banner loads. Pull-to-refresh repeats those loads
 * plus the notices, and requestHelper ends the load-more state once both tagged goods requests
 * have reported. The app-bar offset listener and the NestedScrollView listener share lastOffset
 * and scrollSuppressed to switch the floating tab row's scroll flags through
 * setFloatTabScrollFlags. selectedTab carries the chosen tab between tab clicks and refreshes.
 */
package com.alletec.mall.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.flyco.roundview.RoundTextView;
import app.widget.round.RoundViewDelegate;
import com.google.android.material.appbar.AppBarLayout;
import com.alletec.mall.ui.activity.IntegralActivity;
import com.alletec.mall.ui.activity.MemberCenterActivity;
import com.alletec.mall.ui.activity.ResaleActivity;
import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.tzall.R;
import com.stx.xhb.androidx.XBanner;

import app.http.RetrofitClient;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.ui.base.BaseActivity;
import app.util.AppConfigManager;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.base.lib.util.RequestHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.base.lib.widget.LoadListener;
import app.mall.UrlConstants;
import app.mall.bean.Goods;
import app.mall.bean.GroupGoods;
import app.mall.bean.RewardInfo;
import app.mall.bean.UserInfo;
import app.login.AmountFormatter;
import app.login.AppPrefs;
import app.login.AppUtils;
import app.login.LoginViewHelper;
import app.login.NoticeManager;
import app.login.RemoteApi;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.GoodsApi;
import app.net.api.GroupApi;
import app.net.api.RewardApi;
import app.net.error.ActivityApiCallback;
import app.adapter.DirectBuyAdapter;
import app.adapter.PingPingAdapter;
import app.fragment.BaseSmartFragment;

import okhttp3.RequestBody;

import java.util.List;

public class HomeFragment extends BaseSmartFragment {
    public PingPingAdapter goodsAdapter;
    public DirectBuyAdapter directAdapter;

    /**
     * Index 0, 1 or 2 into mTvTabs and into the quantity switch in loadGoods. It starts at 0, so
     * the first load asks for quantity 5.
     */
    public int selectedTab;
    public RequestHelper requestHelper;

    /**
     * The order of these ids gives mTvTabs indices 0, 1 and 2, matching selectedTab and the cases
     * in loadGoods.
     */
    @BindViews({R.id.v_tab_team_5, R.id.v_tab_team_10, R.id.v_tab_team_20})
    public RoundTextView[] mTvTabs;

    @BindView(R.id.ll_float_tab)
    public LinearLayout mLlFloatTab;

    @BindView(R.id.v_all_ping_ping)
    public View mVAllPingPing;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView mNestScrollView;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.tv_notice)
    public TextView mTvNotice;

    @BindView(R.id.x_banner_top)
    public XBanner mXBannerTop;

    @BindView(R.id.x_banner_center)
    public XBanner mXBannerCenter;

    @BindView(R.id.sRecyclerView_ping_ping)
    public SmartRecyclerView mSmartRecyclerViewPingPing;

    @BindView(R.id.sRecyclerView_direct)
    public SmartRecyclerView mSmartRecyclerViewDirect;

    /**
     * Looked up in the action bar layout rather than bound by ButterKnife, and assigned only in
     * setActionBarListeners.
     */
    public TextView tvInviteCode;

    public static HomeFragment newInstance() {
        // The arguments bundle stays empty; nothing in this class reads it.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setActionBarListeners() {
        // The custom layout must be set before tv_invite_code and ll_invite_code are looked up,
        // since both live in it.
        actionBarView.setLayout(R.layout.action_bar_home_layout);
        tvInviteCode = (TextView) actionBarView.findViewById(R.id.tv_invite_code);
        // ll_invite_code is not in the @OnClick list, so this listener is the only way into
        // onClickView's copy branch.
        actionBarView.findViewById(R.id.ll_invite_code).setOnClickListener(this::onClickView);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        showStatusBar();
        showActionBar();
        setActionBarBackgroundColor(Color.WHITE);
        //拼单
        mSmartRecyclerViewPingPing.getRefreshLayout().setEnableRefresh(false);
        mSmartRecyclerViewPingPing.getRefreshLayout().setEnableLoadMore(false);
        //直购
        mSmartRecyclerViewDirect.getRefreshLayout().setEnableRefresh(false);
        mSmartRecyclerViewDirect.getRefreshLayout().setEnableLoadMore(false);

        // Waits for two tagged requests (goods tagged 1, direct goods tagged 2) before calling
        // refresh to end the load-more state.
        this.requestHelper = new RequestHelper(2, () -> refresh());
        // Starts true. The app-bar listener later keeps it true only while verticalOffset is 0.
        setLoadMoreFlag(true);
        setLoadListener(new LoadListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // reset runs before the tagged loads are issued, so their results are the ones
                // this refresh waits for.
                requestHelper.reset();
                // Reloads the group list for the tab last chosen, not always tab 0.
                loadGoods(selectedTab);
                loadDirectGoods();
                loadRewardNotices();
                loadBanner("HOME_TOP", mXBannerTop);
                loadBanner("HOME_MIDDLE", mXBannerCenter);
            }
        });

        // Being selected lets the notice TextView scroll as a marquee when its layout sets marquee
        // ellipsizing.
        mTvNotice.setSelected(true);

        //拼单活动
        this.goodsAdapter = new PingPingAdapter();
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onPingPingItemClick(adapter, view, position));
        mSmartRecyclerViewPingPing.getContentView().setAdapter(goodsAdapter);

        //直购活动
        this.directAdapter = new DirectBuyAdapter();
        directAdapter.setOnItemClickListener((adapter, view, position) -> onDirectItemClick(adapter, view, position));
        mSmartRecyclerViewDirect.getContentView().setAdapter(directAdapter);


        // The adapters are already attached above because each onSuccess calls setList on them.
        // Reward notices are not requested here; onVisibilityChanged loads them when the fragment
        // becomes visible.
        loadGoods(selectedTab);
        loadDirectGoods();
        loadBanner("HOME_TOP", mXBannerTop);
        loadBanner("HOME_MIDDLE", mXBannerCenter);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, so load-more is allowed only at full expansion.
                setLoadMoreFlag(verticalOffset == 0);
                // Callbacks that repeat the previous offset are ignored.
                if (lastOffset != verticalOffset) {
                    Rect scrollBounds = new Rect();
                    mVAllPingPing.getLocalVisibleRect(scrollBounds);
                    // True when the offset became more negative, meaning the bar is collapsing;
                    // for example, lastOffset -10 followed by verticalOffset -40.
                    boolean scrollUp = lastOffset > verticalOffset;
                    // getLocalVisibleRect fills the visible part of the entry view in its own
                    // coordinates. A bottom no greater than the measured height counts as visible;
                    // for example, height 120 and bottom 120 is visible.
                    boolean areaVisible = scrollBounds.bottom <= mVAllPingPing.getMeasuredHeight();
                    if (!areaVisible) {
                        // Makes the next onScrollChange call return early and leave the flags set
                        // here untouched.
                        scrollSuppressed = true;
                        // When the bar is collapsing, the tab row is pinned with NO_SCROLL. When
                        // it is expanding, the row gets SCROLL | ENTER_ALWAYS.
                        if (scrollUp) {
                            // Offset 0 moving upward clears the flags; other moves set
                            // SCROLL | ENTER_ALWAYS.
                            setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                        } else {
                            setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                        }
                    }
                    // Updated only when the offset changes, so the next callback compares against
                    // the last offset that differed.
                    lastOffset = verticalOffset;
                }
            }
        });

        // Switches the float tab's scroll flags depending on scroll direction and list visibility
        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Consumes the flag set by the app-bar listener: exactly one scroll callback is
                // skipped, and the flag is then false again.
                if (scrollSuppressed) {
                    scrollSuppressed = false;
                    return;
                }
                Rect scrollBounds = new Rect();
                mVAllPingPing.getLocalVisibleRect(scrollBounds);
                // Equal scrollY and oldScrollY does not count as scrolling down, so that case
                // falls into the upward branch.
                boolean scrollDown = scrollY > oldScrollY;
                boolean areaVisible = scrollBounds.bottom <= mVAllPingPing.getMeasuredHeight();
                // While scrolling down, the tab row scrolls with the bar as long as the entry view
                // is visible, and is pinned once the entry view has gone off screen.
                if (scrollDown) {
                    if (areaVisible) {
                        setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                        return;
                    } else {
                        setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                        return;
                    }
                } else {
                    // At the very top, flags depend on whether the entry view is on screen;
                    // scrolling up mid-page with it hidden sets SCROLL | ENTER_ALWAYS.
                    if (scrollY == 0) {
                        if (areaVisible) {
                            setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                            return;
                        } else {
                            setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                            return;
                        }
                    } else {
                        // Scrolling up mid-page with the entry view visible leaves the current
                        // flags unchanged.
                        if (!areaVisible) {
                            setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                            return;
                        }
                    }
                }
            }
        });
        // tvInviteCode must already have been set by setActionBarListeners at this point. With no
        // stored user the text keeps its layout value; otherwise "--" is passed as the fallback
        // for the invitation code.
        UserInfo userInfo = AppPrefs.getUserInfo();
        if (ObjectUtils.isNotNull(userInfo)) {
            tvInviteCode.setText(StringUtils.orDefault(userInfo.invitationCode, "--"));
        }
    }

    /**
     * Called by requestHelper rather than directly. It only ends load-more; each request's own
     * onSuccess fills its list.
     */
    private void refresh() {
        finishLoadMore();
    }


    private void onPingPingItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItemOrNull returns null for a position outside the current data, so such a click is
        // ignored.
        GroupGoods goods = goodsAdapter.getItemOrNull(position);
        if (ObjectUtils.isNotNull(goods)) {
            // Group items pass their groupNo and 0 as the last argument; direct items pass an
            // empty groupNo and 1.
            AppUtils.openHomeUrl(getContext(), goods.goodsId, goods.groupNo, 0);
        }
    }

    private void onDirectItemClick(BaseQuickAdapter adapter, View view, int position) {
        Goods goods = directAdapter.getItemOrNull(position);
        if (ObjectUtils.isNotNull(goods)) {
            AppUtils.openHomeUrl(getContext(), goods.goodsId, "", 1);
        }
    }

    /**
     * The code picks the menu group: "HOME_TOP" feeds the top banner and "HOME_MIDDLE" the centre
     * one. These loads are not tagged, so requestHelper does not wait for them.
     */
    public final void loadBanner(String code, XBanner banner) {
        RemoteApi.loadMenuGroup(this, code, (list) -> showBanners(banner, list));
    }

    private void showBanners(XBanner banner, List menus) {
        if (ObjectUtils.isNotEmpty(menus)) {
            // The host activity must be a BaseActivity or the cast throws ClassCastException. A
            // list with no items leaves the banner as it was.
            LoginViewHelper.initBanner((BaseActivity) this.getActivity(), banner, menus);
        }
    }

    public final void loadDirectGoods() {
        // Asks for the first page of 5 direct goods. Tag 2 in the transformer below marks this as
        // the second of the two requests refresh waits for.
        RequestParams params = new RequestParams();
        params.put("limit", 5);
        params.put("page", 1);
        RequestBody body = params.build();
        RetrofitClient.getInstance().createService(GoodsApi.class)
                .listGoods(body)
                .compose(RequestHelper.transformer(this.requestHelper, 2))
                .compose(new ContextTransformer<>(getContext()))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<List<Goods>>>(this) {
                    @Override
                    public void onSuccess(ApiResult<List<Goods>> result) {
                        // setList replaces the adapter's whole list with result.data.
                        directAdapter.setList(result.data);
                    }
                });
    }

    /**
     * Not tagged, so refresh does not wait for it. It also runs each time the fragment becomes
     * visible.
     */
    public final void loadRewardNotices() {
        RetrofitClient.getInstance().createService(RewardApi.class)
                .listRollingIncome()
                .compose(new ContextTransformer<>(getContext()))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<List<RewardInfo>>>(this) {
                    @Override
                    public void onSuccess(ApiResult<List<RewardInfo>> result) {
                        if (ObjectUtils.isNotEmpty(result.data)) {
                            mTvNotice.setVisibility(View.VISIBLE);
                            StringBuilder builder = new StringBuilder();
                            // Each entry fills the format with the reward's phone and its amount
                            // at scale 2. Four spaces follow every entry, including the last: two
                            // rewards give "A    B    ".
                            String message = getString(R.string.loop_reward_msg_format);
                            for (RewardInfo reward : result.data) {
                                builder.append(String.format(message, reward.phone, AmountFormatter.formatWithScale(reward.rewardAmount, 2)));
                                builder.append("    ");
                            }
                            mTvNotice.setText(builder.toString());
                        } else {
                            // When the list has no items, the notice row is hidden rather than
                            // left with old text.
                            mTvNotice.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public final void loadGoods(int index) {
        // Maps the tab index to the group quantity: 0 to 5, 1 to 10, 2 to 20, and any other index
        // keeps 5. For example, loadGoods(1) sends limit 3, page 1, quantity 10.
        int quantity = 5;
        switch (index) {
            case 0:
                quantity = 5;
                break;
            case 1:
                quantity = 10;
                break;
            case 2:
                quantity = 20;
                break;

        }
        RequestParams params = new RequestParams();
        params.put("limit", 3);
        params.put("page", 1);
        params.put("quantity", quantity);
        RequestBody body = params.build();
        RetrofitClient.getInstance().createService(GroupApi.class)
                .listGroups(body)
                .compose(RequestHelper.transformer(this.requestHelper, 1))
                .compose(new ContextTransformer<>(getContext()))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<List<GroupGoods>>>(this) {
                    @Override
                    public void onSuccess(ApiResult<List<GroupGoods>> result) {
                        goodsAdapter.setList(result.data);
                        // After each successful load, whether from a tab switch or a refresh, the
                        // outer scroll view returns smoothly to the top.
                        mNestScrollView.smoothScrollTo(0, 0);
                    }
                });
    }

    public final void selectTab(int selected) {
        // Flags are reset before the range check, so even an out-of-range index pins the tab row.
        this.setFloatTabScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        if (selected < 0 || selected >= mTvTabs.length) {
            return;
        }
        // The selected tab gets white text on a #FF9900 background; the others get #FF9900 text on
        // a fully transparent background.
        for (int i = 0; i < mTvTabs.length; i++) {
            RoundViewDelegate viewDelegate = mTvTabs[i].getDelegate();
            mTvTabs[i].setTextColor(Color.parseColor(i == selected ? "#FFFFFF" : "#FF9900"));
            viewDelegate.setBackgroundColor(Color.parseColor(i == selected ? "#FF9900" : "#00000000"));
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser, boolean first) {
        super.onVisibilityChanged(isVisibleToUser, first);
        // Banner autoplay and NoticeManager polling run only while the fragment is visible, and
        // notices reload on each return to view.
        if (isVisibleToUser) {
            loadRewardNotices();
            this.mXBannerTop.startAutoPlay();
            this.mXBannerCenter.startAutoPlay();
            NoticeManager.getInstance(this).startPolling();
        } else {
            this.mXBannerTop.stopAutoPlay();
            this.mXBannerCenter.stopAutoPlay();
            NoticeManager.getInstance(this).stopPolling();
        }

    }

    @OnClick({R.id.v_all_ping_ping, R.id.v_resale, R.id.v_tab_team_5, R.id.v_tab_team_10, R.id.v_tab_team_20, R.id.v_menu_ping_ping, R.id.v_menu_direct_buy, R.id.v_all_direct, R.id.v_menu_member, R.id.v_menu_integral})
    public void onClickView(View view) {
        // Runs for every click before the branches, and its result is not checked.
        ClickFilter.filter(view);
        // Each tab click stores the index first so later refreshes reuse it, then restyles the
        // tabs and reloads the group list.
        if (view.getId() == R.id.v_tab_team_5) {
            selectedTab = 0;
            selectTab(selectedTab);
            loadGoods(selectedTab);
        } else if (view.getId() == R.id.v_tab_team_10) {
            selectedTab = 1;
            selectTab(selectedTab);
            loadGoods(selectedTab);
        } else if (view.getId() == R.id.v_tab_team_20) {
            selectedTab = 2;
            selectTab(selectedTab);
            loadGoods(selectedTab);
        } else if (view.getId() == R.id.v_menu_ping_ping || view.getId() == R.id.v_all_ping_ping) {
            //拼拼专区
            WebViewActivity.startWebView(getContext(), "", UrlConstants.groupBuyingUrl, null);
        } else if (view.getId() == R.id.v_menu_direct_buy || view.getId() == R.id.v_all_direct) {
            //直购
            WebViewActivity.startWebView(getContext(), "", UrlConstants.directPurchaseUrl, null);
        } else if (view.getId() == R.id.v_menu_member) {
            //会员中心
            this.startActivity(MemberCenterActivity.class);
        } else if (view.getId() == R.id.v_resale) {
            this.startActivity(ResaleActivity.class);
        } else if (view.getId() == R.id.v_menu_integral) {
            this.startActivity(IntegralActivity.class);
        } else if (view.getId() == R.id.ll_invite_code) {
            // Reads the code back from the action bar text, not from AppPrefs, and copies only
            // when that text is non-empty.
            String code = tvInviteCode.getText().toString();
            if (ObjectUtils.isNotEmpty(code)) {
                AppConfigManager.copyToClipboard(code);
                ToastUtils.showToast(R.string.copy_success);
            }
        }
    }

    /**
     * Last distinct app-bar verticalOffset seen; the initial 0 matches a fully expanded bar.
     */
    public int lastOffset = 0;

    /**
     * Set by the app-bar listener when the entry view is hidden, and cleared by the next
     * onScrollChange, which then returns early.
     */
    public boolean scrollSuppressed = false;

    /**
     * mLlFloatTab must be a direct child of the AppBarLayout so its params cast to
     * AppBarLayout.LayoutParams. setLayoutParams is called again so the new flags take effect in
     * the next layout pass.
     */
    public final void setFloatTabScrollFlags(int flags) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mLlFloatTab.getLayoutParams();
        params.setScrollFlags(flags);
        mLlFloatTab.setLayoutParams(params);
    }
}
