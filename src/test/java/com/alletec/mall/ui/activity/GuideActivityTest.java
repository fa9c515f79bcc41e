/*
 * Pages through the four-page guide, which was opened with a deep link, and taps login on the last
 * page. The tap marks the guide as shown, starts the login screen carrying the same link as its
 * data, and finishes the guide.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.login.AppPrefs;
import com.alletec.mall.JobTestCase;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends JobTestCase {

    @Test
    public void pagingThroughAndLoggingInOpensTheLoginScreenWithTheLink() {
        Uri link = Uri.parse("probe://mall.app/open");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent().setData(link)).setup().get();
        assertEquals(4, guide.mViewPager.getAdapter().getCount());
        // Moves to pages 1 to 3 without animation, running the looper after each move so that the
        // pager builds the page. The login button is then found on the last page.
        for (int page = 1; page < 4; page++) {
            guide.mViewPager.setCurrentItem(page, false);
            waitUntil(() -> true);
        }
        picture(guide, "guide-last-page");
        // Reaching the last page does not set the flag; only the login tap sets it.
        assertFalse(AppPrefs.isGuideShown());

        click(guide.mViewPager.findViewById(R.id.v_login));
        assertTrue(AppPrefs.isGuideShown());
        LoginActivity login = next(guide, LoginActivity.class);
        assertEquals(link, login.getIntent().getData());
        assertTrue(guide.isFinishing());
    }
}
