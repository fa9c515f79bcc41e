/*
 * Shows the group-buy income tab. The type given to newInstance selects one of two layouts, and
 * each time the tab turns visible the group totals for that type are requested. The result is
 * formatted into text views and four IncomeView widgets. For "FROZEN" the tab shows the predicted
 * balance, the per-group totals and the not-winning, direct and manager widgets; any other type
 * shows the withdrawable balance and the frozen widget instead. Taps open IncomeDetailActivity
 * with arguments derived from the type and the tapped group, except the frozen widget, which opens
 * IncomeDetailFrozenActivity.
 */
package com.alletec.mall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.mall.ui.activity.IncomeDetailActivity;
import com.alletec.mall.ui.activity.IncomeDetailFrozenActivity;
import com.alletec.mall.widget.IncomeView;
import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.mall.bean.TeamIncome;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.RewardApi;
import app.net.error.ActivityApiCallback;
import app.fragment.BaseSmartFragment;
import app.login.AmountFormatter;

import okhttp3.RequestBody;

/**
 * 拼拼收益
 */
public class IncomePingPingTabFragment extends BaseSmartFragment {
    /**
     * Bound but absent from the OnClick list, so on this tab the predicted balance row only
     * displays a value.
     */
    @BindView(R.id.ll_predict_account_balance)
    public View mLlPredictAccountBalance;
    @BindView(R.id.tv_predict_account_balance)
    public TextView mTvPredictAccountBalance;

    @BindView(R.id.tv_income_type)
    public TextView mTvIncomeType;

    /** 累计收益 */
    @BindView(R.id.tv_total_amount)
    public TextView mTvTotalAmount;
    @BindView(R.id.ll_total_statistics)
    public View mLlTotalStatistics;

    /** 提现金额 */
    @BindView(R.id.ll_withdrawable_balance)
    public View mLlWithdrawableBalance;
    @BindView(R.id.tv_withdrawable_balance)
    public TextView mTvWithdrawableBalance;

    /** 未中奖统计 */
    @BindView(R.id.tv_not_win_total_amount)
    public TextView mTvNotWinTotalAmount;
    /** 直推统计 */
    @BindView(R.id.tv_direct_total_amount)
    public TextView mTvDirectTotalAmount;
    /** 管理奖统计 */
    @BindView(R.id.tv_manager_total_amount)
    public TextView mTvManagerTotalAmount;

    @BindView(R.id.income_view_notwin)
    public IncomeView mIncomeViewNotwin;
    @BindView(R.id.income_view_direct)
    public IncomeView mIncomeViewDirect;
    @BindView(R.id.income_view_manager)
    public IncomeView mIncomeViewManager;
    @BindView(R.id.income_view_frozen)
    public IncomeView mIncomeViewFrozen;

    /**
     * Read from the arguments under "incomeType". Only the exact string "FROZEN" selects the
     * predicted layout, so null or any other value selects the withdrawable one.
     */
    public String incomeType;

    /**
     * Uses the same "incomeType" key that onFragmentCreated reads.
     */
    public static IncomePingPingTabFragment newInstance(String incomeType) {
        Bundle args = new Bundle();
        args.putString("incomeType", incomeType);
        IncomePingPingTabFragment fragment = new IncomePingPingTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_pingping_tab;
    }

