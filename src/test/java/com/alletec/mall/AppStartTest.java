/*
 * Starts SplashActivity with a launcher intent and follows three paths: the first run through the
 * agreement dialog and guide, a run that declines the agreement, and a signed-in user going on to
 * MainActivity. Screens are chained with next, dialogs are found with dialog, and pictures are
 * saved with picture, all from AppTestCase.
 */
package com.alletec.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import app.login.AppPrefs;
import app.mall.net.ApiConfig;
import app.util.ActivityStack;
import cn.jpush.android.api.JPushInterface;
import com.alletec.mall.ui.activity.GuideActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.activity.SplashActivity;
import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start as users make it: the launcher's splash under MallApplication. Run alone, it is the
 * README's start command, and its pictures are what a user sees.
 */
public class AppStartTest extends AppTestCase {

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Each call builds a fresh SplashActivity through setup, which takes it to the resumed
        // state.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartShowsTheAgreementThenTheGuide() {
        MallApplication app = (MallApplication) RuntimeEnvironment.getApplication();
        // The application must have set ApiConfig as its global HTTP config before any screen
        // sends a request.
        assertTrue(app.getGlobalHttpConfig() instanceof ApiConfig);

        SplashActivity splash = launch();
        // The splash adds itself to the shared ActivityStack, which AppTestCase empties before
        // each test.
        assertTrue(ActivityStack.getInstance().getActivities().contains(splash));
        CommonDialog agreement = dialog(splash, CommonDialog.class);
        picture(splash, "01-splash-agreement");
        // tv_opt_right accepts and tv_opt_left declines, as the next test shows; accepting saves
        // the flag before the guide starts.
        click(agreement.getView().findViewById(R.id.tv_opt_right));
        assertTrue(AppPrefs.isAgreementShown());

        GuideActivity guide = next(splash, GuideActivity.class);
        picture(guide, "02-guide");

        // Push is set up from the application: the platform tag goes out after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(JPushInterface.getTags().contains("online_tag_android"));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = launch();
        click(dialog(splash, CommonDialog.class).getView().findViewById(R.id.tv_opt_left));
        // Declining finishes the splash and leaves the flag unset, so on the next start the splash
        // is expected to show the dialog again.
        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.isAgreementShown());
    }

    @Test
    public void aSignedInUserGoesStraightToTheMainScreen() {
        // Both flags are saved, so the splash passes the agreement and guide and goes on by login
        // state alone.
        AppPrefs.saveAgreementShown();
        AppPrefs.saveGuideShown();
        signIn("u3", "13800000003");

        SplashActivity splash = launch();
        MainActivity main = next(splash, MainActivity.class);
        picture(main, "03-main");
        // No fragments remain on the splash, which shows that no agreement dialog was added on
        // this path.
        assertEquals(0, splash.getSupportFragmentManager().getFragments().size());
    }
}
