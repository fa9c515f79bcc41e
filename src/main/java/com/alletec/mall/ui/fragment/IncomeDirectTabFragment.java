/*
 * Shows the direct-income tab. The type string passed to newInstance decides which rows are
 * visible. Each time the tab becomes visible, the totals for that type are fetched, and the reply
 * is formatted into the bound text views and three IncomeView widgets. Taps on the balance row,
 * the total row or one of the widgets open IncomeDetailActivity with arguments built from the same
 * type. The BindView fields are filled by the matching ViewBinding class and are usable only
 * between binding and unbind.
 */
package com.alletec.mall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.mall.ui.activity.IncomeDetailActivity;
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

public class IncomeDirectTabFragment extends BaseSmartFragment {
    @BindView(R.id.ll_predict_account_balance)
    public View mLlPredictAccountBalance;
    @BindView(R.id.tv_predict_account_balance)
    public TextView mTvPredictAccountBalance;

    @BindView(R.id.tv_income_type)
    public TextView mTvIncomeType;

    @BindView(R.id.tv_total_amount)
    public TextView mTvTotalAmount;

    @BindView(R.id.ll_total_statistics)
    public View mLlTotalStatistics;

    @BindView(R.id.tv_direct_total_amount)
    public TextView mTvDirectTotalAmount;

    @BindView(R.id.tv_manager_total_amount)
    public TextView mTvManagerTotalAmount;

    @BindView(R.id.tv_incubate_total_amount)
    public TextView mTvIncubateTotalAmount;

    @BindView(R.id.income_view_direct)
    public IncomeView mIncomeViewDirect;
    @BindView(R.id.income_view_manager)
    public IncomeView mIncomeViewManager;
    @BindView(R.id.income_view_incubate)
    public IncomeView mIncomeViewIncubate;

    /**
     * Type string read back from the arguments. "FROZEN" switches the tab to the predicted-income
     * layout; any other value, including null, uses the withdraw layout.
     */
    public String incomeType;

    /**
     * Stores the type under the "incomeType" key, which onFragmentCreated reads back with the same
     * key, so the two must stay in step.
     */
    public static IncomeDirectTabFragment newInstance(String incomeType) {
        Bundle args = new Bundle();
        args.putString("incomeType", incomeType);
        IncomeDirectTabFragment fragment = new IncomeDirectTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_direct_tab;
    }

    @Override
    public void onFragmentCreated(Bundle arguments) {
        super.onFragmentCreated(arguments);
        // getString returns null when the key is absent, which later makes every "FROZEN" test
        // below false.
        incomeType = arguments.getString("incomeType");
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // These three lines apply one rule. For "FROZEN" the predicted balance row and the
        // per-group totals are shown and the label reads as predicted income; otherwise both are
        // hidden and the label reads as withdrawable income.
        mLlPredictAccountBalance.setVisibility("FROZEN".equals(incomeType) ? View.VISIBLE : View.GONE);
        mTvIncomeType.setText("FROZEN".equals(incomeType) ? R.string.total_predict_income_rmb : R.string.total_withdraw_income_rmb);
        mLlTotalStatistics.setVisibility("FROZEN".equals(incomeType) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_predict_account_balance, R.id.ll_total, R.id.income_view_direct, R.id.income_view_manager, R.id.income_view_incubate})
    public void onClickView(View view) {
        ClickFilter.filter(view);

        // Each branch sets the three values passed to IncomeDetailActivity.newArguments, and the
        // third is "DIRECT" in every branch. For example, with incomeType "FROZEN", tapping the
        // manager widget gives newArguments("FROZEN", "MANAGER", "DIRECT").
        Bundle arguments = null;
        if ( view.getId() == R.id.ll_predict_account_balance ) {
            arguments = IncomeDetailActivity.newArguments(incomeType, "ALL", "DIRECT");
        }
        else if ( view.getId() == R.id.ll_total ) {
            // Unlike the other branches, the total row passes null instead of incomeType, together
            // with the "ALL" group.
            arguments = IncomeDetailActivity.newArguments(null, "ALL", "DIRECT");
        }
        else if ( view.getId() == R.id.income_view_direct ) {
            arguments = IncomeDetailActivity.newArguments(incomeType, "DIRECT", "DIRECT");
        }
        else if ( view.getId() == R.id.income_view_manager ) {
            arguments = IncomeDetailActivity.newArguments(incomeType, "MANAGER", "DIRECT");
        }
        else if ( view.getId() == R.id.income_view_incubate ) {
            arguments = IncomeDetailActivity.newArguments(incomeType, "INCUBATE", "DIRECT");
        }
        else {
            // Ids not listed above return without starting anything, so arguments never reaches
            // startActivityWithBundle as null from this method.
            return;
        }

        startActivityWithBundle(IncomeDetailActivity.class, arguments);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean firstInResume) {
        super.onVisibilityChanged(visible, firstInResume);

        // Reloads on each change to visible, not only the first, so returning to the tab refreshes
        // the figures; becoming hidden does nothing.
        if ( visible ) {
            loadIncome();
        }
    }

    /**
     * Sends incomeType as the only "incomeType" request parameter to getDirectIncome. The call is
     * composed with a LifecycleTransformer built from this fragment. Only onSuccess is overridden
     * here, so every other outcome is handled by ActivityApiCallback's own methods.
     */
    public final void loadIncome() {
        RequestParams params = new RequestParams();
        params.put("incomeType", incomeType);
        RequestBody body = params.build();

        RetrofitClient.getInstance()
                .createService(RewardApi.class)
                .getDirectIncome(body)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<TeamIncome>>(this) {
                    @Override
                    public void onSuccess(ApiResult<TeamIncome> result) {
                        applyIncomeData(IncomeDirectTabFragment.this, result.data);
                    }
                });
    }

    /**
     * Static bridge used by the success callback; it only forwards to bindIncome on the given
     * fragment.
     */
    public static void applyIncomeData(IncomeDirectTabFragment fragment, TeamIncome income) {
        fragment.bindIncome(income);
    }

    public final void bindIncome(TeamIncome income) {
        // A null payload returns early, leaving whatever figures were shown before.
        if ( ObjectUtils.isNull(income) ) {
            return;
        }

        // 冻结金额 ( 预计收益 )
        mTvPredictAccountBalance.setText(AmountFormatter.formatWithScale(income.totalAmountFrozen, 2));

        // 总金额
        mTvTotalAmount.setText(AmountFormatter.formatWithScale(income.totalAmount, 2));

        // 分组金额
        mTvDirectTotalAmount.setText(AmountFormatter.formatWithScale(income.directTotalAmount, 2));
        // Every amount is formatted to two decimal places. The predicted balance and group totals
        // are written even when onContentViewCreated has hidden their rows.
        mTvManagerTotalAmount.setText(AmountFormatter.formatWithScale(income.managerTotalAmount, 2));
        mTvIncubateTotalAmount.setText(AmountFormatter.formatWithScale(income.incubateTotalAmount, 2));

        // Each widget receives its group's today, week and month figures, in that order.
        mIncomeViewDirect.setValues(income.directTotalAmountToday, income.directTotalAmountWeek, income.directTotalAmountMonth);
        mIncomeViewManager.setValues(income.managerTotalAmountToday, income.managerTotalAmountWeek, income.managerTotalAmountMonth);
        mIncomeViewIncubate.setValues(income.incubateTotalAmountToday, income.incubateTotalAmountWeek, income.incubateTotalAmountMonth);
    }
}
