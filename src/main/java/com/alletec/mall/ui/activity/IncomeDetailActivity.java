/*
 * Builds a tabbed pager of income record lists and picks the screen title, both from three string
 * extras: order type, reward type and income type. The extras come either from the launching
 * Intent or, through restoreExtras, from route parameters in the Intent's data URI. onInitIntent
 * copies them into fields. onContentViewCreated then creates the indicator, fills the tabs and
 * sets the title, in that order. Each tab is an IncomeRecordFragment that gets the same income and
 * order type plus either a fixed reward type or a time period, and the indicator restyles tab
 * margins and backgrounds as the selection moves.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alletec.tzall.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.adapter.FragmentTabPagerAdapter;
import app.ui.base.BaseActivity;
import app.fragment.IncomeRecordFragment;
import app.login.IntentUtils;
import app.util.ObjectUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows income records as a tab pager; the tab set and the title are both chosen from the three
 * string extras read in onInitIntent.
 */
public class IncomeDetailActivity extends BaseActivity {

    /**
     * Any of these may be null when the extra is absent; each check below calls equals on the
     * string constant, so a null value matches no case instead of throwing.
     */
    public String incomeType;
    public String rewardTypeList;
    public String orderTypeEnums;

    @BindView(R.id.indicator_view)
    public ScrollIndicatorView mIndicatorView;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * Ties mIndicatorView to mViewPager; it is created in initIndicator and used by initTabs to
     * install the adapter.
     */
    public IndicatorViewPager indicatorPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    /**
     * Keys here must match the ones onInitIntent reads back, or the extras arrive as null.
     */
    public static Bundle newArguments(String incomeType, String rewardTypeList, String orderTypeEnums) {
        // A null argument is stored as is, and onInitIntent then reads it back as null.
        Bundle args = new Bundle();
        args.putString("incomeType", incomeType);
        args.putString("rewardTypeList", rewardTypeList);
        args.putString("orderTypeEnums", orderTypeEnums);
        return args;
    }

