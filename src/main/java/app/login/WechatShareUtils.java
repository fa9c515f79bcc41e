/*
 * Shares a bitmap as an image message through the WeChat SDK. The SDK handle lives in a static
 * field that initApi creates once. isWxInstalled and shareImage both use it, and sharing stops
 * with a toast if the app is not installed.
 */
package app.login;

import android.graphics.Bitmap;

import com.alletec.tzall.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppConfigManager;
import app.util.ObjectUtils;
import app.util.ToastUtils;

public class WechatShareUtils {
    /**
     * Null until initApi first runs. isWxInstalled calls initApi before each use, and shareImage
     * goes through isWxInstalled.
     */
    public static IWXAPI api;

    public static void initApi() {
        if (ObjectUtils.isNull(api)) {
            api = WXAPIFactory.createWXAPI(AppConfigManager.getApp(), "YOUR_WECHAT_APP_ID", false);
        }
    }

    public static boolean isWxInstalled() {
        initApi();
        boolean isWXAppInstalled = api.isWXAppInstalled();
        if (!isWXAppInstalled) {
            ToastUtils.showToast(R.string.wx_not_install);
        }
        return isWXAppInstalled;
    }

    /**
     * Takes ownership of bitmap: it is recycled once the 150x150 thumbnail exists, so callers must
     * not use it afterwards. scene is passed to the request unchanged.
     */
    public static void shareImage(Bitmap bitmap, int scene) {
        if (!isWxInstalled()) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = new WXImageObject(bitmap);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        message.thumbData = AppUtils.bitmapToPngBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
