/*
 * Follows u3 from the main screen's income tab down to a single income record. The notice dialog
 * that opens over the main screen is closed first. Then the two child tabs are read: predicted
 * totals, where 45.86 direct plus 10.00 group-buy make the 55.86 total, and withdrawable totals of
 * 123.70, where the resale total reads 41.00. Tapping the direct total opens IncomeActivity, whose
 * first tab's predicted balance opens IncomeDetailActivity. Each step waits for its figures before
 * the next tap.
 */
package com.alletec.mall.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.fragment.IncomeRecordFragment;
import com.alletec.mall.U3ScreensTestCase;
import com.alletec.mall.ui.activity.IncomeActivity;
import com.alletec.mall.ui.activity.IncomeDetailActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.fragment.dialog.NoticeDialog;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The income tab as u3 uses it: the predicted and withdrawable totals, the direct total opening
 * the direct income, and its predicted balance opening the records by reward type.
 */
public class IncomeStatisticsFragmentTest extends U3ScreensTestCase {

    @Test
    public void theIncomeTabOpensTheDirectIncomeAndItsRecords() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The unread notice opens over the main screen and is closed before any tab is tapped.
        click(dialog(main.get(), NoticeDialog.class).getView().findViewById(R.id.v_close));
        click(main.get().findViewById(R.id.v_tab_income));
        IncomeStatisticsFragment income = fragment(main.get().getSupportFragmentManager(), IncomeStatisticsFragment.class, 0);
        // Child tabs are looked up by type and position: 0 is the predicted tab, 1 the
        // withdrawable one.
        IncomeStatisticsTabFragment predicted = fragment(income.getChildFragmentManager(), IncomeStatisticsTabFragment.class, 0);
        waitUntil(() -> "55.86".contentEquals(predicted.mTvTotalIncome.getText()));
        assertEquals("45.86", predicted.mTvTotalDirect.getText().toString());
        assertEquals("10.00", predicted.mTvTotalPingPing.getText().toString());
        // Of the 45.86 direct income, 29.90 came today and all 45.86 this week. The resale total
        // is hidden on this tab.
        assertEquals("29.90", predicted.mIncomeViewDirect.mTvTodayValue.getText().toString());
        assertEquals("45.86", predicted.mIncomeViewDirect.mTvWeekValue.getText().toString());
        assertEquals(View.GONE, predicted.mLlTotalResale.getVisibility());
        picture(main.get(), "income-1-statistics");

        click(income.mTvTabs[1]);
        // The withdrawable tab is a second instance of the same fragment class, filled with its
        // own figures.
        IncomeStatisticsTabFragment withdrawable = fragment(income.getChildFragmentManager(), IncomeStatisticsTabFragment.class, 1);
        waitUntil(() -> "123.70".contentEquals(withdrawable.mTvTotalIncome.getText()));
        assertEquals("41.00", withdrawable.mTvTotalResale.getText().toString());
        assertEquals("26.00", withdrawable.mIncomeViewResale.mTvTodayValue.getText().toString());

        // Back on the predicted tab, its direct total opens the direct income screen.
        click(income.mTvTabs[0]);
        click(predicted.getView().findViewById(R.id.ll_total_direct));
        ActivityController<IncomeActivity> direct = open(main, IncomeActivity.class);
        assertEquals("直购收益", title(direct.get()));
        IncomeDirectTabFragment frozen = fragment(direct.get().getSupportFragmentManager(), IncomeDirectTabFragment.class, 0);
        // The first tab's total matches the 45.86 direct predicted income.
        waitUntil(() -> "45.86".contentEquals(frozen.mTvTotalAmount.getText()));
        assertEquals("15.96", frozen.mTvIncubateTotalAmount.getText().toString());
        picture(direct.get(), "income-2-direct");

        click(frozen.mLlPredictAccountBalance);
        IncomeDetailActivity detail = open(direct, IncomeDetailActivity.class).get();
        assertEquals("预估账户收益明细", title(detail));
        IncomeRecordFragment directInvites = fragment(detail.getSupportFragmentManager(), IncomeRecordFragment.class, 0);
        // The first record list holds a single direct order, which the row checks below read.
        waitUntil(() -> directInvites.adapter.getData().size() == 1);
        picture(detail, "income-3-detail");
        View row = directInvites.mSmartRecyclerView.getContentView().getChildAt(0);
        assertEquals("D2106010004", text(row, R.id.tv_order_no));
        assertEquals("29.90", text(row, R.id.tv_income_amount));
        assertEquals("已付款", text(row, R.id.tv_order_status));
    }
}