    public final void initIndicator() {
        indicatorPager = new IndicatorViewPager(mIndicatorView, mViewPager);

        ScrollIndicatorView indicatorView = mIndicatorView;
        OnTransitionTextListener barStyle = new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int tabIndex, float selectPercent) {
                // The super call keeps the text colour and size transition configured by setColor
                // and setSize; this override only adds margin and background handling on top.
                super.onTransition(view, tabIndex, selectPercent);

                // The cast assumes each tab view sits in a LinearLayout; other layout params would
                // throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Example: tab 0 gets 0 dp and tabs 1 and 2 get 5 dp each, so gaps appear only
                // between tabs and the row starts flush.
                layoutParams.leftMargin = dpToPx(tabIndex==0? 0: 5);
                view.setLayoutParams(layoutParams);

                // Compares against the indicator's current item rather than using selectPercent,
                // so the background switches whole when the selection changes instead of blending
                // during a swipe.
                view.setBackgroundResource(mIndicatorView.getCurrentItem()==tabIndex? R.drawable.shape_ff9900_round: R.drawable.shape_ffffff_round);
            }
        };
        // Selected and unselected text colours; the sizes are equal, so the text does not grow
        // when its tab is selected.
        barStyle.setColor(Color.parseColor("#FFFFFF"), Color.parseColor("#999999"));
        barStyle.setSize(14, 14);


        indicatorView.setOnTransitionListener(barStyle);
    }

    public final void restoreExtras(Intent intent) {
        // Route parameters parsed from the data URI are written back under the same three keys
        // that onInitIntent reads and newArguments writes, so all three places must use identical
        // key names.
        JsonObject params = IntentUtils.getRouteParams(intent.getData());
        IntentUtils.putStringExtra(intent, params, "incomeType");
        IntentUtils.putStringExtra(intent, params, "rewardTypeList");
        IntentUtils.putStringExtra(intent, params, "orderTypeEnums");
    }

    @Override
    public void onInitIntent(Intent intent) {
        super.onInitIntent(intent);

        // Must come before the getStringExtra calls, which read whatever restoreExtras placed on
        // the Intent.
        restoreExtras(intent);

        incomeType = intent.getStringExtra("incomeType");
        rewardTypeList = intent.getStringExtra("rewardTypeList");
        orderTypeEnums = intent.getStringExtra("orderTypeEnums");
    }

    /**
     * initTabs reads the fields set in onInitIntent, so onInitIntent has to have run first.
     */
    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        // Order matters: initTabs calls indicatorPager.setAdapter, and indicatorPager exists only
        // after initIndicator has run.
        initIndicator();
        initTabs();

        // Order type decides first. DIRECT splits on income type (FROZEN, empty, anything else),
        // GROUP sets a title only when income type is FROZEN, and RESALE always sets one title.
        // Combinations that match nothing leave the title unchanged here.
        if("DIRECT".equals(orderTypeEnums)) {
            if("FROZEN".equals(incomeType)) {
                setTitle(R.string.frozen_account_balance_build_title);
            }else if(ObjectUtils.isEmpty(incomeType)) {
                if("ALL".equals(rewardTypeList)) {
                    setTitle(R.string.frozen_income_all_detail_title);
                }else if("DIRECT".equals(rewardTypeList)) {
                    setTitle(R.string.frozen_income_direct_detail_title);
                }else if("MANAGER".equals(rewardTypeList)) {
                    setTitle(R.string.frozen_income_manager_detail_title);
                }else if("INCUBATE".equals(rewardTypeList)) {
                    setTitle(R.string.frozen_income_incubate_detail_title);
                }
            }else {
                if("ALL".equals(rewardTypeList)) {
                    setTitle(R.string.available_income_all_detail_title);
                }else if("DIRECT".equals(rewardTypeList)) {
                    setTitle(R.string.available_income_direct_detail_title);
                }else if("MANAGER".equals(rewardTypeList)) {
                    setTitle(R.string.available_income_manager_detail_title);
                }else if("INCUBATE".equals(rewardTypeList)) {
                    setTitle(R.string.available_income_incubate_detail_title);
                }
            }
        }else if("GROUP".equals(orderTypeEnums)) {
            if("FROZEN".equals(incomeType)) {
                if("ALL".equals(rewardTypeList)) {
                    setTitle(R.string.income_all_detail_title);
                }else if("NOT_WINNING_CNY".equals(rewardTypeList)) {
                    setTitle(R.string.income_notwin_detail_title);
                }else if("DIRECT".equals(rewardTypeList)) {
                    setTitle(R.string.income_direct_detail_title);
                }else if("MANAGER".equals(rewardTypeList)) {
                    setTitle(R.string.income_manager_detail_title);
                }
            }
        }else if("RESALE".equals(orderTypeEnums)) {
            setTitle(R.string.income_resale_detail_title);
        }
    }

    /**
     * Builds a label list and a fragment list in step, so index i of one matches index i of the
     * other. With reward type ALL, the three tabs split by reward type with a null period.
     * Otherwise the three tabs split the given reward type into TODAY, WEEK and MONTH.
     */
    public final void initTabs() {
        List<String> tabList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        if("DIRECT".equals(orderTypeEnums)) {
            if("ALL".equals(rewardTypeList)) {
                tabList.add(getString(R.string.direct_invite));
                tabList.add(getString(R.string.management));
                tabList.add(getString(R.string.hatch));

                // Each fragment gets its own concrete reward type in place of ALL, and null as the
                // period.
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, "DIRECT", orderTypeEnums, null));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, "MANAGER", orderTypeEnums, null));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, "INCUBATE", orderTypeEnums, null));
            }else {
                tabList.add(getString(R.string.today));
                tabList.add(getString(R.string.this_week));
                tabList.add(getString(R.string.this_month));

                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "TODAY"));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "WEEK"));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "MONTH"));
            }
        }else if("GROUP".equals(orderTypeEnums)) {
            if("ALL".equals(rewardTypeList)) {
                tabList.add(getString(R.string.not_win_prize));
                tabList.add(getString(R.string.direct_invite));
                tabList.add(getString(R.string.management));

                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, "NOT_WINNING_CNY", orderTypeEnums, null));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, "DIRECT", orderTypeEnums, null));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, "MANAGER", orderTypeEnums, null));
            }else if(!"GROUP_FROZEN".equals(rewardTypeList)) {
                tabList.add(getString(R.string.today));
                tabList.add(getString(R.string.this_week));
                tabList.add(getString(R.string.this_month));

                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "TODAY"));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "WEEK"));
                fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "MONTH"));
            }
        }else if("RESALE".equals(orderTypeEnums)) {
            tabList.add(getString(R.string.today));
            tabList.add(getString(R.string.this_week));
            tabList.add(getString(R.string.this_month));

            fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "TODAY"));
            fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "WEEK"));
            fragmentList.add(IncomeRecordFragment.newInstance(incomeType, rewardTypeList, orderTypeEnums, "MONTH"));
        }

        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, tabList, 14);
        indicatorPager.setAdapter(adapter);
        // Keeps every tab's fragment alive off screen; with three tabs the limit is 3, and with no
        // tabs the 0 passed is raised by ViewPager to its minimum of 1.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }
}
