/*
 * Opens the income screen for the kind given in the orderTypeEnums extra, as u3, whom the base
 * class signs in before each test. It then follows the tabs into their record screens, using the
 * base class's open and back to move between screens as the platform would. Tab fragments are
 * looked up by type and index once the pager has added them. Amounts and rows are awaited because
 * they arrive from the server after setup.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import app.fragment.IncomeRecordFragment;
import com.alletec.mall.U3ScreensTestCase;
import com.alletec.mall.ui.fragment.IncomeDirectTabFragment;
import com.alletec.mall.ui.fragment.IncomePingPingTabFragment;
import com.alletec.mall.ui.fragment.IncomeResaleTabFragment;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The group and resale income of u3, each opening its records; the frozen group income has its
 * own record screen.
 */
public class IncomeActivityTest extends U3ScreensTestCase {

    /**
     * The extra picks the title and the tabs. A kind the screen does not handle, such as POINTS,
     * gets the plain title.
     */
    private static ActivityController<IncomeActivity> income(String orderType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeActivity.class)
                .putExtra("orderTypeEnums", orderType);
        return Robolectric.buildActivity(IncomeActivity.class, intent).setup();
    }

    @Test
    public void groupIncomeOpensItsRecordsAndTheFrozenOnes() {
        ActivityController<IncomeActivity> group = income("GROUP");
        assertEquals("拼团收益", title(group.get()));
        IncomePingPingTabFragment predicted = fragment(group.get().getSupportFragmentManager(), IncomePingPingTabFragment.class, 0);
        // The tab loads its totals after setup. For u3's group income both the total and the
        // direct total are 10.00.
        waitUntil(() -> "10.00".contentEquals(predicted.mTvTotalAmount.getText()));
        assertEquals("10.00", predicted.mTvDirectTotalAmount.getText().toString());
        picture(group.get(), "income-4-group");

        click(predicted.getView().findViewById(R.id.ll_total));
        ActivityController<IncomeDetailActivity> detail = open(group, IncomeDetailActivity.class);
        assertEquals("拼团收益明细", title(detail.get()));
        detail.get().mViewPager.setCurrentItem(1);
        // The second page of the detail screen holds the second IncomeRecordFragment. Its adapter
        // can still be null while the page loads, which is why the wait checks for null first.
        IncomeRecordFragment directInvites = fragment(detail.get().getSupportFragmentManager(), IncomeRecordFragment.class, 1);
        waitUntil(() -> directInvites.adapter != null && directInvites.adapter.getData().size() == 1);
        View row = directInvites.mSmartRecyclerView.getContentView().getChildAt(0);
        assertEquals("G2106010002", text(row, R.id.tv_order_no));
        assertEquals("开奖", text(row, R.id.tv_order_status));

        // Returns from the detail screen so that the group screen resumes before its second tab is
        // used.
        back(detail, group);
        group.get().mViewPager.setCurrentItem(1);
        IncomePingPingTabFragment withdrawable = fragment(group.get().getSupportFragmentManager(), IncomePingPingTabFragment.class, 1);
        waitUntil(() -> "12.95".contentEquals(withdrawable.mTvWithdrawableBalance.getText()));
        // The frozen-income view opens its own record screen rather than the shared detail screen.
        click(withdrawable.mIncomeViewFrozen);
        IncomeDetailFrozenActivity frozen = open(group, IncomeDetailFrozenActivity.class).get();
        assertEquals("预估冻结收益明细", title(frozen));
        waitUntil(() -> frozen.adapter.getData().size() == 1);
        picture(frozen, "income-5-frozen");
        row = frozen.mSmartRecyclerView.getContentView().getChildAt(0);
        assertEquals("G2106010002", text(row, R.id.tv_order_no));
        assertEquals("10.00", text(row, R.id.tv_amount));
    }

    @Test
    public void resaleIncomeOpensItsRecordsByTime() {
        ActivityController<IncomeActivity> resale = income("RESALE");
        assertEquals("转售收益", title(resale.get()));
        // Resale has a single tab, so the indicator is hidden.
        assertEquals(View.GONE, resale.get().mIndicatorView.getVisibility());
        IncomeResaleTabFragment tab = fragment(resale.get().getSupportFragmentManager(), IncomeResaleTabFragment.class, 0);
        waitUntil(() -> "41.00".contentEquals(tab.mTvTotalAmount.getText()));
        assertEquals("26.00", tab.mTvTodayAmount.getText().toString());

        click(tab.getView().findViewById(R.id.ll_total));
        IncomeDetailActivity detail = open(resale, IncomeDetailActivity.class).get();
        assertEquals("转售收益明细", title(detail));
        // The first record page lists one resale order, and it has the status of a completed
        // trade.
        IncomeRecordFragment today = fragment(detail.getSupportFragmentManager(), IncomeRecordFragment.class, 0);
        waitUntil(() -> today.adapter.getData().size() == 1);
        picture(detail, "income-6-resale-detail");
        View row = today.mSmartRecyclerView.getContentView().getChildAt(0);
        assertEquals("R2106010001", text(row, R.id.tv_order_no));
        assertEquals("交易成功", text(row, R.id.tv_order_status));
    }

    @Test
    public void withdrawableDirectIncomeOpensWithItsTitle() {
        ActivityController<IncomeActivity> direct = income("DIRECT");
        // DIRECT's second tab is the withdrawable one. Its view opens the shared detail screen
        // with a title of its own.
        direct.get().mViewPager.setCurrentItem(1);
        IncomeDirectTabFragment withdrawable = fragment(direct.get().getSupportFragmentManager(), IncomeDirectTabFragment.class, 1);
        click(withdrawable.getView().findViewById(R.id.income_view_direct));
        assertEquals("可提现直推收益明细", title(open(direct, IncomeDetailActivity.class).get()));
    }

    @Test
    public void anUnknownKindShowsThePlainTitle() {
        assertEquals("收入", title(income("POINTS").get()));
    }
}
