/*
 * Walks u3's points through three stacked screens built with the base class's open. It then
 * unwinds them with back, so each lower screen resumes and shows reloaded numbers. The TP total of
 * 160.5000 is 130.5000 available plus 30.0000 frozen. Swapping 30 leaves 100.5000 available and a
 * total of 130.5000, and raises PRO from 70.0000 to 100.0000.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.fragment.AssetsRecordFragment;
import com.alletec.mall.U3ScreensTestCase;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * u3's points: the balances, the TP detail with its ledger, a swap of 30 TP into PRO, and the
 * lowered balance and new ledger entry after the reload.
 */
public class IntegralActivityTest extends U3ScreensTestCase {

    @Test
    public void aSwapLowersTheBalanceAndShowsInTheLedger() {
        ActivityController<IntegralActivity> points = Robolectric.buildActivity(IntegralActivity.class).setup();
        IntegralActivity integral = points.get();
        waitUntil(() -> "160.5000".contentEquals(integral.mTvTpBalanceValue.getText()));
        assertEquals("TP积分", integral.mTvTpBalanceName.getText().toString());
        assertEquals("70.0000", integral.mTvProBalanceValue.getText().toString());
        // The list holds the two other kinds. Its first row is AUGI, with 20.0000.
        assertEquals(2, integral.adapter.getData().size());
        View augi = integral.mSmartRecyclerView.getContentView().getChildAt(0);
        assertEquals("AUGI积分", text(augi, R.id.tv_assets_type));
        assertEquals("20.0000", text(augi, R.id.tv_balance));
        picture(integral, "points-1-integral");

        click(integral.findViewById(R.id.v_tp_integral));
        ActivityController<IntegralDetailActivity> detail = open(points, IntegralDetailActivity.class);
        assertEquals("TP积分明细", title(detail.get()));
        waitUntil(() -> "160.5000".contentEquals(detail.get().mTvTotal.getText()));
        assertEquals("130.5000", detail.get().mTvAvailable.getText().toString());
        assertEquals("30.0000", detail.get().mTvFrozen.getText().toString());
        AssetsRecordFragment income = fragment(detail.get().getSupportFragmentManager(), AssetsRecordFragment.class, 0);
        // Before the swap, the TP ledger's first page has three entries.
        waitUntil(() -> income.adapter.getData().size() == 3);
        picture(detail.get(), "points-2-detail");

        click(detail.get().findViewById(R.id.v_integral_swap));
        ActivityController<IntegralSwapActivity> swap = open(detail, IntegralSwapActivity.class);
        IntegralSwapActivity swapping = swap.get();
        waitUntil(() -> "130.5000".contentEquals(swapping.mTvBalance.getText()));
        assertEquals("可用TP", swapping.mTvAssetsType.getText().toString());
        // The all button fills the input with the whole available balance, 130.5000. The test then
        // overwrites it with 30.
        click(swapping.findViewById(R.id.v_all));
        assertEquals("130.5000", swapping.mEtInput.getText().toString());
        swapping.mEtInput.setText("30");
        picture(swapping, "points-3-swap");
        assertEquals("兑换成功", toastOf(swapping.findViewById(R.id.v_confirm)));
        waitUntil(() -> "100.5000".contentEquals(swapping.mTvBalance.getText()));
        // After a successful swap the screen reloads the available balance, 130.5000 minus 30
        // gives 100.5000, and clears the input.
        assertEquals("", swapping.mEtInput.getText().toString());

        back(swap, detail);
        // Once resumed, the detail screen reloads: the total falls by the 30 swapped, from
        // 160.5000 to 130.5000.
        waitUntil(() -> "130.5000".contentEquals(detail.get().mTvTotal.getText()));
        detail.get().mViewPager.setCurrentItem(1);
        AssetsRecordFragment expense = fragment(detail.get().getSupportFragmentManager(), AssetsRecordFragment.class, 1);
        // The expense page now has two entries. The newest is the swap's transfer out, at -30, on
        // top.
        waitUntil(() -> expense.adapter != null && expense.adapter.getData().size() == 2);
        View transfer = expense.mSmartRecyclerView.getContentView().getChildAt(0);
        assertEquals("积分兑换转出", text(transfer, R.id.tv_biz_type));
        assertEquals("-30", text(transfer, R.id.tv_amount));

        back(detail, points);
        // The main screen reloads on resume: PRO rises from 70.0000 to 100.0000, and TP shows
        // 130.5000.
        waitUntil(() -> "100.0000".contentEquals(integral.mTvProBalanceValue.getText()));
        assertEquals("130.5000", integral.mTvTpBalanceValue.getText().toString());
        // Tapping the AUGI row opens the same detail screen, titled for that kind.
        click(integral.mSmartRecyclerView.getContentView().getChildAt(0));
        assertEquals("AUGI积分明细", title(open(points, IntegralDetailActivity.class).get()));
    }
}
