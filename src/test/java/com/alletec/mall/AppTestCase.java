package com.alletec.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.login.AppPrefs;
import app.login.NoticeManager;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;
import com.alletec.tzall.R;
import app.util.ActivityStack;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mallserver.MallServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under its manifest's MallApplication against the API stand-in, which the app
 * reaches through its debug base URL setting (and the ignored-domain setting for the URLs it marks
 * #url_ignore). Screens are driven as a user does and pictured under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Started anew for each test in startServer and stopped in stopServer, so no test sees another
     * test's data or tokens.
     */
    protected MallServer server;

    /** The io work (the app's requests) this test has started and that has not ended yet. */
    private final AtomicInteger ioTasks = new AtomicInteger();
    private ExecutorService ioThreads;

    @Before
    public void startServer() throws Exception {
        ioThreads = Executors.newCachedThreadPool();
        // Each io task is counted before it is queued and uncounted in finally, even when it
        // throws; a zero count therefore means no request is queued or running.
        Scheduler io = Schedulers.from(task -> {
            ioTasks.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioTasks.decrementAndGet();
                }
            });
        });
        // The app's io work from here on runs on this counting scheduler; stopServer clears the
        // handler after the wait.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        server = MallServer.start();
        // All three are set before any screen is built, so the first request a screen makes
        // already goes to this test's server.
        System.setProperty(RetrofitUrlManager.IGNORED_DOMAIN, server.baseUrl());
        AppPrefs.put("key_debug_base_url", server.baseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
        // The stack is static and outlives the application of an earlier test.
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            ActivityStack.getInstance().remove(activity);
        }
    }

    @After
    public void stopServer() {
        // A main screen left open keeps polling for notices on a timer thread; its next tick
        // would reach the next test's server without a token and sign that test out.
        if (NoticeManager.instance != null) {
            NoticeManager.instance.stopPolling();
        }
        // The requests a test started answer within it, so that none reaches the next test's
        // server with this test's token.
        waitUntil(() -> ioTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        RxJavaPlugins.setIoSchedulerHandler(null);
        ioThreads.shutdown();
        // Stopped only after every request has answered, so none meets a closed server.
        server.stop();
    }

    /** Signs a seed user in as the login screen leaves one: the login info and the user info. */
    protected void signIn(String userId, String phone) {
        // The token comes from the server for this phone, so the app's requests carry that seed
        // user's identity.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.userId = userId;
        loginInfo.hasInviter = true;
        loginInfo.token = server.tokenFor(phone);
        AppPrefs.saveLoginInfo(loginInfo);
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        userInfo.userName = phone;
        AppPrefs.saveUserInfo(userInfo);
    }

    /** The text of the latest toast, the app's own toast layout included; null when none. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView message = view == null ? null : view.findViewById(R.id.tv_msg);
        // The app's toast layout keeps its text in tv_msg; a toast without that view falls back to
        // the shadow's plain toast text.
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds, while requests answer on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall time, not looper time; past it the test fails rather than hangs.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass moves the paused main looper's clock 50 ms so delayed posts come due, and
            // the sleep gives the io threads real time. The looper clock can run well ahead of
            // wall time: 100 passes take about 2 s of wall time but advance it 5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the answer that met the condition posted, so callers see the screen after
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start its next screen and brings that screen up. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // An array because the lambda cannot assign a local; getNextStartedActivity also takes the
        // intent off the queue.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        // The started intent is handed to the new screen so it reads the same extras.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    protected static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Looks the dialog up by its class's simple name, so this only finds dialogs shown under
        // that tag.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        T dialog = type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
        // A null view means the dialog was added without creating its content.
        assertNotNull(dialog.getView());
        return dialog;
    }

    /** Clicks a view and lets the main looper run, so ButterKnife takes the next click too. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the screen shows, dialogs included, as target/screens/name.png. */
    protected static void picture(Activity activity, String name) {
        // Lets posted layout and short delays run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = activity.getWindow().getDecorView().getRootView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // A dialog has its own window, which root.draw leaves out, so each showing dialog
                // is drawn over a dimmed screen.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    View window = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                    canvas.drawColor(0x99000000);
                    canvas.save();
                    // Centres the dialog: a 1080-wide screen and a 900-wide dialog give an offset
                    // of 90.
                    canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                    canvas.restore();
                }
            }
        }
        // Relative to the working directory the tests run in; a picture of the same name is
        // overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
