/*
 * Walks u4, who has no withdrawal account, from the withdrawal screen into the account form,
 * through its two required fields, to a saved account. Reopening the same entry then leads to a
 * read-only preview, whose button opens the form again for an update. Each back(child, parent)
 * returns to the screen that opened the child, so the later clicks act on a live parent.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alletec.mall.U3ScreensTestCase;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The account entry of the withdrawal: u4 has no account and sets one; then the entry shows it,
 * and an update is shown when the preview comes back.
 */
public class WithdrawSettingActivityTest extends U3ScreensTestCase {

    @Test
    public void anAccountIsSetThenShownAndUpdated() {
        signIn("u4", "13800000004");
        ActivityController<WithdrawActivity> withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup();
        click(withdraw.get().findViewById(R.id.v_bind_alipay));
        ActivityController<WithdrawSettingActivity> setting = open(withdraw, WithdrawSettingActivity.class);
        WithdrawSettingActivity form = setting.get();
        // An empty form is refused field by field, account first, then real name.
        assertEquals("请输入支付宝账号", toastOf(form.mTvOpt));
        // Padded with spaces; the preview later shows wx_li_si, so the saved account is trimmed.
        form.mEtAccount.setText(" wx_li_si ");
        assertEquals("请输入真实姓名", toastOf(form.mTvOpt));
        form.mEtName.setText("李四");
        picture(form, "withdraw-4-setting");
        // Saving a valid form also finishes it.
        assertEquals("设置成功", toastOf(form.mTvOpt));
        assertTrue(form.isFinishing());

        back(setting, withdraw);
        // With an account saved, the same bind entry opens the preview instead of the form.
        click(withdraw.get().findViewById(R.id.v_bind_alipay));
        ActivityController<WithdrawSettingPreviewActivity> preview = open(withdraw, WithdrawSettingPreviewActivity.class);
        assertEquals("wx_li_si", preview.get().mEtAccount.getText().toString());
        assertFalse(preview.get().mEtAccount.isEnabled());
        assertEquals("修改", preview.get().mTvOpt.getText().toString());
        picture(preview.get(), "withdraw-5-preview");

        click(preview.get().mTvOpt);
        setting = open(preview, WithdrawSettingActivity.class);
        setting.get().mEtAccount.setText("wx_li_si_2");
        setting.get().mEtName.setText("李四");
        assertEquals("设置成功", toastOf(setting.get().mTvOpt));
        back(setting, preview);
        // The preview shows the update only once it is back on top, so the test waits for the new
        // text instead of asserting it at once.
        waitUntil(() -> "wx_li_si_2".contentEquals(preview.get().mEtAccount.getText()));
    }
}
