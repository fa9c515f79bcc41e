/*
 * Checks that MainActivity keeps the pager page and the selected tab view in step. It covers a tab
 * chosen before layout, a tab clicked, a page reached by swiping, and a page picked by the
 * change_main_tab_event on LiveEventBus. Reaching the web page through that event also reloads its
 * WebView once. Pressing back once toasts and stays; pressing it twice finishes.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.base.core.ui.adapter.FragmentListAdapter;
import app.data.pair.NumberState;
import app.fragment.WebFragment;
import com.alletec.mall.JobTestCase;
import com.alletec.tzall.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends JobTestCase {

    /**
     * Exactly one tab view, the one at index tab, may be selected, and the pager must be on that
     * same page.
     */
    private static void assertTab(MainActivity main, int tab) {
        assertEquals(tab, main.mViewPager.getCurrentItem());
        for (int i = 0; i < main.mTabViews.length; i++) {
            assertEquals(i == tab, main.mTabViews[i].isSelected());
        }
    }

    @Test
    public void aTabChosenBeforeThePagesAreLaidOutIsShown() {
        signIn("u3", "13800000003");
        // create() only, without start or resume, so the pages are not laid out yet when selectTab
        // runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.selectTab(4, false);
        assertTab(main, 4);
    }

    @Test
    public void theTabsSwitchPagesFollowSwipesAndTheTabEventAndBackTwiceLeaves() {
        signIn("u3", "13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTab(main, 0);
        // Clicking from the last tab down to index 0 visits each tab in turn and ends back on the
        // first.
        for (int tab = main.mTabViews.length - 1; tab >= 0; tab--) {
            click(main.mTabViews[tab]);
            assertTab(main, tab);
        }
        picture(main, "main-home");

        // A swipe ends in the pager selecting the next page.
        main.mViewPager.setCurrentItem(1);
        // The always-true condition just lets queued work run, so the page-change listener can
        // update the tabs.
        waitUntil(() -> true);
        assertTab(main, 1);

        WebFragment contract = (WebFragment) ((FragmentListAdapter) main.mViewPager.getAdapter()).getFragment(3);
        // The event names page 3, whose WebFragment is expected to reload its WebView exactly
        // once.
        LiveEventBus.get("change_main_tab_event").post(new NumberState(3, true));
        waitUntil(() -> main.mViewPager.getCurrentItem() == 3);
        assertTab(main, 3);
        assertEquals(1, shadowOf(contract.webView).getReloadInvocations());

        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
