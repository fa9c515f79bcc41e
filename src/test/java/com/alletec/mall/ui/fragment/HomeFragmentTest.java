/*
 * Exercises the Home tab of the main screen: the invite chip and clipboard, the two banners, the
 * group-buy list and its size tabs, the direct-buy list, the reward line, pull-to-refresh, the
 * menu entries and the unread-notice dialog. Every test calls openHome, which clears the
 * NoticeManager singleton and stores a login and profile for u3 in AppPrefs. It then starts
 * MainActivity and waits until both Home lists hold rows. The fields screen, main and home are set
 * by showHome and read by the tests and helpers after it. Started screens are taken one at a time
 * from the shadow of main, so each click that starts a screen is read before the next.
 */
package com.alletec.mall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.core.ui.adapter.FragmentListAdapter;
import app.login.AppPrefs;
import app.login.NoticeManager;
import app.mall.UrlConstants;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;
import com.alletec.mall.AppTestCase;
import com.alletec.mall.ui.activity.IntegralActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.activity.MemberCenterActivity;
import com.alletec.mall.ui.activity.ResaleActivity;
import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.mall.ui.fragment.dialog.NoticeDialog;
import com.alletec.tzall.R;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Home tab as user u3 sees it in the main screen. */
public class HomeFragmentTest extends AppTestCase {

    /**
     * Set anew by showHome; the notice test replaces them when it shows the main screen for a
     * second user.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private HomeFragment home;

    /** Signs user n of the seed in (u3 is the main one). */
    private void signIn(int n) {
        // Writes the login and profile straight into AppPrefs without a sign-in screen. For n = 3
        // the phone is 13800000003, the token is server.tokenFor of that phone, and the invitation
        // code is MALL03, which the invite chip test expects.
        LoginInfo login = new LoginInfo();
        login.userId = "u" + n;
        login.hasInviter = true;
        login.token = server.tokenFor("1380000000" + n);
        AppPrefs.saveLoginInfo(login);
        UserInfo user = new UserInfo();
        user.userId = "u" + n;
        user.userName = "1380000000" + n;
        user.invitationCode = "MALL0" + n;
        AppPrefs.saveUserInfo(user);
    }

    /** Starts the main screen, on its Home tab, and waits for the lists. */
    private void showHome() {
        // Starts the main screen with an empty Intent; fragment 0 of the pager's adapter is taken
        // as the Home tab.
        screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = screen.get();
        home = (HomeFragment) ((FragmentListAdapter<?>) main.mViewPager.getAdapter()).getFragment(0);
        // goodsAdapter is null-checked before its count is read. Both lists must be non-empty
        // before any test reads a row.
        waitUntil(() -> home.goodsAdapter != null && home.goodsAdapter.getItemCount() > 0
                && home.directAdapter.getItemCount() > 0);
    }

    private void openHome() {
        // The manager is a singleton: forget the dialog an earlier test's screen left open.
        NoticeManager.instance = null;
        signIn(3);
        showHome();
    }

