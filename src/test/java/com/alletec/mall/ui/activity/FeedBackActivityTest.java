/*
 * Checks the feedback screen for the user that SignedInCase signs in. The counter and the commit
 * button follow the trimmed input. Committing sends the trimmed text to the server, toasts, and
 * closes the screen.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedBackActivityTest extends SignedInCase {

    @Test
    public void feedbackIsStoredAndTheScreenCloses() {
        signIn();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.mEtInput.setText("  转售列表希望能按距离排序  ");
        // The input has 12 characters between two leading and two trailing spaces. The counter
        // shows the trimmed length, 12.
        assertEquals("12/200", text(feedback.mTvTextCount));
        picture(feedback, "d-feedback");
        click(feedback.mVCommit);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", toast());
        // The server holds the text without its spaces, stored under u3's phone number.
        assertEquals(List.of("转售列表希望能按距离排序"), server.feedbackOf("13800000003"));
    }

    /** The button is enabled only while the trimmed text is not empty; the text keeps 200 characters. */
    @Test
    public void theButtonNeedsText() {
        signIn();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertFalse(feedback.mVCommit.isEnabled());
        feedback.mEtInput.setText("   ");
        assertEquals("0/200", text(feedback.mTvTextCount));
        assertFalse(feedback.mVCommit.isEnabled());
        feedback.mEtInput.setText("好");
        assertTrue(feedback.mVCommit.isEnabled());
        // 234 characters are cut down to 200, so the counter reads 200/200.
        feedback.mEtInput.setText("好".repeat(234));
        assertEquals("200/200", text(feedback.mTvTextCount));
        feedback.mEtInput.setText("");
        assertFalse(feedback.mVCommit.isEnabled());
    }
}
