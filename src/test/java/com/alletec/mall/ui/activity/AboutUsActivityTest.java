/*
 * Drives the about screen through its clicks and checks what each one starts, shows or stores. The
 * open helper signs u3 in, builds the main screen and then the about screen on top of it. The
 * started and settle helpers both run the main looper through waitUntil, so requests to the test
 * server have come back before the assertions read the screen. The first test follows the paths
 * where something happens: version labels, web pages, the update dialog once the server reports a
 * newer build, the debug gate once it is opened, and a confirmed logout. The second test follows
 * the paths where the server's answer leaves things as they are.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alletec.mall.AppTestCase;
import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.mall.ui.fragment.dialog.VersionDialog;
import com.alletec.tzall.R;

import app.login.AppPrefs;
import app.mall.UrlConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * About us, signed in as u3 with the main screen below it, against the stand-in.
 */
public class AboutUsActivityTest extends AppTestCase {

    /**
     * Signing in comes first because the screens built next read the saved login. The main screen
     * is built only so that the about screen has one under it.
     */
    private AboutUsActivity open() {
        signIn("u3", "13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    private static String text(AboutUsActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    /**
     * Peek leaves the intent queued, and get then takes it off, so each call uses up exactly one
     * started screen and the next call sees the one after it. The assert fails when a different
     * screen was started.
     */
    private static Intent started(AboutUsActivity about, Class<?> expected) {
        waitUntil(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets a request that changes nothing on screen come back: a second of the main looper. */
    private static void settle() {
        // The deadline is taken once, so the looper keeps running for a full second of wall time,
        // whether or not the request changes anything.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aboutShowsTheVersionsItsPagesAndTheUpdateAndLogsOut() {
        AboutUsActivity about = open();
        assertEquals("Version1.3.3", text(about, R.id.tv_version_current));
        assertEquals("最新版本：v1.3.3", text(about, R.id.v_version_new));

        click(about.findViewById(R.id.v_version_log));
        Intent log = started(about, WebViewActivity.class);
        assertEquals("版本日志", log.getStringExtra("title"));
        assertEquals(UrlConstants.versionLogUrl, log.getStringExtra("url"));
        click(about.findViewById(R.id.v_official_website));
        assertEquals(UrlConstants.baseUrl, started(about, WebViewActivity.class).getStringExtra("url"));

        // The server now reports 1.4.0 with build number 8. The update check therefore shows the
        // version dialog, rewrites the label with an upper-case V, and stores 8 in the prefs.
        server.setLatestVersion("1.4.0", 8, "新增积分兑换", false);
        click(about.findViewById(R.id.tv_update));
        VersionDialog update = dialog(about, VersionDialog.class);
        assertEquals("最新版本：V1.4.0", text(about, R.id.v_version_new));
        assertEquals(8, AppPrefs.getVersionInfo().versionNum);
        picture(about, "e-about-update");
        // Cancel dismisses the dialog, so no fragment is left under its tag.
        click(update.getView().findViewById(R.id.v_cancel));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("VersionDialog"));

        // The gate must be opened on the server before the long press, because the screen asks the
        // server's config before opening the developer page.
        server.setDebugOpen(true);
        about.findViewById(R.id.v_logo).performLongClick();
        started(about, DebugActivity.class);

        click(about.findViewById(R.id.v_logout));
        CommonDialog confirm = dialog(about, CommonDialog.class);
        assertEquals(about.getString(R.string.logout_msg), confirm.mTvMsg.getText().toString());
        // The left button confirms the logout: both the login and the user info are cleared.
        // LoginActivity is started from the application, not from the about screen, so its intent
        // is read from the application's queue.
        click(confirm.mTvOptLeft);
        assertNull(AppPrefs.getLoginInfo());
        assertNull(AppPrefs.getUserInfo());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(about.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServerDecidesTheUpdateAndTheDeveloperPage() {
        AboutUsActivity about = open();
        // The stand-in's latest is the app's own 1.3.3 (7): no dialog.
        click(about.findViewById(R.id.tv_update));
        // The update check answers asynchronously, so the test waits for a toast before comparing
        // its text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(about.getString(R.string.latest_version_no), ShadowToast.getTextOfLatestToast());
        assertEquals("最新版本：V1.3.3", text(about, R.id.v_version_new));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("VersionDialog"));

        // The developer page stays closed while the config says so.
        about.findViewById(R.id.v_logo).performLongClick();
        // A closed gate changes nothing on screen, so the only thing to wait for is time for the
        // config request to return.
        settle();
        assertNull(shadowOf(about).getNextStartedActivity());

        // Cancelling the logout keeps the user signed in.
        click(about.findViewById(R.id.v_logout));
        // The right button cancels, which closes the dialog and keeps the saved login.
        click(dialog(about, CommonDialog.class).mTvOptRight);
        assertNotNull(AppPrefs.getLoginInfo());
        assertNull(about.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
    }
}
