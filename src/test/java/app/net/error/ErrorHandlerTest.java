/*
 * Signs in, then replaces the stored token with one the server does not know, so MainActivity's
 * requests are answered as logged out. The test checks the toast, checks that both the stored
 * login info and the stored user info are cleared, and checks that the app moves on to the login
 * screen.
 */
package app.net.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.login.AppPrefs;
import app.mall.bean.LoginInfo;
import com.alletec.mall.JobTestCase;
import com.alletec.mall.ui.activity.LoginActivity;
import com.alletec.mall.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ErrorHandlerTest extends JobTestCase {

    @Test
    public void aCallAnsweredWithALogoutToastsAndLogsOutToTheLoginScreen() {
        signIn("u3", "13800000003");
        LoginInfo loginInfo = AppPrefs.getLoginInfo();
        loginInfo.token = "expired";
        AppPrefs.saveLoginInfo(loginInfo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // MainActivity finishes only after the failed request comes back, so the main looper runs
        // until it does.
        waitUntil(main::isFinishing);
        assertEquals("登录已失效，请重新登录", toast());
        assertNull(AppPrefs.getLoginInfo());
        assertNull(AppPrefs.getUserInfo());
        next(main, LoginActivity.class);
    }
}
