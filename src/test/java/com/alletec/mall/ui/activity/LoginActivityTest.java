/*
 * Walks LoginActivity through getting a code, agreeing to the terms and logging in against the
 * base case's server. A new phone moves on to InviteCodeActivity with hasInviter false and its
 * user info saved. Seed phone u3 moves on to MainActivity and sets the push alias. The last test
 * steps through the checks on the login button in order: empty phone, invalid phone, empty code,
 * invalid code, agreement not ticked. A well-formed but wrong code then reaches the server, and
 * nothing is saved.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import app.login.AppPrefs;
import app.login.AppUtils;
import app.mall.UrlConstants;
import app.mall.bean.LoginInfo;
import cn.jpush.android.api.JPushInterface;
import com.alletec.mall.JobTestCase;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends JobTestCase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and clicks login; the toast read afterwards is the message of the first
     * check that fails.
     */
    private void login(LoginActivity login, String phone, String code) {
        login.mEtPhone.setText(phone);
        login.mEtCode.setText(code);
        click(login.findViewById(R.id.v_login));
    }

    @Test
    public void aNewPhoneGetsACodeLogsInAndGoesOnToTheInviterCode() {
        LoginActivity login = open();
        login.mEtPhone.setText("13900000009");
        click(login.mTvGetCode);
        // The get-code button turns disabled once the request goes through, and its text shows the
        // countdown starting from 90 seconds.
        waitUntil(() -> !login.mTvGetCode.isEnabled());
        assertEquals(login.getString(R.string.countdown_seconds_format, 90), login.mTvGetCode.getText().toString());
        // Clicking the agreement text ticks it; login refuses to proceed until it is ticked.
        click(login.mTvAgreement);
        // server.lastCode reads back the code issued for this phone, so the login below uses a
        // valid one.
        login.mEtCode.setText(server.lastCode("13900000009"));
        picture(login, "login");

        click(login.findViewById(R.id.v_login));
        InviteCodeActivity inviteCode = next(login, InviteCodeActivity.class);
        LoginInfo loginInfo = AppPrefs.getLoginInfo();
        assertFalse(loginInfo.hasInviter);
        assertEquals("13900000009", AppPrefs.getUserInfo().userName);
        assertEquals(loginInfo.userId, AppPrefs.getUserInfo().userId);
        assertTrue(login.isFinishing());
        picture(inviteCode, "invite-code");
    }

    @Test
    public void aSeedUserGoesToTheMainScreenAndTheLinksOpenTheWebPages() {
        LoginActivity login = open();
        Spanned text = (Spanned) login.mTvAgreement.getText();
        // The first clickable span starts a page whose url extra is the agreement URL, and the
        // second one the privacy URL.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(login.mTvAgreement);
        assertEquals(UrlConstants.agreementUrl, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(login.mTvAgreement);
        assertEquals(UrlConstants.privacyUrl, shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        // Clears any alias first, so the alias asserted at the end can only come from this login.
        JPushInterface.deleteAlias(login, 0);
        login.mEtPhone.setText("13800000003");
        click(login.mTvGetCode);
        // A code must have been issued before the login can use it.
        waitUntil(() -> server.lastCode("13800000003") != null);
        click(login.mTvAgreement);
        login(login, "13800000003", server.lastCode("13800000003"));
        next(login, MainActivity.class);
        assertEquals("u3", AppPrefs.getLoginInfo().userId);
        assertEquals(AppUtils.userCacheKey("u3"), JPushInterface.getAlias());
    }

    @Test
    public void wrongInputToastsItsMessageAndAWrongCodeTheServers() {
        LoginActivity login = open();
        click(login.mTvGetCode);
        assertEquals(login.getString(R.string.login_phone_hint), toast());
        login.mEtPhone.setText("12345");
        click(login.mTvGetCode);
        assertEquals(login.getString(R.string.phone_invalid), toast());
        assertTrue(login.mTvGetCode.isEnabled());

        login(login, "", "");
        assertEquals(login.getString(R.string.login_phone_hint), toast());
        login(login, "2380000000", "");
        assertEquals(login.getString(R.string.phone_invalid), toast());
        login(login, "13800000003", "");
        assertEquals(login.getString(R.string.login_code_hint), toast());
        // Five digits fail the code format check; the next call uses six digits, so the agreement
        // check is what fails.
        login(login, "13800000003", "12345");
        assertEquals(login.getString(R.string.verify_code_invalid), toast());
        login(login, "13800000003", "123456");
        assertEquals(login.getString(R.string.must_agree_agreement), toast());

        click(login.mTvAgreement);
        // A well-formed code that is not the issued one is refused by the server; its message is
        // toasted and no login info is stored.
        login(login, "13800000003", "123456");
        waitUntil(() -> "验证码错误或已失效".equals(toast()));
        assertNull(AppPrefs.getLoginInfo());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
