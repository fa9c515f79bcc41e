/*
 * Shows one category of team income, chosen by the incomeType argument the parent passes ("FROZEN"
 * or "AVAILABLE"). It displays grand totals plus today, week and month figures for direct, group
 * and resale income. The type is read when the fragment is created and used to pick the label and
 * to hide the resale views for FROZEN. Each time the tab becomes visible the type is sent as the
 * request parameter, and bindIncome writes the response into the views. Tapping a category's row
 * or breakdown opens IncomeActivity for that category.
 */
package com.alletec.mall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.mall.ui.activity.IncomeActivity;
import com.alletec.mall.widget.IncomeView;
import com.alletec.tzall.R;

import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.fragment.BaseSmartFragment;
import app.http.RetrofitClient;
import app.login.AmountFormatter;
import app.mall.bean.TeamIncome;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.RewardApi;
import app.net.error.ActivityApiCallback;

public class IncomeStatisticsTabFragment extends BaseSmartFragment {
  /**
   * Null until onFragmentCreated reads it; loadIncome sends whatever value it holds at request
   * time.
   */
  public String incomeType;

  @BindView(R.id.tv_total_label)
  public TextView mTvTotalLabel;

  @BindView(R.id.tv_total_income)
  public TextView mTvTotalIncome;

  @BindView(R.id.tv_total_direct)
  public TextView mTvTotalDirect;

  @BindView(R.id.tv_total_pingping)
  public TextView mTvTotalPingPing;

  @BindView(R.id.tv_total_resale)
  public TextView mTvTotalResale;

  @BindView(R.id.ll_total_resale)
  public View mLlTotalResale;

  @BindView(R.id.income_view_direct)
  public IncomeView mIncomeViewDirect;

  @BindView(R.id.income_view_pp)
  public IncomeView mIncomeViewPingPing;

  @BindView(R.id.income_view_resale)
  public IncomeView mIncomeViewResale;

  /**
   * The "incomeType" key must match the key read back in onFragmentCreated.
   */
  public static IncomeStatisticsTabFragment newInstance(String incomeType) {
    Bundle args = new Bundle();
    args.putString("incomeType", incomeType);
    IncomeStatisticsTabFragment fragment = new IncomeStatisticsTabFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_income_statistics_tab;
  }

  @Override
  public void onFragmentCreated(Bundle arguments) {
    super.onFragmentCreated(arguments);

    // LazyFragment passes getArguments() here, as set by newInstance.
    incomeType = arguments.getString("incomeType");
  }

  @Override
  public void onContentViewCreated(View contentView) {
    super.onContentViewCreated(contentView);

    // Any value other than "FROZEN", including null, gets the withdraw label.
    mTvTotalLabel.setText(
        "FROZEN".equals(incomeType) ? R.string.total_predict_income_rmb
            : R.string.total_withdraw_income_rmb);

    // For FROZEN both resale views are removed from layout, though bindIncome still writes values
    // into them.
    if ("FROZEN".equals(incomeType)) {
      mLlTotalResale.setVisibility(View.GONE);
      mIncomeViewResale.setVisibility(View.GONE);
    }
  }

  @OnClick({
      R.id.ll_total_direct, R.id.income_view_direct,
      R.id.ll_total_pingping, R.id.income_view_pp,
      R.id.ll_total_resale, R.id.income_view_resale
  }) public void onClickView(View view) {
    ClickFilter.filter(view);

    // A category's total row and its breakdown view map to the same type, and pingping views map
    // to "GROUP"; IncomeActivity receives the type under "orderTypeEnums".
    String type = null;
    if (view.getId() == R.id.ll_total_direct || view.getId() == R.id.income_view_direct) {
      type = "DIRECT";
    } else if (view.getId() == R.id.ll_total_pingping || view.getId() == R.id.income_view_pp) {
      type = "GROUP";
    } else if (view.getId() == R.id.ll_total_resale || view.getId() == R.id.income_view_resale) {
      type = "RESALE";
    }

    // Any other id leaves type null and nothing opens.
    if (type == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("orderTypeEnums", type);
    startActivityWithBundle(IncomeActivity.class, bundle);
  }

  @Override
  public void onVisibilityChanged(boolean visible, boolean first) {
    super.onVisibilityChanged(visible, first);
    // Reloads on every show, not just the first, so returning to this tab refreshes the figures.
    if (visible) {
      loadIncome();
    }
  }

  public final void loadIncome() {
    RequestParams params = new RequestParams();
    params.put("incomeType", incomeType);

    RetrofitClient.getInstance()
        .createService(RewardApi.class)
        .getIncome(params.build())
        .compose(new LifecycleTransformer<>(this))
        .subscribe(new ActivityApiCallback<ApiResult<TeamIncome>>(this) {
          @Override
          public void onSuccess(ApiResult<TeamIncome> result) {
            bindIncome(result.data);
          }
        });
  }

  public final void bindIncome(TeamIncome teamIncome) {
    // A null payload returns early and leaves the previous figures on screen instead of blanking
    // them.
    if (ObjectUtils.isNull(teamIncome)) {
      return;
    }
    // Every total is formatted with scale 2, that is, two decimal places.
    mTvTotalIncome.setText(AmountFormatter.formatWithScale(teamIncome.totalAmount, 2));
    mTvTotalDirect.setText(AmountFormatter.formatWithScale(teamIncome.directTotalAmount, 2));
    mTvTotalPingPing.setText(AmountFormatter.formatWithScale(teamIncome.groupTotalAmount, 2));
    mTvTotalResale.setText(AmountFormatter.formatWithScale(teamIncome.resaleTotalAmount, 2));

    // setValues takes today, week and month, in that order, for each category.
    mIncomeViewDirect.setValues(teamIncome.directTotalAmountToday, teamIncome.directTotalAmountWeek,
        teamIncome.directTotalAmountMonth);
    mIncomeViewPingPing.setValues(teamIncome.groupTotalAmountToday,
        teamIncome.groupTotalAmountWeek, teamIncome.groupTotalAmountMonth);
    mIncomeViewResale.setValues(teamIncome.resaleTotalAmountToday,
        teamIncome.resaleTotalAmountWeek, teamIncome.resaleTotalAmountMonth);
  }
}
