/*
 * Checks InviteCodeActivity after a fresh sign-up. A known code sets hasInviter, sets the push
 * alias to the user's cache key, starts MainActivity and finishes this screen. An empty code
 * toasts the hint resource at once. An unknown code toasts the server's message, leaves hasInviter
 * false and starts no screen.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.login.AppPrefs;
import app.login.AppUtils;
import app.mall.bean.LoginInfo;
import cn.jpush.android.api.JPushInterface;
import com.alletec.mall.JobTestCase;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteCodeActivityTest extends JobTestCase {

    @Test
    public void aKnownCodeBindsTheInviterAndOpensTheMainScreen() {
        // signUp returns the login whose userId the expected push alias is built from.
        LoginInfo loginInfo = signUp("13900000008");
        InviteCodeActivity inviteCode = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        inviteCode.mEtCode.setText("MALL05");
        click(inviteCode.findViewById(R.id.v_commit));

        next(inviteCode, MainActivity.class);
        assertTrue(AppPrefs.getLoginInfo().hasInviter);
        assertEquals(AppUtils.userCacheKey(loginInfo.userId), JPushInterface.getAlias());
        assertTrue(inviteCode.isFinishing());
    }

    @Test
    public void anEmptyCodeToastsTheHintAndAnUnknownOneTheServersMessage() {
        signUp("13900000007");
        InviteCodeActivity inviteCode = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        // The toast is read without waiting, because an empty code is refused before any request
        // is sent.
        click(inviteCode.findViewById(R.id.v_commit));
        assertEquals(inviteCode.getString(R.string.invite_code_hint), toast());

        inviteCode.mEtCode.setText("NOPE00");
        click(inviteCode.findViewById(R.id.v_commit));
        // Waits because the server's refusal arrives on a later turn of the main looper.
        waitUntil(() -> "邀请码不存在".equals(toast()));
        assertFalse(AppPrefs.getLoginInfo().hasInviter);
        assertNull(shadowOf(inviteCode).getNextStartedActivity());
    }
}
