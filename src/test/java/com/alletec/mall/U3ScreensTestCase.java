package com.alletec.mall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens driven as the seed user u3 (or another seed user) signed in, with steps to follow a
 * started screen and to come back from it, as the platform would.
 */
public abstract class U3ScreensTestCase extends AppTestCase {

    @Before
    public void signInU3() {
        signIn("u3", "13800000003");
    }

    /** The index-th fragment of the type once the manager holds it. */
    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, int index) {
        // The index counts from zero in the manager's order: index 1 waits for a second fragment
        // of the type.
        waitUntil(() -> manager.getFragments().stream().filter(type::isInstance).count() > index);
        return type.cast(manager.getFragments().stream().filter(type::isInstance).skip(index).findFirst().get());
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String title(app.ui.base.activity.BaseActivity activity) {
        return activity.getActionBarView().getTvTitle().getText().toString();
    }

    /** The message of the toast that the click shows, once shown; null for none. */
    protected static String toastOf(View view) {
        // Reset first so a toast from before the click cannot end the wait; with no toast the wait
        // fails after 10 seconds.
        ShadowToast.reset();
        click(view);
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        return toast();
    }

    /** Follows the screen that from starts: from is paused and stopped under it. */
    protected static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from.get()).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        // The platform's order: the old screen pauses, the new one is created and resumed, then
        // the old one stops.
        from.pause();
        ActivityController<T> next = Robolectric.buildActivity(expected, started[0]).setup();
        from.stop();
        return next;
    }

    /** The top screen has finished: its result goes back to the screen under it, which resumes. */
    protected static void back(ActivityController<?> top, ActivityController<?> under) {
        top.pause();
        // The top screen's own intent identifies the request the result answers.
        shadowOf(under.get()).receiveResult(top.get().getIntent(), shadowOf(top.get()).getResultCode(),
                shadowOf(top.get()).getResultIntent());
        // The result arrives before the screen under resumes, as on a device.
        under.restart().resume();
        top.stop().destroy();
        // A condition that already holds: one pass of the main looper for what the resume posted.
        waitUntil(() -> true);
    }
}
