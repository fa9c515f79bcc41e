package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.mall.UrlConstants;
import com.alletec.mall.JobTestCase;
import com.alletec.mall.ui.activity.GuideActivity;
import com.alletec.mall.ui.activity.InviteCodeActivity;
import com.alletec.mall.ui.activity.LoginActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.activity.NoticeDetailActivity;
import com.alletec.mall.ui.activity.SplashActivity;
import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DeepLinkRouterTest extends JobTestCase {

    @Test
    public void aWebLinkAtAColdStartSurvivesSplashGuideLoginAndInviterCode() {
        // With the agreement marked as shown, the splash does not stop at its agreement dialog.
        AppPrefs.saveAgreementShown();
        // The app's own web host: Robolectric's WebView records the address and fetches nothing.
        String page = UrlConstants.baseUrl + "notice";
        // The page URL is appended unencoded, so the whole address follows /h5/ in the link's
        // path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("probe://mall.app/h5/" + page));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();

        GuideActivity guide = next(splash, GuideActivity.class);
        click(guide.mViewPager.findViewById(R.id.v_skip));
        LoginActivity login = next(guide, LoginActivity.class);
        login.mEtPhone.setText("13900000006");
        click(login.mTvGetCode);
        // The code request goes out on the io threads, so the server is polled until it has
        // recorded a code for this phone.
        waitUntil(() -> server.lastCode("13900000006") != null);
        login.mEtCode.setText(server.lastCode("13900000006"));
        click(login.mTvAgreement);
        // Login is clicked only after phone, code and agreement are all set.
        click(login.findViewById(R.id.v_login));
        InviteCodeActivity inviteCode = next(login, InviteCodeActivity.class);
        inviteCode.mEtCode.setText("MALL03");
        click(inviteCode.findViewById(R.id.v_commit));
        MainActivity main = next(inviteCode, MainActivity.class);

        // The link from the cold start is still pending here: MainActivity itself starts
        // WebViewActivity and passes the page in its url extra.
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals(page, web.getIntent().getStringExtra("url"));
    }

    @Test
    public void aWebLinkToAnotherHostIsNotOpened() {
        signIn("u3", "13800000003");
        Uri link = Uri.parse("probe://mall.app/h5/https://news.example.org/today");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // getNextStartedActivity is null only if MainActivity started no screen at all during
        // setup, not merely no web screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aScreenLinkOpensThatScreenWithItsParameters() {
        signIn("u3", "13800000003");
        // The path names the activity class in full, and params carries URL-encoded JSON whose
        // noticeId the opened screen reads.
        Uri link = Uri.parse("probe://mall.app/com.alletec.mall.ui.activity.NoticeDetailActivity?params="
                + Uri.encode("{\"noticeId\":\"n2\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();

        NoticeDetailActivity notice = next(main, NoticeDetailActivity.class);
        assertEquals("n2", notice.noticeId);
        // The title comes back from a request, so the test polls until the notice has loaded.
        waitUntil(() -> "提现规则调整".equals(notice.mTvTitle.getText().toString()));
        picture(notice, "deep-link-notice");
    }
}