    /**
     * Assumes the row at position is laid out. A missing holder makes this throw instead of
     * waiting, unlike SignedInCase.row.
     */
    private static View row(SmartRecyclerView list, int position) {
        return list.getContentView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page the banner shows now. */
    private static View currentPage(XBanner banner) {
        // The banner's first child is its ViewPager. The page on screen is the child whose left
        // edge equals the pager's horizontal scroll, for example left 0 at scroll 0 for the first
        // page.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test rather than returning null when no child lines up with the scroll.
        throw new AssertionError("no page shown");
    }

    private String startedUrl() {
        // Consumes the next started screen, requires it to be the web view, and returns its url
        // extra.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private String startedScreen() {
        // Consumes the next started screen and returns its class name without checking its type.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void inviteCodeChipCopiesTheStoredCode() {
        openHome();
        TextView code = home.getActionBarView().findViewById(R.id.tv_invite_code);
        assertEquals("MALL03", code.getText().toString());
        click(home.getActionBarView().findViewById(R.id.ll_invite_code));
        // The chip copies the stored MALL03 to the system clipboard and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MALL03", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersComeFromTheMenusAndOpenTheirLinks() {
        openHome();
        // Both banners fill their pagers later, so the test waits until each ViewPager has an
        // adapter before it clicks.
        waitUntil(() -> ((ViewPager) home.mXBannerTop.getChildAt(0)).getAdapter() != null
                && ((ViewPager) home.mXBannerCenter.getChildAt(0)).getAdapter() != null);
        picture(main, "home-01-banners");
        // HOME_TOP holds the points and member centre entries, HOME_MIDDLE the resale one.
        assertEquals(1, ((ViewPager) home.mXBannerCenter.getChildAt(0)).getAdapter().getCount());
        // Clicking the current page of each banner starts the screen that its menu entry links to.
        click(currentPage(home.mXBannerTop));
        assertEquals(IntegralActivity.class.getName(), startedScreen());
        click(currentPage(home.mXBannerCenter));
        assertEquals(ResaleActivity.class.getName(), startedScreen());
    }

    @Test
    public void groupBuyListFollowsItsTabsAndOpensTheDetail() {
        openHome();
        // Collapses the app bar without animation so the group-buy list is in view for the
        // picture.
        home.mAppBarLayout.setExpanded(false, false);
        picture(main, "home-02-group-buy");
        // 5-person tab: the two open groups of five, with their sponsor and time left.
        assertEquals(2, home.goodsAdapter.getItemCount());
        View first = row(home.mSmartRecyclerViewPingPing, 0);
        assertEquals("138****0003发起的拼团", ((TextView) first.findViewById(R.id.tv_who_create_pp)).getText().toString());
        assertEquals("剩余19:59", ((TextView) first.findViewById(R.id.tv_surplus_time)).getText().toString());
        assertEquals("5中1", ((TextView) first.findViewById(R.id.tv_prize_quantity)).getText().toString());
        // The heads of u3, u4 and u5, each half over the next: three heads wide, two high.
        ImageView heads = first.findViewById(R.id.iv_heads);
        // The heads are drawn once their images arrive; until then the drawable is not a
        // BitmapDrawable.
        waitUntil(() -> heads.getDrawable() instanceof BitmapDrawable);
        Bitmap stacked = ((BitmapDrawable) heads.getDrawable()).getBitmap();
        // Three heads of height h, each overlapping the next by half, make a strip h + h/2 + h/2 =
        // 2h wide.
        assertEquals(2 * stacked.getHeight(), stacked.getWidth());
        click(first);
        // The detail url is the group-buy template with {id} replaced by g1, followed by from=home
        // and the group number, each joined with &&.
        assertEquals(UrlConstants.groupBuyingDetailUrl.replace("{id}", "g1") + "&&from=home&&groupNo=21060112345", startedUrl());

        // The second tab reloads the list with its single ten-person group and recolours the tabs:
        // the chosen one white, the first one #FF9900.
        click(home.mTvTabs[1]);
        waitUntil(() -> home.goodsAdapter.getItemCount() == 1 && "10".equals(home.goodsAdapter.getItem(0).groupQuantity));
        assertEquals(Color.WHITE, home.mTvTabs[1].getCurrentTextColor());
        assertEquals(Color.parseColor("#FF9900"), home.mTvTabs[0].getCurrentTextColor());
        click(home.mTvTabs[2]);
        // The third tab holds one twenty-person group.
        waitUntil(() -> home.goodsAdapter.getItemCount() == 1 && "20".equals(home.goodsAdapter.getItem(0).groupQuantity));
    }

    @Test
    public void directBuyListOpensTheGoodsPage() {
        openHome();
        // All five direct-buy goods are listed. The first row, goods g1, opens chainDetailUrl with
        // {id} replaced and from=home appended.
        assertEquals(5, home.directAdapter.getItemCount());
        View first = row(home.mSmartRecyclerViewDirect, 0);
        assertEquals("年度健身卡", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("2999.00", ((TextView) first.findViewById(R.id.tv_member_price)).getText().toString());
        click(first);
        assertEquals(UrlConstants.chainDetailUrl.replace("{id}", "g1") + "&&from=home", startedUrl());
    }

    @Test
    public void rewardLineRollsTheNewestIncomes() {
        openHome();
        // The line stays empty until the incomes arrive. Its text then starts with u3's masked
        // phone and holds the 29.90 income followed by four spaces.
        waitUntil(() -> home.mTvNotice.getText().length() > 0);
        assertEquals(View.VISIBLE, home.mTvNotice.getVisibility());
        assertTrue(home.mTvNotice.getText().toString().startsWith("恭喜 138****0003 获得收益 "));
        assertTrue(home.mTvNotice.getText().toString().contains("获得收益 29.90 元    "));
    }

    @Test
    public void pullToRefreshReloadsAndEndsOnceBothListsAreBack() {
        openHome();
        // Emptying both lists first means the counts after the refresh can only come from the
        // reload.
        home.goodsAdapter.setList(null);
        home.directAdapter.setList(null);
        home.getRefreshLayout().autoRefresh(0);
        // The refresh starts with no delay. State None afterwards means it has ended, and the
        // counts 2 and 5 show that both lists were filled again.
        waitUntil(() -> home.getRefreshLayout().getState() == RefreshState.None);
        assertEquals(2, home.goodsAdapter.getItemCount());
        assertEquals(5, home.directAdapter.getItemCount());
    }

    @Test
    public void menuEntriesOpenTheirPages() {
        openHome();
        // Each menu click consumes its own started screen: the two web entries carry their urls,
        // the others start native screens.
        click(main.findViewById(R.id.v_menu_ping_ping));
        assertEquals(UrlConstants.groupBuyingUrl, startedUrl());
        click(main.findViewById(R.id.v_menu_direct_buy));
        assertEquals(UrlConstants.directPurchaseUrl, startedUrl());
        click(main.findViewById(R.id.v_menu_member));
        assertEquals(MemberCenterActivity.class.getName(), startedScreen());
        click(main.findViewById(R.id.v_resale));
        assertEquals(ResaleActivity.class.getName(), startedScreen());
        click(main.findViewById(R.id.v_menu_integral));
        assertEquals(IntegralActivity.class.getName(), startedScreen());
    }

    @Test
    public void anUnreadNoticePopsUpOnceAndClosesWithItsButton() {
        openHome();
        // The poll starts 3 s after Home shows; the newest notice, n3, is unread.
        NoticeDialog notice = dialog(main, NoticeDialog.class);
        // The title of n3 is shown. Tapping v_close dismisses the dialog, so no fragment tagged
        // NoticeDialog remains.
        assertEquals("新版本上线", notice.mTvTitle.getText().toString());
        picture(main, "home-03-notice");
        click(notice.getView().findViewById(R.id.v_close));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NoticeDialog"));

        // Opening it marked it read: the next polls, here while Home is shown again, pop nothing.
        click(main.findViewById(R.id.v_tab_team));
        click(main.findViewById(R.id.v_tab_homepage));
        // Waits five seconds of real time so the polls after Home is shown again can run; the
        // dialog must still not appear.
        long end = System.currentTimeMillis() + 5000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NoticeDialog"));

        // After a sign-out, the next user's main screen polls for its own unread notice.
        screen.pause().stop().destroy();
        signIn(4);
        showHome();
        // The dialog appears again for u4, so u3 having read a notice does not hide u4's own
        // unread one.
        dialog(main, NoticeDialog.class);
    }
}
