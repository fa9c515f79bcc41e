/*
 * Drives the withdrawal screen as a signed-in user in three ways: a full withdrawal, the checks an
 * amount must pass before it is sent, and the records list. The helper withdraw builds and sets up
 * a WithdrawActivity and returns only once its balance text equals the expected figure, so each
 * test starts after the balance has loaded. The first test also gives the speech shadow a SUCCESS
 * init, so the spoken result can be read back. It then follows the result screen back to the
 * withdrawal screen and reopens it to see the lowered balance.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.alletec.mall.U3ScreensTestCase;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * u3 withdraws 20 of the 73.70 withdrawable: the received 19.80 is spoken and shown on the result
 * screen, whose "back to My" closes the withdrawal too. Amounts are checked before they are sent.
 */
public class WithdrawActivityTest extends U3ScreensTestCase {

    /**
     * Returns a set-up screen only after its balance text matches balance. The reload at the end
     * of the first test relies on this to read the new 73.70 − 20 = 53.70 rather than text that
     * has not loaded yet.
     */
    private static ActivityController<WithdrawActivity> withdraw(String balance) {
        ActivityController<WithdrawActivity> withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup();
        waitUntil(() -> balance.contentEquals(withdraw.get().mTvBalance.getText()));
        return withdraw;
    }

    @Test
    public void aWithdrawalIsSpokenAndShowsItsResult() {
        ActivityController<WithdrawActivity> controller = withdraw("73.70");
        WithdrawActivity withdraw = controller.get();
        assertEquals("请输入提现金额，最低10元", withdraw.mEtInput.getHint().toString());
        assertEquals("提现收取1%手续费", withdraw.mTvTips.getText().toString());
        assertEquals(View.GONE, withdraw.mTvCanWithdraw.getVisibility());
        // The speech engine of the device reports ready once the app has started it with its token.
        waitUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init listener is called by hand with SUCCESS before the commit, so the engine is
        // ready when the result is spoken.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // Tapping tv_all fills the input with the whole withdrawable balance, 73.70, which the
        // test then replaces with 20.
        click(withdraw.findViewById(R.id.tv_all));
        assertEquals("73.70", withdraw.mEtInput.getText().toString());
        withdraw.mEtInput.setText("20");
        picture(withdraw, "withdraw-1-withdraw");
        // Committing 20 opens the result screen. The fee is 1% of 20.00 = 0.20, so 20.00 − 0.20 =
        // 19.80 is both spoken (as 19.8) and shown.
        click(withdraw.mTvCommit);
        ActivityController<WithdrawResultActivity> result = open(controller, WithdrawResultActivity.class);
        assertEquals("提现成功，到账19.8元", speech.getLastSpokenText());
        assertEquals("¥20.00", result.get().mTvWithdrawAmount.getText().toString());
        assertEquals("20.00 × 1% = 0.20", result.get().mTvServiceChargeRate.getText().toString());
        assertEquals("¥19.80", result.get().mTvAccountAmount.getText().toString());
        picture(result.get(), "withdraw-2-result");

        // The back-to-My button on the result also finishes the withdrawal screen; back returns to
        // it so that isFinishing can be checked.
        click(result.get().findViewById(R.id.v_back_to_my));
        back(result, controller);
        assertTrue(withdraw.isFinishing());
        assertEquals("53.70", withdraw("53.70").get().mTvBalance.getText().toString());
    }

    @Test
    public void anAmountIsCheckedBeforeItIsSent() {
        // Each toastOf commits the current input and yields its toast, so the order tests one rule
        // at a time: empty input, zero, more than the 73.70 balance, then under the 10 minimum.
        WithdrawActivity withdraw = withdraw("73.70").get();
        assertEquals("请输入提现金额，最低10元", toastOf(withdraw.mTvCommit));
        withdraw.mEtInput.setText("0.00");
        assertEquals("提现金额不能为0", toastOf(withdraw.mTvCommit));
        // 73.71 is one cent over the 73.70 balance.
        withdraw.mEtInput.setText("73.71");
        assertEquals("可提现余额不足", toastOf(withdraw.mTvCommit));
        withdraw.mEtInput.setText("5");
        assertEquals("最低提现金额为 10", toastOf(withdraw.mTvCommit));

        // u4 has 19.90, enough for 15 and above the 10 minimum, so the only check left is the
        // missing withdrawal account; the button stays enabled and the refusal comes from that
        // check.
        signIn("u4", "13800000004");
        withdraw = withdraw("19.90").get();
        assertTrue(withdraw.mTvCommit.isEnabled());
        withdraw.mEtInput.setText("15");
        assertEquals("请先设置提现账户", toastOf(withdraw.mTvCommit));
    }

    @Test
    public void theRecordsShowWhyAWithdrawalWasRejected() {
        ActivityController<WithdrawActivity> withdraw = withdraw("73.70");
        // The right action-bar text opens the list of past withdrawals.
        click(withdraw.get().getActionBarView().getTvRight());
        WithdrawRecordsActivity records = open(withdraw, WithdrawRecordsActivity.class).get();
        // Rows are read from the list's children only after both records have arrived.
        waitUntil(() -> records.adapter.getData().size() == 2);
        picture(records, "withdraw-3-records");
        View paid = records.mSmartRecyclerView.getContentView().getChildAt(0);
        // The paid row: the 1% fee on 50.00 is 0.50, so 49.50 is received, and no reason is shown.
        assertTrue(text(paid, R.id.tv_info).endsWith(" 提现50.00元，到账49.50元"));
        assertEquals("已打款", text(paid, R.id.tv_status));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_reason).getVisibility());
        // The rejected row shows its reason and makes it visible.
        View rejected = records.mSmartRecyclerView.getContentView().getChildAt(1);
        assertEquals("未打款", text(rejected, R.id.tv_status));
        assertEquals("账户姓名不一致", text(rejected, R.id.tv_reason));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_reason).getVisibility());
    }
}
