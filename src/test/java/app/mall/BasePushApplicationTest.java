/*
 * Checks three things: the alias set at login, a notification shown as a dialog over the screen in
 * front, and an opened notification starting the message list. Notifications go in through
 * JPushInterface.deliverNotification with an int, a JSON payload and a boolean. The tests pass
 * false to see the dialog and true to see the list started. They then wait on the main looper for
 * the resulting dialog or activity start.
 */
package app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import com.alletec.mall.ui.activity.LoginActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.activity.MessageListActivity;
import com.alletec.mall.ui.activity.NoticeListActivity;
import com.alletec.mall.ui.activity.SignedInCase;
import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Push through the JPush stand-in, whose notifications reach the manifest's MessageReceiver. Every
 * test's application registers its push observers for good, so a notification reaches the
 * observers of earlier tests too: the tests look at what the screen in front shows.
 */
public class BasePushApplicationTest extends SignedInCase {

    @Test
    public void signingInSetsTheUserAlias() {
        // Clearing the alias first means the final assertion can pass only if this login sets it
        // again.
        JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText("13800000003");
        click(login.mTvGetCode);
        // The code arrives at the server from an io thread, so the test waits for it.
        waitUntil(() -> server.lastCode("13800000003") != null);
        login.mEtCode.setText(server.lastCode("13800000003"));
        click(login.mTvAgreement);
        click(login.findViewById(R.id.v_login));
        next(login, MainActivity.class);
        // The alias is a fixed prefix followed by the user id that the server gives this phone.
        assertEquals("online_user_u3", JPushInterface.getAlias());
    }

    @Test
    public void aCancelGroupNotificationShowsItsDialogOnTheScreenInFront() {
        signIn();
        // This screen is built after signIn, so it is the one in front when the notification
        // arrives, and the dialog is looked for on it.
        NoticeListActivity front = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), 7, "{\"messageId\":\"m1\"}", false);
        CommonDialog dialog = dialog(front, CommonDialog.class);
        picture(front, "d-push-cancel-group");
        assertEquals("拼团失败通知", text(dialog.mTvTitle));
        // Title and body come from message m1, not from the payload, which carries only the id.
        assertEquals("您参与的团购 21050100001 未成团，款项已原路退回", text(dialog.mTvMsg));
    }

    @Test
    public void openingANotificationOpensTheMessageListWithItsId() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliverNotification(app, 8, "{\"messageId\":\"m1\"}", true);
        Intent[] started = new Intent[1];
        // The activity is started from the application context, so it is read from the
        // application's shadow rather than an activity's.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MessageListActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("m1", started[0].getStringExtra("messageId"));
        // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK because there is no
        // task to join.
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the list from that very intent shows that the id alone is enough for it to load
        // and show the message's dialog.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, started[0]).setup().get();
        assertEquals("拼团失败通知", text(dialog(messages, CommonDialog.class).mTvTitle));
    }
}