    @Override
    public void onFragmentCreated(Bundle arguments) {
        super.onFragmentCreated(arguments);
        incomeType = arguments.getString("incomeType");
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        // The two branches set the same eight views to opposite visibility states and give the
        // label different text. Every view is therefore set explicitly either way, and none keeps
        // the visibility from the layout file.
        if ( "FROZEN".equals(incomeType) ) {
            mTvIncomeType.setText(R.string.total_predict_income_rmb);
            mLlTotalStatistics.setVisibility(View.VISIBLE);
            mIncomeViewNotwin.setVisibility(View.VISIBLE);
            mIncomeViewDirect.setVisibility(View.VISIBLE);
            mIncomeViewManager.setVisibility(View.VISIBLE);
            mIncomeViewFrozen.setVisibility(View.GONE);

            mLlPredictAccountBalance.setVisibility(View.VISIBLE);
            mLlWithdrawableBalance.setVisibility(View.GONE);
        }
        else {
            mTvIncomeType.setText(R.string.total_withdraw_income_rmb);
            mLlTotalStatistics.setVisibility(View.GONE);
            mIncomeViewNotwin.setVisibility(View.GONE);
            mIncomeViewDirect.setVisibility(View.GONE);
            mIncomeViewManager.setVisibility(View.GONE);
            mIncomeViewFrozen.setVisibility(View.VISIBLE);

            mLlPredictAccountBalance.setVisibility(View.GONE);
            mLlWithdrawableBalance.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_total, R.id.income_view_notwin, R.id.income_view_direct, R.id.income_view_manager, R.id.income_view_frozen})
    public void onClickView(View view) {
        ClickFilter.filter(view);

        // groupType and incomeSubType are assigned in every branch that reaches newArguments; the
        // branches that open something else, or nothing, return early.
        String groupType;
        String incomeSubType;
        Bundle arguments;

        // The total row leads somewhere only in the "FROZEN" layout; with another type the tap is
        // ignored. For example, with "FROZEN" it builds newArguments("FROZEN", "ALL", "GROUP").
        if ( view.getId() == R.id.ll_total ) {
            // 累计收益
            if ( !"FROZEN".equals(incomeType) ) {
                return;
            }

            groupType = "ALL";
            incomeSubType = "GROUP";
        }
        else if ( view.getId() == R.id.income_view_notwin ) {
            // 未中奖
            groupType = "NOT_WINNING_CNY";
            incomeSubType = "GROUP";
        }
        else if ( view.getId() == R.id.income_view_direct ) {
            // 直推
            groupType = "DIRECT";
            incomeSubType = "GROUP";
        }
        else if ( view.getId() == R.id.income_view_manager ) {
            // 管理奖
            groupType = "MANAGER";
            incomeSubType = "GROUP";
        }
        else if ( view.getId() == R.id.income_view_frozen ) {
            // The frozen widget skips newArguments entirely and starts IncomeDetailFrozenActivity
            // with no bundle.
            startActivity(IncomeDetailFrozenActivity.class);
            return;
        }
        else {
            return;
        }

        // Every group branch passes "GROUP" as the third value and the tab's own incomeType as the
        // first.
        arguments = IncomeDetailActivity.newArguments(incomeType, groupType, incomeSubType);

        startActivityWithBundle(IncomeDetailActivity.class, arguments);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean firstInResume) {
        super.onVisibilityChanged(visible, firstInResume);

        // Refreshes on each change to visible; hiding the tab does not cancel or change anything
        // here.
        if ( visible ) {
            loadIncome();
        }
    }

    /**
     * Builds a body with incomeType as its only parameter and posts it to getGroupIncome. The
     * request is composed with a LifecycleTransformer for this fragment. Only onSuccess is
     * overridden, so other outcomes go to ActivityApiCallback's own methods.
     */
    public final void loadIncome() {
        RequestParams params = new RequestParams();
        params.put("incomeType", incomeType);
        RequestBody body = params.build();

        RetrofitClient.getInstance()
                .createService(RewardApi.class)
                .getGroupIncome(body)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<TeamIncome>>(this) {
                    @Override
                    public void onSuccess(ApiResult<TeamIncome> result) {
                        applyIncomeData(IncomePingPingTabFragment.this, result.data);
                    }
                });
    }

    /**
     * Static forwarder used from the anonymous callback; it adds no logic beyond bindIncome.
     */
    public static void applyIncomeData(IncomePingPingTabFragment fragment, TeamIncome income) {
        fragment.bindIncome(income);
    }

    public final void bindIncome(TeamIncome income) {
        // A null payload leaves the previous figures on screen.
        if ( ObjectUtils.isNull(income) ) {
            return;
        }

        // 冻结金额 ( 预计收益 )
        mTvPredictAccountBalance.setText(AmountFormatter.formatWithScale(income.totalAmountFrozen, 2));

        // 总金额
        mTvTotalAmount.setText(AmountFormatter.formatWithScale(income.totalAmount, 2));

        // 提现金额 ( 既可以提现的 )
        mTvWithdrawableBalance.setText(AmountFormatter.formatWithScale(income.totalAmountAvailable, 2));

        // 未中奖统计
        mTvNotWinTotalAmount.setText(AmountFormatter.formatWithScale(income.notWinningTotalAmount, 2));
        // 直推
        mTvDirectTotalAmount.setText(AmountFormatter.formatWithScale(income.directTotalAmount, 2));
        // 管理奖
        mTvManagerTotalAmount.setText(AmountFormatter.formatWithScale(income.managerTotalAmount, 2));

        // Every text field above is filled whichever layout is visible. Each widget receives its
        // group's today, week and month values, in that order.
        mIncomeViewNotwin.setValues(income.notWinningTotalAmountToday, income.notWinningTotalAmountWeek, income.notWinningTotalAmountMonth);
        mIncomeViewDirect.setValues(income.directTotalAmountToday, income.directTotalAmountWeek, income.directTotalAmountMonth);
        mIncomeViewManager.setValues(income.managerTotalAmountToday, income.managerTotalAmountWeek, income.managerTotalAmountMonth);
        mIncomeViewFrozen.setValues(income.frozenTotalAmountToday, income.frozenTotalAmountWeek, income.frozenTotalAmountMonth);
    }
}
