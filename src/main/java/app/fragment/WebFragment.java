/*
 * Hosts a WebView page and connects it to native features. newInstance stores title, url and
 * content; overridden hooks set the cache mode, extend the user agent, register a JsBridge under
 * the name ProbeMallApp, and route app links and non-http schemes out of the WebView. File input,
 * image cropping and QR scanning come back through onActivityResult with request codes 10, 11 and
 * 12, while uploadCallback holds the page's pending file request until handleUploadResult answers
 * it. Bridge methods hand most UI work to runOnMain and report results to the page by evaluating
 * its JavaScript functions.
 */
package app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alletec.mall.ui.activity.ClipImageActivity;
import com.alletec.mall.ui.activity.CustomCaptureActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.fragment.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.alletec.tzall.R;
import com.zhihu.matisse.Matisse;

import app.base.rx.PermissionCallback;
import app.ui.base.BaseActivity;
import app.base.lib.ui.fragment.web.BaseWebChromeClient;
import app.base.lib.ui.fragment.web.BaseWebFragment;
import app.base.lib.ui.fragment.web.BaseWebViewClient;
import app.util.ActivityStack;
import app.util.AppConfigManager;
import app.base.lib.util.ImagePicker;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import app.base.lib.web.BaseJsBridge;
import app.mall.bean.LoginInfo;
import app.mall.client.bean.PayResult;
import app.data.pair.NumberState;
import app.login.AppPrefs;
import app.login.AppUtils;
import app.login.IntentUtils;
import app.login.LevelUtils;
import app.login.BitmapUtils;
import app.login.WechatShareUtils;
import app.ui.common.ToastBuilder;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

/**
 * Web fragment
 */
public class WebFragment extends BaseWebFragment {

    /**
     * Holds the callback of the page's latest file chooser until handleUploadResult answers it
     * once and clears it.
     */
    public ValueCallback<Uri[]> uploadCallback;

