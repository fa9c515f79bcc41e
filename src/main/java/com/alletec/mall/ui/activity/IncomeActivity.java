/*
 * Income screen whose tabs depend on the orderTypeEnums extra. DIRECT and GROUP each get two tabs,
 * predicted and withdrawable income, backed by FROZEN and AVAILABLE fragments. RESALE gets a
 * single tab with the indicator hidden, and any other value, including a missing extra, shows only
 * the generic income title with no pages. onInitIntent stores the type, then onContentViewCreated
 * builds the indicator and picks the tab set.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alletec.mall.ui.fragment.IncomeDirectTabFragment;
import com.alletec.mall.ui.fragment.IncomePingPingTabFragment;
import com.alletec.mall.ui.fragment.IncomeResaleTabFragment;
import com.alletec.tzall.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

import app.adapter.FragmentTabPagerAdapter;

import app.ui.base.BaseActivity;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益
 */
public class IncomeActivity extends BaseActivity {

    /**
     * Null when the extra is absent. The equals checks are written constant-first, so a null value
     * falls through to the else branch instead of throwing.
     */
    public String orderType;
    /**
     * Created in initIndicator and used by each init*Tabs method, so initIndicator must run before
     * any of them.
     */
    public IndicatorViewPager tabHelper;

    @BindView(R.id.indicator_view)
    public FixedIndicatorView mIndicatorView;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void onInitIntent(Intent intent) {
        super.onInitIntent(intent);
        orderType = intent.getStringExtra("orderTypeEnums");
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        initIndicator();

        // Relies on onInitIntent having set orderType before this method runs.
        if ("DIRECT".equals(orderType)) {
            setTitle(R.string.direct_buy_income);
            initDirectTabs();
        } else if ("GROUP".equals(orderType)) {
            setTitle(R.string.ping_ping_income);
            initPingPingTabs();
        } else if ("RESALE".equals(orderType)) {
            setTitle(R.string.resale_income);
            initResaleTabs();
        } else {
            setTitle(R.string.income);
        }
    }

    public final void initIndicator() {
        tabHelper = new IndicatorViewPager(mIndicatorView, mViewPager);
        mIndicatorView.setScrollBar(new TextWidthColorBar(getContext(), mIndicatorView, Color.parseColor("#FF9900"), dpToPx(4)));
        // The bar and the selected tab text share the orange color while unselected tabs are gray.
        // Both states use size 14, so switching tabs changes only the color.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float progress) {
                super.onTransition(view, position, progress);
            }
        }.setColor(Color.parseColor("#FF9900"), Color.parseColor("#999999")).setSize(14, 14));
    }

    /**
     * Tab titles and fragments are matched by index: position 0 is predicted income with FROZEN,
     * position 1 is withdrawable income with AVAILABLE.
     */
    public final void initDirectTabs() {
        final String[] tabs = {getString(R.string.predict_income), getString(R.string.withdraw_income)};
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomeDirectTabFragment.newInstance("FROZEN"));
        fragments.add(IncomeDirectTabFragment.newInstance("AVAILABLE"));
        tabHelper.setAdapter(new FragmentTabPagerAdapter<>(getSupportFragmentManager(), getContext(), fragments, tabs, 14));
        // Keeping both pages alive means each fragment keeps its state when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Same structure as initDirectTabs, but each tab uses IncomePingPingTabFragment for the same
     * FROZEN and AVAILABLE states.
     */
    public final void initPingPingTabs() {
        final String[] tabs = {getString(R.string.predict_income), getString(R.string.withdraw_income)};
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomePingPingTabFragment.newInstance("FROZEN"));
        fragments.add(IncomePingPingTabFragment.newInstance("AVAILABLE"));
        tabHelper.setAdapter(new FragmentTabPagerAdapter<>(getSupportFragmentManager(), getContext(), fragments, tabs, 14));
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    public final void initResaleTabs() {
        // The single tab's title is the app name string, and it is never seen because the
        // indicator is hidden below.
        final String[] tabs = {getString(R.string.app_name)};
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomeResaleTabFragment.newInstance());
        tabHelper.setAdapter(new FragmentTabPagerAdapter<>(getSupportFragmentManager(), getContext(), fragments, tabs, 14));
        mViewPager.setOffscreenPageLimit(fragments.size());

        mIndicatorView.setVisibility(View.GONE); //只有一个tab，隐藏
    }
}
