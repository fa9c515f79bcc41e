/*
 * Checks the My tab in two roles: a member with a saved withdrawal account and an operator without
 * one. openMyTab stores a login and an outdated profile with invitation code OLD001, then opens
 * the tab. Each test therefore first sees the stored profile and then waits for the fetched one to
 * replace it. The entry helper clicks a view, waits for the started screen, requires its class and
 * returns its Intent so that extras can be checked. The first test also moves to the contract and
 * income tabs and returns before opening About.
 */
package com.alletec.mall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alletec.mall.AppTestCase;
import com.alletec.mall.ui.activity.AboutUsActivity;
import com.alletec.mall.ui.activity.IntegralActivity;
import com.alletec.mall.ui.activity.InviteActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.activity.MemberCenterActivity;
import com.alletec.mall.ui.activity.MessageListActivity;
import com.alletec.mall.ui.activity.NoticeListActivity;
import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.mall.ui.activity.WithdrawActivity;
import com.alletec.mall.ui.activity.WithdrawSettingActivity;
import com.alletec.mall.ui.activity.WithdrawSettingPreviewActivity;
import com.alletec.mall.ui.fragment.dialog.NoticeDialog;
import com.alletec.tzall.R;

import app.adapter.ExcellentMemberAdapter;
import app.fragment.WebFragment;
import app.login.AppPrefs;
import app.mall.UrlConstants;
import app.mall.bean.AccountInfo;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The My tab of the main screen, signed in, against the stand-in; pictured at a common phone
 * width.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MyFragmentTest extends AppTestCase {

    /**
     * Both are set by openMyTab and read by text, entry and the tests.
     */
    private MainActivity main;
    private MyFragment my;

    /** Signs the user in with an outdated stored profile and opens the My tab. */
    private void openMyTab(String userId, String phone) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.userId = userId;
        loginInfo.hasInviter = true;
        loginInfo.token = server.tokenFor(phone);
        AppPrefs.saveLoginInfo(loginInfo);
        UserInfo stored = new UserInfo();
        stored.userName = phone;
        stored.invitationCode = "OLD001";
        // The stored profile has no userId and an old code, so a later MALL03 can only come from
        // the fetched profile.
        AppPrefs.saveUserInfo(stored);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A plain performClick: the stored profile is shown before the fetched one can arrive.
        main.findViewById(R.id.v_tab_my).performClick();
        // Index 4 of the activity's fragments is taken as the My tab, just as index 3 is taken as
        // the contract tab later.
        my = (MyFragment) main.getSupportFragmentManager().getFragments().get(4);
    }

    private String text(int id) {
        return ((TextView) my.getView().findViewById(id)).getText().toString();
    }

    /** Taps an entry and returns the screen it starts, which must be the expected one. */
    private Intent entry(int id, Class<?> expected) {
        click(my.getView().findViewById(id));
        // Waits for the start, then consumes it, so consecutive entries each read their own
        // Intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theMyTabShowsTheUserAndOpensEachEntry() {
        openMyTab("u3", "13800000003");
        // Before the fetch, the stored code OLD001 is shown and the balance reads --.
        assertEquals("邀请码：OLD001", text(R.id.tv_invite_code));
        assertEquals("--", text(R.id.tv_balance));

        // Then the fetched profile of u3 (member, level 3), its income and its team's best.
        waitUntil(() -> text(R.id.tv_invite_code).endsWith("MALL03"));
        // The fetched profile shows the phone with its middle four digits masked and, for this
        // member, the level.
        assertEquals("138****0003", text(R.id.tv_phone));
        assertEquals("会员等级", text(R.id.tv_member));
        assertEquals("白金", text(R.id.tv_level));
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.tv_level).getVisibility());
        assertEquals("73.70", text(R.id.tv_balance));
        // The income total arrives separately from the profile, so it is awaited on its own.
        waitUntil(() -> text(R.id.tv_create_cash_income).equals("179.56"));
        RecyclerView members = my.getView().findViewById(R.id.recyclerview_excellent_member);
        // Two team members are listed, u4 first.
        waitUntil(() -> members.getAdapter().getItemCount() == 2);
        assertEquals("138****0004", ((ExcellentMemberAdapter) members.getAdapter()).getData().get(0).userName);
        ViewPager banner = (ViewPager) ((ViewGroup) my.getView().findViewById(R.id.x_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        // Any notice dialog over the screen is dismissed, allowing state loss, so it does not
        // cover the picture.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NoticeDialog) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
        picture(main, "e-my-tab");

        // The single banner page opens the invite screen.
        click(banner.getChildAt(0));
        assertEquals(InviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(my.getView().findViewById(R.id.v_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MALL03", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Each tap must start the named screen; the two web entries carry their page urls.
        entry(R.id.v_see, MemberCenterActivity.class);
        entry(R.id.v_withdraw, WithdrawActivity.class);
        entry(R.id.v_notice, NoticeListActivity.class);
        entry(R.id.v_integral, IntegralActivity.class);
        entry(R.id.v_message, MessageListActivity.class);
        assertEquals(UrlConstants.agreementUrl, entry(R.id.v_agreement, WebViewActivity.class).getStringExtra("url"));
        assertEquals(UrlConstants.privacyUrl, entry(R.id.v_privacy, WebViewActivity.class).getStringExtra("url"));
        // u3 has a withdrawal account saved: its preview opens with it.
        Intent preview = entry(R.id.v_withdraw_setting, WithdrawSettingPreviewActivity.class);
        // The saved account travels as a Serializable extra named account. For the operator in the
        // next test this extra is null and the form opens instead.
        assertEquals("wx_zhang_san", ((AccountInfo) preview.getSerializableExtra("account")).accountName);

        // The contract tab, reloaded, and the income tab.
        click(my.getView().findViewById(R.id.v_contract));
        // v_contract switches to tab 3 instead of starting a screen. Its web view has loaded
        // contractUrl and been reloaded once, and its back icon is invisible.
        waitUntil(() -> main.getCurrentTabIndex() == 3);
        WebFragment contract = (WebFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertEquals(UrlConstants.contractUrl, shadowOf(contract.webView).getLastLoadedUrl());
        assertEquals(1, shadowOf(contract.webView).getReloadInvocations());
        assertEquals(View.INVISIBLE, contract.getActionBarView().getIvBack().getVisibility());
        // Returns to My before each tap, since the income and about entries are on the My tab.
        click(main.findViewById(R.id.v_tab_my));
        click(my.getView().findViewById(R.id.v_income));
        waitUntil(() -> main.getCurrentTabIndex() == 2);

        click(main.findViewById(R.id.v_tab_my));
        click(my.getView().findViewById(R.id.v_about_us));
        // About reports the current version as Version1.3.3.
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertEquals("Version1.3.3", ((TextView) about.findViewById(R.id.tv_version_current)).getText().toString());
    }

    @Test
    public void anOperatorWithoutAccountSeesNoLevelAndSetsAnAccountUp() {
        openMyTab("u2", "13800000002");
        waitUntil(() -> text(R.id.tv_invite_code).endsWith("MALL02"));
        // An operator has no level: both the level text and its icon are gone.
        assertEquals("运营商", text(R.id.tv_member));
        assertEquals(View.GONE, my.getView().findViewById(R.id.tv_level).getVisibility());
        assertEquals(View.GONE, my.getView().findViewById(R.id.iv_level).getVisibility());
        // Without a saved account, the withdrawal-setting entry opens the form with no account
        // extra.
        assertNull(entry(R.id.v_withdraw_setting, WithdrawSettingActivity.class).getSerializableExtra("account"));
    }
}
