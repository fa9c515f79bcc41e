/*
 * Drives WebViewActivity and its WebFragment under Robolectric. open() stores the login and user
 * info, builds MainActivity, and then builds the web screen from its title, url or content extras.
 * The tests act as the page by calling the WebView's shadow clients and the JsBridge found under
 * its registered name. They then check the loaded URL, the evaluated JavaScript, the started
 * activities, the toasts and the written files. started() waits for the next activity start and
 * consumes it, so each call sees the start that follows.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alletec.mall.AppTestCase;
import com.alletec.mall.ui.activity.ClipImageActivity;
import com.alletec.mall.ui.activity.CustomCaptureActivity;
import com.alletec.mall.ui.activity.IntegralActivity;
import com.alletec.mall.ui.activity.LoginActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.activity.RealMediaBitmaps;
import com.alletec.mall.ui.activity.WebViewActivity;
import com.alletec.mall.ui.fragment.dialog.ShareDialog;
import com.alletec.tzall.R;
import com.xuexiang.xqrcode.XQRCode;

import app.login.AppPrefs;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Web pages in WebViewActivity and the page's bridge to the app, signed in as u3 with the main
 * screen below. Robolectric's WebView runs no page: what a page does is done here through the
 * WebView's clients and its ProbeMallApp object, and the JavaScript the app runs is read back.
 */
@Config(shadows = RealMediaBitmaps.class)
public class WebFragmentTest extends AppTestCase {

    /**
     * The token stored by the last open(); the bridge test compares getToken() against it.
     */
    private String token;
    /**
     * Kept so the test can check that the bridge's setMainTab reached the main screen.
     */
    private MainActivity main;

