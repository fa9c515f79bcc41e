/*
 * Shows the team screen: a collapsing header with the user's and the referrer's profile, above a
 * two-tab pager of TeamListFragment lists. onContentViewCreated builds the indicator before the
 * pager, because setupViewPager and updateTabCounts both go through indicatorPresenter. Scrolling
 * the app bar drives updateHeaderAlpha, which fades the header image out and the white top bar in,
 * and it allows pull-to-refresh only when the header is fully expanded. Profile data is fetched
 * from getMyInformation whenever the fragment becomes visible or is refreshed, and bindUserInfo
 * writes it into the header views.
 */
package com.alletec.mall.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.alletec.mall.ui.activity.InviteActivity;
import com.alletec.mall.ui.activity.MemberCenterActivity;
import com.alletec.tzall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.base.lib.widget.LoadListener;
import app.ui.base.BaseActivity;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.mall.bean.RecommendUser;
import app.mall.net.ApiResult;
import app.net.api.UserApi;
import app.net.error.ActivityApiCallback;
import com.alletec.mall.ui.activity.MainActivity;
import app.adapter.FragmentTabPagerAdapter;
import app.fragment.BaseSmartFragment;
import app.fragment.TeamListFragment;
import app.login.LevelUtils;
import app.login.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeamFragment extends BaseSmartFragment {
    @BindView(R.id.iv_top_bg)
    public ImageView mIvTopBg;
    @BindView(R.id.coordinator)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_role)
    public TextView mTvRole;
    @BindView(R.id.tv_level)
    public RoundTextView mTvLevel;
    @BindView(R.id.v_upgrade)
    public View mVUpgrade;
    @BindView(R.id.iv_referrer_head)
    public ImageView mIvReferrerHead;
    @BindView(R.id.tv_referrer_phone)
    public TextView mTvReferrerPhone;
    @BindView(R.id.tv_referrer_role)
    public TextView mTvReferrerRole;
    @BindView(R.id.indicator_view)
    public FixedIndicatorView mIndicatorView;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    /**
     * Created in setupIndicator and null until then, so anything using it must run after that
     * call.
     */
    public IndicatorViewPager indicatorPresenter;

    /**
     * Shared tab title list: setupViewPager resets it to the plain titles and hands it to the
     * adapter, and updateTabCounts rewrites it with counts appended.
     */
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Reports the dark-title state as last set by updateHeaderAlpha.
     */
    public boolean getTitleDark() {
        return titleDark;
    }

    /**
     * True once the header has scrolled more than halfway toward collapsed.
     */
    public boolean titleDark = false;
    /**
     * Kept across pager rebuilds, so a refresh reopens the last selected tab.
     */
    public int currentPageIndex = 0;

    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when fully expanded down to minus the total scroll range when
        // collapsed, so percentage goes from 0 to 1. For a range of 300 and an offset of -150, it
        // is 0.5.
        float percentage = -verticalOffset / (1.0f * appBarLayout.getTotalScrollRange());
        updateHeaderAlpha(percentage);

        // Pull-to-refresh is enabled only at exactly 0, that is, with the header fully expanded.
        getRefreshLayout().setEnableRefresh(percentage == 0);
    }

    public static TeamFragment newInstance() {
        Bundle args = new Bundle();
        TeamFragment fragment = new TeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team;
    }

    private void adjustTopMargin() {
        // The cast requires the coordinator's parent to be a FrameLayout. The margin starts the
        // content below the status bar height plus the action bar height.
        FrameLayout.LayoutParams coordinatorLayoutParams = (FrameLayout.LayoutParams) mCoordinatorLayout.getLayoutParams();
        coordinatorLayoutParams.topMargin = getStatusBarView().getMeasuredHeight();
        coordinatorLayoutParams.topMargin += getActionBarView().getRlBar().getMeasuredHeight();
        mCoordinatorLayout.setLayoutParams(coordinatorLayoutParams);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        showStatusBar();
        showActionBar();
        setTitleRes(R.string.team);
        setRefreshAboveBar(true);
        getActionBarView().getIvBack().setVisibility(View.INVISIBLE);

        getActionBarView().getTvTitle().setTextColor(Color.parseColor("#FFFFFF"));

        // Starts in the expanded look: a transparent bar, a white title and the full-screen
        // layout.
        updateHeaderAlpha(0);

        // Must come before setupViewPager, which sets its adapter on the indicatorPresenter
        // created here.
        setupIndicator();

        setupViewPager();

        mAppBarLayout
                .addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        // Posted so the status and action bars have been measured; before layout,
        // getMeasuredHeight would return 0 and the margin would be zero.
        contentView.post(() -> {
            adjustTopMargin();
        });

        getRefreshLayout().setBackgroundColor(Color.parseColor("#FF9900"));

        // A refresh refetches the profile and rebuilds the pager, creating fresh TeamListFragment
        // pages and returning to currentPageIndex.
        setLoadListener(new LoadListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                requestTeamData();
                setupViewPager();
            }
        });
    }

    public final void setupIndicator() {
        indicatorPresenter = new IndicatorViewPager(mIndicatorView, mViewPager);
        ColorBar scrollBar = new TextWidthColorBar(getContext(), mIndicatorView, Color.parseColor("#FF9900"), dpToPx(4));
        mIndicatorView.setScrollBar(scrollBar);

        OnTransitionTextListener onTransitionListener = new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float positionOffset) {
                super.onTransition(view, position, positionOffset);
            }
        };
        // Selected tabs are orange and the others grey, both at size 14, so the tab text changes
        // colour but not size while swiping.
        onTransitionListener.setColor(Color.parseColor("#FF9900"), Color.parseColor("#999999"));
        onTransitionListener.setSize(14, 14);
        mIndicatorView.setOnTransitionListener(onTransitionListener);
    }

    public final void updateHeaderAlpha(float percentage) {
        // The background image fades as the bar collapses: alpha 1 when expanded, 0 when
        // collapsed.
        mIvTopBg.setAlpha(1.0f - percentage);
        //获取头部的透明度
        String alphaHex = Integer.toHexString((int) (255 * percentage));
        // %2s pads a one-digit hex value with a space, which is then turned into 0, producing
        // #AARRGGBB over white. For a percentage of 0.02, 255*0.02 = 5.1 truncates to 5, so "5"
        // becomes " 5" and then "#05FFFFFF"; 0.5 gives 127 and "#7fFFFFFF".
        String fromatHex = String.format("#%2sFFFFFF", alphaHex).replace(" ", "0");
        getStatusBarView().setBackgroundColor(Color.parseColor(fromatHex));
        getActionBarView().getRlBar().setBackgroundColor(Color.parseColor(fromatHex));

        // Past halfway the bar is mostly white, so the title switches to black and the status bar
        // to its light style.
        titleDark = percentage > 0.5;

        // This cast requires the host activity to be MainActivity.
        BaseActivity activity = (MainActivity) getActivity();
        if (titleDark) {
            activity.setLightStatusBar();
            getActionBarView().getTvTitle().setTextColor(Color.parseColor("#000000"));
        } else {
            activity.setFullScreenLayout();
            getActionBarView().getTvTitle().setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Each title becomes its label followed by the count; a direct count of 3 appends "3".
     * Notifying the indicator adapter then redraws the tabs, so setupIndicator must have run
     * first.
     */
    public void updateTabCounts(int directInviteCount, int inderectInviteCount) {
        tabTitles.clear();
        tabTitles.add(getString(R.string.direct_invite) + directInviteCount);//直接邀请人数
        tabTitles.add(getString(R.string.management) + inderectInviteCount);//间接邀请人数
        indicatorPresenter.getIndicatorView().getIndicatorAdapter().notifyDataSetChanged();
    }

    public final void setupViewPager() {
        // Titles are reset without counts every time the pager is rebuilt.
        tabTitles.clear();
        tabTitles.add(getString(R.string.direct_invite));
        tabTitles.add(getString(R.string.management));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TeamListFragment.newInstance(0));
        fragments.add(TeamListFragment.newInstance(1));

        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getChildFragmentManager(), getContext(), fragments, tabTitles, 14);
        indicatorPresenter.setAdapter(adapter);
        // A limit equal to the page count keeps both lists alive when switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(currentPageIndex);

        // Records the selected tab so the next rebuild can restore it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPageIndex = position;
            }
        });
    }

    @OnClick({R.id.v_upgrade, R.id.v_invite_friend})
    public void onClickView(View view) {
        ClickFilter.filter(view);
        // Both ids come from @OnClick; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.v_upgrade:
                startActivity(MemberCenterActivity.class);
                break;
            case R.id.v_invite_friend:
                startActivity(InviteActivity.class);
                break;
        }
    }

    public final void requestTeamData() {
        // The request is composed with a LifecycleTransformer bound to this fragment, and
        // ActivityApiCallback receives the outcome. Both the error path and the success path call
        // finishLoadMore, so the loading state ends either way.
        RetrofitClient.getInstance().createService(UserApi.class).getMyInformation()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<RecommendUser>>(this) {
                    @Override
                    public void showErrorMessage(int code, String message, ApiResult<RecommendUser> data) {
                        super.showErrorMessage(code, message, data);
                        TeamFragment.this.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(ApiResult<RecommendUser> value) {
                        TeamFragment.this.finishLoadMore();
                        RecommendUser data = value.data;
                        bindUserInfo(data);
                    }
                });


    }

    public final void bindUserInfo(RecommendUser user) {
        // A null user leaves the header exactly as it was last bound.
        if (ObjectUtils.isNull(user)) return;
        ImageLoader.loadImage(getContext(), R.mipmap.head_default, user.headSrc, mIvHead);
        // The phone number is masked with "*", and "--" is the fallback text.
        mTvPhone.setText(StringUtils.orDefault(PhoneUtils.maskPhone(user.userName, "*"), "--"));
        mTvLevel.setText(LevelUtils.getLevelName(LevelUtils.parseLevelCode(user.level)));
        // The level code is parsed twice: once for the name and once for the badge colours applied
        // through the RoundTextView's delegate.
        LevelUtils.setLevelColors(mTvLevel.getDelegate(), LevelUtils.parseLevelCode(user.level));
        mTvRole.setText(LevelUtils.getMemberTypeName(user.userIdentity));


        // The upgrade entry is shown for every user, but the level badge shows only when
        // userIdentity is exactly "0"; a null identity hides it.
        mVUpgrade.setVisibility(View.VISIBLE);
        mTvLevel.setVisibility("0".equals(user.userIdentity) ? View.VISIBLE : View.GONE);


        // The referrer row follows the same pattern, with the default head image as a placeholder.
        ImageLoader.loadImage(getContext(), R.mipmap.head_default, user.recommendHeadSrc, mIvReferrerHead);
        mTvReferrerPhone.setText(StringUtils.orDefault(PhoneUtils.maskPhone(user.recommendPhone, "*"), "--"));
        mTvReferrerRole.setText(LevelUtils.getMemberTypeName(user.recommendUserIdentity));
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean first) {
        super.onVisibilityChanged(visible, first);
        // The profile is refetched whenever the fragment reports itself visible, whatever the
        // value of first.
        if (visible) {
            requestTeamData();
        }
    }

}
