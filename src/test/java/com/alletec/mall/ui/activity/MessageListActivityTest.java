/*
 * Opens MessageListActivity with a message id, passed either as a push extra or inside a deep
 * link's JSON params. It checks that the named message opens CommonDialog only when it is the
 * cancel_group message. open waits for both seed messages before any row or dialog is read.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * u3's messages, newest first: m1 (cancel_group, for u3) and m2 (system, for everyone).
 */
public class MessageListActivityTest extends SignedInCase {

    /**
     * Signs in as the default user and returns only once the adapter holds the two messages.
     */
    private MessageListActivity open(Intent intent) {
        signIn();
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        waitUntil(() -> messages.adapter.getData().size() == 2);
        return messages;
    }

    @Test
    public void aMessageFromAPushShowsTheGroupFailureDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("messageId", "m1");
        MessageListActivity messages = open(intent);
        assertEquals("您参与的团购 21050100001 未成团，款项已原路退回",
                text(row(messages.mSmartRecyclerView.getContentView(), 0, R.id.tv_msg)));
        CommonDialog dialog = dialog(messages, CommonDialog.class);
        picture(messages, "d-message-list-cancel-group");
        assertEquals("拼团失败通知", text(dialog.mTvTitle));
        assertEquals("您参与的团购 21050100001 未成团，款项已原路退回", text(dialog.mTvMsg));
        // The left option closes the dialog, so no fragment with the CommonDialog tag is left.
        click(dialog.mTvOptLeft);
        assertTrue(messages.getSupportFragmentManager().findFragmentByTag("CommonDialog") == null);
    }

    /** Only a cancel_group message has a dialog; a deep link names its message like a push does. */
    @Test
    public void onlyACancelGroupMessageShowsADialog() {
        Intent system = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("messageId", "m2");
        MessageListActivity messages = open(system);
        // The path names the activity class, and params carries URL-encoded JSON using the same
        // messageId key as the push extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("probe://mall.app/com.alletec.mall.ui.activity.MessageListActivity?params="
                + Uri.encode("{\"messageId\":\"m1\"}")));
        MessageListActivity linked = open(link);
        assertEquals("拼团失败通知", text(dialog(linked, CommonDialog.class).mTvTitle));
        // m2 was answered before m1
        assertNull(messages.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
    }
}
