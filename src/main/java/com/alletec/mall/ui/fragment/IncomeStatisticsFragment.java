/*
 * Hosts two income tabs in a ViewPager: a child IncomeStatisticsTabFragment for "FROZEN" and one
 * for "AVAILABLE", with two RoundTextView headers above them. Header clicks and page swipes both
 * lead to selectTab, which moves the pager and repaints the headers so the chosen one is filled
 * orange with white text. The header array and the fragment array must share the same order,
 * because selectTab uses one index for both.
 */
package com.alletec.mall.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import app.widget.round.RoundViewDelegate;
import com.alletec.tzall.R;

import app.util.ClickFilter;
import app.fragment.BaseSmartFragment;
import app.base.core.ui.adapter.FragmentListAdapter;

public class IncomeStatisticsFragment extends BaseSmartFragment {
  @BindViews({ R.id.tv_tab_predict, R.id.tv_tab_withdraw })
  public RoundTextView[] mTvTabs;

  @BindView(R.id.view_pager)
  public ViewPager mViewPager;

  public static IncomeStatisticsFragment newInstance() {
    Bundle args = new Bundle();
    IncomeStatisticsFragment fragment = new IncomeStatisticsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_statistics_income;
  }

  @Override
  public void onContentViewCreated(View contentView) {
    super.onContentViewCreated(contentView);
    showStatusBar();
    showActionBar();
    // INVISIBLE rather than GONE hides the back arrow but keeps its space, so the title keeps its
    // position.
    getActionBarView().getIvBack().setVisibility(View.INVISIBLE);
    setTitleRes(R.string.income);

    BaseSmartFragment[] fragments = {
        IncomeStatisticsTabFragment.newInstance("FROZEN"),
        IncomeStatisticsTabFragment.newInstance("AVAILABLE")
    };
    // The child fragment manager ties the tab fragments to this fragment rather than to the
    // activity.
    mViewPager.setAdapter(
        new FragmentListAdapter<BaseSmartFragment>(getChildFragmentManager(), fragments));
    // A swipe calls selectTab, whose setCurrentItem targets the page already shown, so this
    // listener does not fire again and only the headers repaint.
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        selectTab(position);
      }
    });
  }

  @OnClick({ R.id.tv_tab_predict, R.id.tv_tab_withdraw })
  public void onClickView(View view) {
    ClickFilter.filter(view);

    // Position 0 is the predict header ("FROZEN" tab) and 1 is the withdraw header ("AVAILABLE"
    // tab), matching the fragments array.
    int position;
    if (view.getId() == R.id.tv_tab_predict) {
      position = 0;
    } else if (view.getId() == R.id.tv_tab_withdraw) {
      position = 1;
    } else {
      return;
    }

    selectTab(position);
  }

  public final void selectTab(int position) {
    mViewPager.setCurrentItem(position, true);

    // The pager is moved before this range check, so an out-of-range position still reaches
    // ViewPager while the headers keep their old colours.
    if (position < 0 || position >= mTvTabs.length) {
      return;
    }
    // Example: position 1 gives header 0 orange text on a transparent background, and header 1
    // white text on an orange background.
    for (int i = 0; i < mTvTabs.length; i++) {
      RoundViewDelegate delegate = mTvTabs[i].getDelegate();
      mTvTabs[i].setTextColor(Color.parseColor((i == position) ? "#FFFFFF" : "#FF9900"));
      delegate.setBackgroundColor(Color.parseColor((i == position) ? "#FF9900" : "#00000000"));
    }
  }
}