    public static WebFragment newInstance(String title, String url, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("content", content);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public WebSettings configureWebSettings(WebView webView) {
        WebSettings settings = super.configureWebSettings(webView);
        // LOAD_DEFAULT uses cached responses under their normal HTTP cache rules and goes to the
        // network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        return settings;
    }

    @Override
    public void addJsInterface(WebView webView) {
        // Page script reaches the bridge's @JavascriptInterface methods through the global object
        // named ProbeMallApp.
        webView.addJavascriptInterface(new JsBridge(), "ProbeMallApp");
    }

    public final void handleUploadResult(Uri uri) {
        // A picked uri is passed as a one-element array and a null uri answers null, which tells
        // the page nothing was chosen; the callback is cleared either way so it is never answered
        // twice and a later chooser starts fresh.
        if (ObjectUtils.isNotNull(uri) && uploadCallback != null) {
            uploadCallback.onReceiveValue(new Uri[]{uri});
            uploadCallback = null;
        } else {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

    public WebFragment hideBackButton() {
        // This edits arguments already set, so call it after newInstance and before
        // onContentViewCreated reads hideBack.
        getArguments().putBoolean("hideBack", true);
        return this;
    }

    @Override
    public void startIntent(Intent intent) {
        AppUtils.resolveWebIntent(getContext(), intent);
        super.startIntent(intent);
    }

    public void bindBackButton() {
        onClickBack(actionBarView.getIvBack());
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        AppUtils.resolveWebIntent(getContext(), intent);
        super.startIntentForResult(intent, requestCode);
    }

    public void reloadPage() {
        webView.reload();
    }

    @Override
    public void onContentViewCreated(final View view) {
        super.onContentViewCreated(view);
        if (getArguments().getBoolean("hideBack")) {
            // INVISIBLE rather than GONE keeps the space the back icon takes.
            getActionBarView().getIvBack().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 comes from the image picker started in onShowFileChooser, 11 from the crop
        // screen started below, and 12 from the scan screen started by the bridge.
        switch (requestCode) {
            case 10:
                // Without data there is nothing to read, so the pending chooser is still answered,
                // with null.
                if (data == null) {
                    handleUploadResult(null);
                    return;
                }
                List<String> selectList = Matisse.obtainPathResult(data);
                if (ObjectUtils.isNotEmpty(selectList)) {
                    // Only the first selected path is used; it goes to ClipImageActivity with code
                    // 11, and the page is answered when that result returns.
                    Uri inUri = Uri.fromFile(new File(selectList.get(0)));
                    ClipImageActivity.start(this, inUri, 11);
                    return;
                }
                handleUploadResult(null);
                break;
            case 11:
                // The cropped image's uri from the result becomes the chooser's answer; any other
                // outcome answers null.
                if (resultCode == Activity.RESULT_OK && ObjectUtils.isNotNull(data.getData())) {
                    handleUploadResult(data.getData());
                    return;
                }
                handleUploadResult(null);
                break;
            case 12:
                if (resultCode == Activity.RESULT_OK && ObjectUtils.isNotNull(data)) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // result_type 1 passes result_data to the page's onAppScanCodeResult
                        // function, type 2 shows a failure toast, and any other type is ignored.
                        if (bundle.getInt("result_type") == 1) {
                            String template = "javascript:onAppScanCodeResult('%data%')";
                            // For result_data it's ok the script becomes
                            // javascript:onAppScanCodeResult('it\'s ok'), so the quote cannot end
                            // the JS string early.
                            String script = template.replace("%data%", escapeJsString(bundle.getString("result_data")));
                            webView.evaluateJavascript(script, null);
                        } else if (bundle.getInt("result_type") == 2) {
                            ToastUtils.showToast(R.string.parse_qr_code_failed);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 转义文本，使其可以安全地放入单引号的JS字符串中
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            // A null value becomes an empty JS string rather than the text null.
            return "";
        }
        // Backslashes are doubled first; escaping quotes first would turn a'b into a\\'b, where
        // the doubled backslash leaves the quote free to end the string.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public String buildUserAgent(WebSettings settings) {
        String userAgent = settings.getUserAgentString();
        userAgent += MessageFormat.format(" {0}://{1}/android/{2}/{3}",
                "probe", "mall.app",
                String.valueOf(AppConfigManager.getVersionCode()),
                AppConfigManager.getVersionName());
        return userAgent;
    }

    @Override
    public WebChromeClient createWebChromeClient() {
        return new BaseWebChromeClient(this, progressBar) {

            @Override
            public boolean isProgressVisible() {
                return false;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Only the newest callback is kept; returning true takes responsibility for
                // answering it, which happens later through onActivityResult code 10, the request
                // code given to the picker here.
                uploadCallback = filePathCallback;
                new ImagePicker().pick(WebFragment.this, 1, 10);
                return true;
            }

        };
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new BaseWebViewClient(this, progressBar) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                System.out.println("dev.test.webView." + "loadUrl=" + url);

                // Routed app links are tried first; even if starting the intent throws, the URL
                // counts as handled so the WebView does not load it.
                Intent intent = IntentUtils.getRouteIntent(Uri.parse(url));
                if (ObjectUtils.isNotNull(intent)) {
                    try {
                        startIntent(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                try {
                    // The listed schemes and .apk links are handed to the system as ACTION_VIEW
                    // intents instead of loading in the page.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("alipay") || url.startsWith("mailto://")
                            || url.startsWith("tel://") || url.endsWith(".apk")
                            || url.startsWith("pinduoduo://")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startIntent(intent);
                        return true;
                    }
                    // Any other non-http scheme is also sent out, so only http and https URLs
                    // reach the base client.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startIntent(intent);
                        return true;
                    }
                } catch (Exception e) {

                    // If no app can take the intent, the exception is dropped and the URL is still
                    // marked handled, so the WebView never tries to load the scheme itself.
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

        };
    }

    public class JsBridge extends BaseJsBridge {

        @Override
        public WebFragment getFragment() {
            return WebFragment.this;
        }

        @Override
        public BaseActivity getBaseActivity() {
            return (BaseActivity) WebFragment.this.getActivity();
        }

        @Override
        public void loadImage(ImageView imageView, String url) {
            Glide.with(imageView).load(url).into(imageView);
        }

        /**
         * 设备id
         */
        @JavascriptInterface
        public String getDeviceId() {
            return AppConfigManager.getDeviceId();
        }

        /**
         * 登录token
         */
        @JavascriptInterface
        public String getToken() {
            // Returns null when no login is stored; the page then receives null.
            LoginInfo loginInfo = AppPrefs.getLoginInfo();
            if (ObjectUtils.isNotNull(loginInfo)) {
                return loginInfo.token;
            }
            return null;
        }

        /**
         * 扫码
         */
        @JavascriptInterface
        public void scanCode() {
            runOnMain(() -> scheduleScanCode());
        }

        // 再次投递到主线程后再申请权限
        private void scheduleScanCode() {
            runOnMain(() -> requestScanCode());
        }

        private void requestScanCode() {
            // requestEachCombined emits one result for all three permissions, granted only when
            // every one is granted, so denying any shows the failure toast; the scan screen
            // answers through onActivityResult code 12.
            new RxPermissions(WebFragment.this).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new PermissionCallback<Permission>() {
                        @Override
                        public void onResult(Permission permission) {
                            if (permission.granted) {
                                Context context = getFragment().getContext();
                                Intent intent = new Intent(context, CustomCaptureActivity.class);
                                WebFragment.this.startIntentForResult(intent, 12);
                            } else {
                                ToastUtils.showToast(R.string.permission_application_failed);
                            }
                        }
                    });
        }

        /**
         * 退出
         */
        @JavascriptInterface
        public void logout() {
            runOnMain(() -> clearLogin());
        }

        private void clearLogin() {
            // Called from page script when its own requests find the token no longer valid; the
            // actual logout work is done by LevelUtils.
            LevelUtils.logout(getContext());
            Log.i("WebFragment", "H5如果调用接口token失效，logout");
        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public void alipay(final String orderInfo, final String flag) {
            // payV2 blocks until the payment flow ends, so it runs on a thread of its own rather
            // than the bridge thread.
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    Log.i("WebFragment", "H5调用app支付参数：" + orderInfo);
                    PayTask alipay = new PayTask(WebFragment.this.getActivity());
                    Map<String, String> map = alipay.payV2(orderInfo, true);
                    PayResult payResult = new PayResult(map);
                    Log.i("WebFragment", "H5调用app支付结果：" + payResult);

                    String template = "javascript:onAppPayResult('%resultStatus%', '%memo%', '%flag%')";
                    // Status, memo and the caller's flag are each escaped before insertion, so
                    // quotes in the memo cannot break the onAppPayResult call.
                    String script = template.replace("%resultStatus%", escapeJsString(payResult.getResultStatus()))
                            .replace("%memo%", escapeJsString(payResult.getMemo()))
                            .replace("%flag%", escapeJsString(flag));
                    // evaluateJavascript must run on the UI thread, hence the post back from the
                    // payment thread.
                    runOnMain(() -> webView.evaluateJavascript(script, null));
                }
            };
            payThread.start();
        }

        /**
         * 切换主界面的标签页
         */
        @JavascriptInterface
        public void setMainTab(int position) {
            runOnMain(() -> {
                // Walks the stack from the top, finishing each activity above the nearest
                // MainActivity, then posts the tab change. With Main, A, B on the stack, B and A
                // finish and Main stays; with no MainActivity every activity finishes; an empty
                // stack posts nothing.
                List<Activity> activities = ActivityStack.getInstance().getActivities();
                if (ObjectUtils.isNotEmpty(activities)) {
                    for (int index = (activities.size() - 1); index >= 0; index--) {
                        Activity activity = activities.get(index);
                        if (activity instanceof MainActivity) {
                            break;
                        }
                        activity.finish();
                    }
                    LiveEventBus.get("change_main_tab_event").post(new NumberState(position, true));
                }
            });
        }

        /**
         * 提示
         */
        @JavascriptInterface
        public void showToast2(String message) {
            runOnMain(() -> ToastBuilder.makeWarning(message).show());
        }

        /**
         * 保存图片到相册
         */
        @JavascriptInterface
        public void savePicture(String data) {
            // A non-empty string is decoded and saved on the main thread only after permission is
            // granted; an empty one shows the failure toast and nothing is requested.
            if (ObjectUtils.isNotEmpty(data)) {
                //保存图片到相册
                runOnMain(() -> savePictureToAlbum(data));
            } else {
                ToastUtils.showToast(R.string.save_pic_fail);
            }
        }

        /**
         * 分享图片
         */
        @JavascriptInterface
        public void sharePicture(String data) {
            if (ObjectUtils.isNotEmpty(data)) {
                runOnMain(() -> showShareDialog(data));
            } else {
                ToastUtils.showToast(R.string.share_failed);
            }
        }

        private void savePictureToAlbum(String data) {
            new RxPermissions(WebFragment.this).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new PermissionCallback<Permission>() {
                @Override
                public void onResult(Permission permission) {
                    // Both storage permissions must be granted; only then is data decoded by
                    // BitmapUtils and saved to the gallery.
                    if (permission.granted) {
                        //保存图片
                        Bitmap bitmap = BitmapUtils.decodeBase64Image(data);
                        BitmapUtils.saveBitmapToGallery(bitmap);
                    } else {
                        ToastUtils.showToast(R.string.permission_application_failed);
                    }
                }
            });
        }

        private void showShareDialog(String data) {
            ShareDialog shareDialog = ShareDialog.newInstance();
            // The string is decoded for any choice; type 0 shares to WXSceneSession, 1 to
            // WXSceneTimeline, and any other value only closes the dialog.
            shareDialog.setShareListener((dialog, type) -> {
                dialog.dismissDialog();
                Bitmap bitmap = BitmapUtils.decodeBase64Image(data);
                switch (type) {
                    case 0:
                        WechatShareUtils.shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
                        break;
                    case 1:
                        WechatShareUtils.shareImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
                        break;
                }
            });
            shareDialog.show(WebFragment.this.getFragmentManager());
        }

    }

}
