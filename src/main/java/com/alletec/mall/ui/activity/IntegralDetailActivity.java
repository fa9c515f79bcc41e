/*
 * Shows the totals for one asset type together with its income and expense records. The AssetsType
 * arrives as a serializable extra, either directly or rebuilt from route parameters by
 * restoreExtras. onContentViewCreated uses it for the title and for two AssetsRecordFragment tabs.
 * Every onResume calls fetchDetail, which asks AccountApi.findOneBalance for that type and shows
 * the total, available and frozen amounts. The swap button opens IntegralSwapActivity with the
 * same type.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.tzall.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.mall.bean.Assets;
import app.mall.bean.AssetsType;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.AccountApi;
import app.net.error.ActivityApiCallback;
import app.adapter.FragmentTabPagerAdapter;
import app.ui.base.BaseActivity;
import app.fragment.AssetsRecordFragment;
import app.login.AmountFormatter;
import app.login.IntentUtils;
import app.http.RetrofitClient;
import app.base.rx.LifecycleTransformer;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity {

  /**
   * onContentViewCreated and fetchDetail read this without a null check, so the screen depends on
   * the assetsType extra being present.
   */
  public AssetsType assetsType;

  @BindView(R.id.tv_total)
  public TextView mTvTotal;

  @BindView(R.id.tv_assets_type)
  public TextView mTvAssetsType;

  @BindView(R.id.tv_available)
  public TextView mTvAvailable;

  @BindView(R.id.tv_frozen)
  public TextView mTvFrozen;

  @BindView(R.id.indicator_view)
  public ScrollIndicatorView mIndicatorView;

  @BindView(R.id.view_pager)
  public ViewPager mViewPager;

  public IndicatorViewPager indicatorPager;

  @Override
  public int getLayoutId() {
    return R.layout.activity_integral_detail;
  }

  @Override
  public void onInitIntent(Intent intent) {
    super.onInitIntent(intent);

    // Must run before getSerializableExtra so that a screen opened by route link finds the extra
    // in place.
    restoreExtras(intent);

    assetsType = (AssetsType) intent.getSerializableExtra("assetsType");
  }

  public final void restoreExtras(Intent intent) {
    // Route parameters from the data URI are passed with AssetsType.class under the same key that
    // onInitIntent reads back.
    IntentUtils.putSerializableExtra(intent, IntentUtils.getRouteParams(intent.getData()), "assetsType", AssetsType.class);
  }

  @Override
  public void onContentViewCreated(View contentView) {
    super.onContentViewCreated(contentView);

    // The title is the integral_detail_format string filled with the type's message.
    setTitle(getString(R.string.integral_detail_format, assetsType.message));

    initIndicator();
    initPages();
  }

  public final void initIndicator() {
    indicatorPager = new IndicatorViewPager(mIndicatorView, mViewPager);
    // Unlike the income detail screen, split-auto is enabled on the indicator; the transition
    // styling below otherwise follows the same rules.
    mIndicatorView.setSplitAuto(true);

    ScrollIndicatorView indicatorView = mIndicatorView;
    OnTransitionTextListener barStyle = new OnTransitionTextListener() {
      @Override
      public void onTransition(View view, int tabIndex, float selectPercent) {
        super.onTransition(view, tabIndex, selectPercent);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Same spacing rule as the income screen: 0 dp before the first tab and 5 dp before each
        // later one.
        layoutParams.leftMargin = dpToPx(tabIndex==0? 0: 5);
        view.setLayoutParams(layoutParams);

        view.setBackgroundResource(mIndicatorView.getCurrentItem()==tabIndex? R.drawable.shape_ff9900_round: R.drawable.shape_ffffff_round);
      }
    };
    barStyle.setColor(Color.parseColor("#FFFFFF"), Color.parseColor("#999999"));
    barStyle.setSize(14, 14);


    indicatorView.setOnTransitionListener(barStyle);
  }

  public final void initPages() {
    String[] tabs = {getString(R.string.income), getString(R.string.expend)};
    List<Fragment> fragments = new ArrayList<>();
    // The second argument selects the record kind: 0 for the income tab and 1 for the expense tab,
    // matching the order of the tabs array.
    fragments.add(AssetsRecordFragment.newInstance(assetsType, 0));
    fragments.add(AssetsRecordFragment.newInstance(assetsType, 1));

    FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(
            getSupportFragmentManager(), this, fragments, tabs, 20);
    indicatorPager.setAdapter(adapter);
    // With two tabs the limit is 2, so both record fragments stay alive while the user switches
    // tabs.
    mViewPager.setOffscreenPageLimit(fragments.size());
  }

  @OnClick(R.id.v_integral_swap)
  public void onClickView(View view) {
    ClickFilter.filter(view);

    // A null assetsType makes the tap do nothing instead of opening the swap screen without a
    // type.
    if(view.getId() == R.id.v_integral_swap && ObjectUtils.isNotNull(assetsType)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("assetsType", assetsType);
      openActivityWithBundle(IntegralSwapActivity.class, bundle);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs on every resume, the first included, so the amounts are reloaded after returning from
    // the swap screen.
    fetchDetail();
  }

  public final void fetchDetail() {
    RequestParams params = new RequestParams();
    // Only the type's code is sent; a null assetsType would throw here.
    params.put("assetsType", assetsType.code);

    RetrofitClient.getInstance().createService(AccountApi.class)
            .findOneBalance(params.build())
            .compose(new LifecycleTransformer<>(this))
            .subscribe(new ActivityApiCallback<ApiResult<Assets>>(this) {

              @Override
              public void onSuccess(ApiResult<Assets> data) {
                bindDetail(IntegralDetailActivity.this, data.data);
              }
            });
  }

  public static void bindDetail(IntegralDetailActivity that, Assets data) {
    that.showAmounts(data);
  }

  public final void showAmounts(Assets assets) {
    // A null payload leaves the previously shown amounts on screen.
    if(ObjectUtils.isNotNull(assets)) {
      mTvTotal.setText(AmountFormatter.formatWithScale(assets.totalAmount, 4));

      // Stays "--" when the type is absent; otherwise the message is used, with "--" passed to
      // StringUtils.orDefault as the fallback.
      CharSequence typeName = "--";
      if(ObjectUtils.isNotNull(assets.assetsType)) {
        typeName = StringUtils.orDefault(assets.assetsType.message, "--");
      }

      mTvAssetsType.setText(typeName);

      // Available and frozen amounts use the same 4-decimal formatting as the total.
      mTvAvailable.setText(AmountFormatter.formatWithScale(assets.availableAmount, 4));
      mTvFrozen.setText(AmountFormatter.formatWithScale(assets.frozenAmount, 4));
    }
  }
}
