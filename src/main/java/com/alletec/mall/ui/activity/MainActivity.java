/*
 * Runs the five-tab main screen. setupViewPager builds the pages once, and a row of tab views is
 * kept in step with whichever page is selected. Taps on a tab go through onClickView, which picks
 * a status bar style and jumps the pager without animation. Other code reaches selectTab through
 * the "change_main_tab_event" LiveEventBus channel. That observer is registered only after
 * setupViewPager, so selectTab always finds an adapter when an event arrives. Back presses are
 * passed to a BackPressHandler.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alletec.mall.ui.fragment.HomeFragment;
import com.alletec.mall.ui.fragment.IncomeStatisticsFragment;
import com.alletec.mall.ui.fragment.MyFragment;
import com.alletec.mall.ui.fragment.TeamFragment;
import com.alletec.tzall.R;

import app.base.core.ui.adapter.FragmentListAdapter;
import app.base.core.util.BackPressHandler;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.mall.UrlConstants;
import app.data.pair.NumberState;
import app.ui.base.BaseActivity;
import app.fragment.WebFragment;
import app.login.DeepLinkRouter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Index i here matches pager page i. Both the page listener and selectTab index this array by
     * page position, so the two orders must stay the same.
     */
    @BindViews({R.id.v_tab_homepage, R.id.v_tab_team, R.id.v_tab_income,
            R.id.v_tab_contract, R.id.v_tab_my})
    public View[] mTabViews;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    /**
     * Created in onContentViewCreated, and onBackPressed relies on it being set by then.
     */
    public BackPressHandler backPressHandler;
    /**
     * Kept so that onClickView can ask the team page whether its title is dark when it chooses the
     * status bar style.
     */
    public TeamFragment teamFragment;

    /**
     * count is used as the tab index and enabled as the refresh flag. For example, count 3 with
     * enabled true opens page 3 and reloads it, because that page is the WebFragment.
     */
    private void onTabChangeEvent(NumberState changeTabNumber) {
        selectTab(changeTabNumber.count, changeTabNumber.enabled);
    }

    public int getCurrentTabIndex() {
        return mViewPager.getCurrentItem();
    }

    public final void setupViewPager() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the tab for the new page stays selected. Position 2, for example, selects
                // mTabViews[2] and clears the other four.
                for (int i = 0; i < mTabViews.length; i++) {
                    mTabViews[i].setSelected(position == i);
                }
            }
        });
        // The order of pages here fixes the indices that onClickView hard-codes (0 to 4) and that
        // selectTab accepts.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        teamFragment = TeamFragment.newInstance();
        fragments.add(teamFragment);
        fragments.add(IncomeStatisticsFragment.newInstance());
        WebFragment contractFragment = WebFragment.newInstance(getString(R.string.contract), UrlConstants.contractUrl, null);
        contractFragment.hideBackButton();
        fragments.add(contractFragment);
        fragments.add(MyFragment.newInstance());

        mViewPager.setAdapter(new FragmentListAdapter<>(getSupportFragmentManager(), fragments));

        // The listener fires only when the page changes, and the pager starts on page 0 without a
        // change, so the first tab is marked by hand.
        mTabViews[0].setSelected(true);
        // The limit equals the page count (5), so every page stays alive once created and keeps
        // its state across tab switches.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Out-of-range indices and the page already shown are ignored, so asking for the current tab
     * neither re-selects it nor reloads it, even when needRefresh is true.
     */
    public void selectTab(int selectedIndex, boolean needRefresh) {
        // The adapter's count, so an index is valid before the pager has laid out its pages.
        if (selectedIndex < 0 || selectedIndex >= mViewPager.getAdapter().getCount()
                || selectedIndex == mViewPager.getCurrentItem()) {
            return;
        }

        // Goes through the tap handler, so the status bar style is set exactly as it would be for
        // a real tap on that tab.
        onClickView(mTabViews[selectedIndex]);
        if (needRefresh) {
            // Only a WebFragment page reloads, which is index 3 in setupViewPager; every other
            // page ignores needRefresh.
            FragmentListAdapter fragmentListAdapter = (FragmentListAdapter) mViewPager.getAdapter();
            Fragment selectedFragment = fragmentListAdapter.getFragment(selectedIndex);
            if (selectedFragment instanceof WebFragment) {
                ((WebFragment) selectedFragment).reloadPage();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        hideStatusBar();
        hideActionBar();
        setupViewPager();
        backPressHandler = new BackPressHandler(this);
        DeepLinkRouter.handleIntent(this);
        // Observing with this activity as owner ties event delivery to its lifecycle.
        LiveEventBus.get("change_main_tab_event", NumberState.class).observe(this, changeTabNumber -> {
            onTabChangeEvent(changeTabNumber);
        });
    }

    @Override
    public void onBackPressed() {
        backPressHandler.handleBackPress(false);
    }

    @OnClick({R.id.v_tab_homepage, R.id.v_tab_team, R.id.v_tab_income, R.id.v_tab_contract, R.id.v_tab_my})
    public void onClickView(View v) {
        ClickFilter.filter(v);

        // Each case sets the status bar style first and then jumps without smooth scrolling. The
        // hard-coded indices must match the page order in setupViewPager.
        switch (v.getId()) {
            case R.id.v_tab_homepage:
                setLightStatusBar();
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.v_tab_team:
                // The team tab picks its style from the fragment's title state. If teamFragment is
                // still null, it falls back to the full-screen layout.
                if (ObjectUtils.isNotNull(teamFragment) && teamFragment.getTitleDark()) {
                    setLightStatusBar();
                } else {
                    setFullScreenLayout();
                }
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.v_tab_income:
                setLightStatusBar();
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.v_tab_contract:
                setLightStatusBar();
                mViewPager.setCurrentItem(3, false);
                break;
            case R.id.v_tab_my:
                setFullScreenLayout();
                mViewPager.setCurrentItem(4, false);
                break;
        }
    }
}