    private WebViewActivity open(String title, String url, String content) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.userId = "u3";
        loginInfo.hasInviter = true;
        // The token comes from the test server for this phone number, so the requests it signs
        // match the server's session.
        loginInfo.token = token = server.tokenFor("13800000003");
        AppPrefs.saveLoginInfo(loginInfo);
        AppPrefs.saveUserInfo(new UserInfo());
        // The main screen is built before the web screen, so it sits below it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("content", content);
        // setup() runs the activity through create, start and resume, so the fragment's WebView
        // exists when this returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebFragment.JsBridge bridge(WebViewActivity web) {
        // Reads the object the fragment registered on its WebView under "ProbeMallApp".
        return (WebFragment.JsBridge) shadowOf(web.webFragment.webView).getJavascriptInterface("ProbeMallApp");
    }

    private static Intent started(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The get call removes the start from the shadow's queue, so the next call to started()
        // waits for a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A "data:" URL of a small PNG, as a page hands pictures over. */
    private static String pictureData() {
        // 40x30 px in one solid color; the gallery check later reads the width of 40 back.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF9900);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 text on one line, as a data URL needs.
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    private static Uri pictureFile(Bitmap bitmap) throws Exception {
        // The same cache file name is reused, so each call overwrites the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URI, in the same form a picker result carries.
        return Uri.fromFile(file);
    }

    @Test
    public void aPageLoadsWithItsTitleAgentHistoryAndLinks() {
        String url = server.baseUrl() + "h5/contract";
        WebViewActivity web = open("合约", url, null);
        WebView view = web.webFragment.webView;
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("合约", web.webFragment.getActionBarView().getTvTitle().getText().toString());
        // The app appends its own marker to the WebView's user agent.
        assertTrue(view.getSettings().getUserAgentString().endsWith(" probe://mall.app/android/7/1.3.3"));
        picture(web, "e-web");

        // Links: the app's own routes open screens, outside schemes go to their apps, web links load.
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, "probe://mall.app/com.alletec.mall.ui.activity.IntegralActivity"));
        assertEquals(IntegralActivity.class.getName(), started(web).getComponent().getClassName());
        // Each outside scheme is consumed and sent out as an ACTION_VIEW intent with the unchanged
        // URL as its data.
        for (String outside : new String[]{"tel:10086", "weixin://dl/business", "alipays://platformapi/startapp"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, outside));
            Intent intent = started(web);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(outside, intent.getDataString());
        }
        // An ordinary web link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view, server.baseUrl() + "h5/next"));

        // An intent with a title and a url opens the web screen, whatever it named.
        web.startActivity(new Intent(web, IntegralActivity.class).putExtra("title", "积分").putExtra("url", url));
        // The start of an IntegralActivity carrying title and url extras is redirected to the web
        // screen.
        assertEquals(WebViewActivity.class.getName(), started(web).getComponent().getClassName());

        // Back asks the page first, then goes back in the history, then closes.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        // Back first asks the page by evaluating its onAppWebBackClick function.
        assertEquals("javascript:onAppWebBackClick()", shadowOf(view).getLastEvaluatedJavascript());
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        // The answer "true" means the page handled back, so the history is left alone.
        assertEquals(0, shadowOf(view).getGoBackInvocations());
        web.onBackPressed();
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // With no answer from the page and history to go back to, the WebView goes back one step.
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        shadowOf(view).setCanGoBack(false);
        web.onBackPressed();
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // With no answer and no history left, the activity finishes.
        assertTrue(web.isFinishing());

        // HTML content without a title: the page's own title is shown.
        WebViewActivity html = open(null, null, "<title>公告</title><p>内容</p>");
        WebView htmlView = html.webFragment.webView;
        // Content without a url is loaded as data, not by URL.
        assertEquals("<title>公告</title><p>内容</p>", shadowOf(htmlView).getLastLoadDataWithBaseURL().data);
        // The page's own title is delivered through the chrome client and shown because the intent
        // gave none.
        shadowOf(htmlView).getWebChromeClient().onReceivedTitle(htmlView, "公告");
        assertEquals("公告", html.webFragment.getActionBarView().getTvTitle().getText().toString());
    }

    @Test
    public void thePageReachesTheAppThroughTheBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device id is set in the secure settings so the bridge's answer is known ahead of
        // time.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        WebViewActivity web = open(null, server.baseUrl() + "h5/mall", null);
        WebView view = web.webFragment.webView;
        WebFragment.JsBridge bridge = bridge(web);
        assertEquals("a1b2c3d4e5f60708", bridge.getDeviceId());
        assertEquals(token, bridge.getToken());

        bridge.showToast2("已加入购物车");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom layout, so the text is read from its tv_msg view.
        assertEquals("已加入购物车", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());

        // Scan: the permissions, the camera screen (a picture from the album here), the page's callback.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera feature and the granted permissions let the scan start without a permission
        // dialog.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        bridge.scanCode();
        Intent scan = started(web);
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan).setup().get();
        // Reading from the album stands in for the camera; the QR code image is returned as the
        // picked file.
        click(capture.findViewById(R.id.from_album));
        // The album pick is started for a result, so the test finds it in that queue.
        Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(pictureFile(XQRCode.createQRCodeWithLogo("MALL03'x", 300, 300, null))));
        // The capture screen's result is handed back to the web screen, just as the platform would
        // deliver it.
        shadowOf(web).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The scanned text "MALL03'x" comes back with its quote escaped as \' inside the
        // single-quoted JavaScript string.
        assertEquals("javascript:onAppScanCodeResult('MALL03\\'x')", shadowOf(view).getLastEvaluatedJavascript());

        // Alipay: no wallet here; whatever the SDK answers goes back to the page with its flag.
        bridge.alipay("app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=%7B%7D&sign=x", "order-1");
        // The payment answer arrives later, so the test waits for the callback to be evaluated.
        waitUntil(() -> shadowOf(view).getLastEvaluatedJavascript().startsWith("javascript:onAppPayResult("));
        // Only the trailing flag argument is checked, because the result the SDK gives is not
        // fixed here.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), shadowOf(view).getLastEvaluatedJavascript().endsWith(", 'order-1')"));
        // Without a flag the page gets an empty one.
        bridge.alipay("app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=%7B%7D&sign=x", null);
        // A null flag becomes an empty string argument.
        waitUntil(() -> shadowOf(view).getLastEvaluatedJavascript().endsWith(", '')"));

        // A picture saved to the gallery (the media store's file is a stream here), and one shared
        // to WeChat, which isn't installed here.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The media store insert gets id 1 here, and the image bytes written for it are collected
        // in this stream.
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        bridge.savePicture(pictureData());
        waitUntil(() -> app.getString(R.string.save_pic_success).equals(ShadowToast.getTextOfLatestToast()));
        // The inserted row asks for the DCIM relative path.
        assertEquals("DCIM", shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().get("relative_path"));
        // The written bytes decode back to a 40 px wide picture, the one pictureData() built.
        assertEquals(40, BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()).getWidth());
        bridge.sharePicture(pictureData());
        ShareDialog share = dialog(web, ShareDialog.class);
        picture(web, "e-web-share");
        // Tapping the WeChat target with no WeChat installed shows the not-installed toast.
        click(share.getView().findViewById(R.id.v_wx));
        assertEquals(app.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast());

        bridge.setMainTab(2);
        // The tab change reaches the main screen built in open(), and the web screen then closes.
        waitUntil(() -> main.getCurrentTabIndex() == 2);
        assertTrue(web.isFinishing());

        bridge.logout();
        // Logging out clears the stored login info and starts the login screen from the
        // application.
        waitUntil(() -> AppPrefs.getLoginInfo() == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFileChooserPicksAndCropsAPicture() throws Exception {
        WebViewActivity web = open("资料", server.baseUrl() + "h5/profile", null);
        WebView view = web.webFragment.webView;
        // A one-element array lets the lambda store the result.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        // Returning true tells the WebView that the callback will be answered later.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null));
        Intent pick = started(web);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        // The picked 400x300 picture goes on to cropping instead of straight back to the page.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile(photo)));

        Intent crop = started(web);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        picture(clip, "e-web-clip");
        // The action bar's right button confirms the crop and finishes the clip screen with its
        // result.
        click(clip.getActionBarView().getTvRight());
        assertTrue(clip.isFinishing());
        shadowOf(web).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertEquals(1, chosen[0].length);
        // The page gets exactly one URI, pointing to a file that is not empty.
        assertTrue(new File(chosen[0][0].getPath()).length() > 0);

        // A cancelled pick tells the page nothing was chosen.
        chosen[0] = new Uri[0];
        // chosen was set to an empty array first, so the null checked below proves the callback
        // ran with null.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
        shadowOf(web).receiveResult(started(web), Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
    }

    @Test
    public void emptyOrRefusedPicturesAreNotSaved() {
        WebViewActivity web = open(null, server.baseUrl() + "h5/mall", null);
        WebFragment.JsBridge bridge = bridge(web);
        // Empty or null picture data fails at once, with a toast and no permission request.
        bridge.savePicture("");
        assertEquals(web.getString(R.string.save_pic_fail), ShadowToast.getTextOfLatestToast());
        bridge.sharePicture(null);
        assertEquals(web.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());

        // Storage refused: the picture isn't saved.
        bridge.savePicture(pictureData());
        // A valid picture first needs storage permission, which the test denies.
        waitUntil(() -> shadowOf(web).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(web).getLastRequestedPermission();
        // Both results passed are denials.
        web.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> web.getString(R.string.permission_application_failed).equals(ShadowToast.getTextOfLatestToast()));

        // Storage granted, but the page's data is no picture: nothing is written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The data URL holds no image that can be decoded, so even with permission the save fails.
        bridge.savePicture("data:image/png;base64,AAAA");
        waitUntil(() -> web.getString(R.string.save_pic_fail).equals(ShadowToast.getTextOfLatestToast()));
    }
}
