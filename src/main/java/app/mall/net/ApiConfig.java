/*
 * Supplies the shared HTTP settings through GlobalHttpConfig overrides: the host requests go to,
 * how the OkHttp client is set up, and the headers each request carries. Dev builds point at a
 * plain-HTTP address on port 8686 and keep the default proxy handling. Other builds use the HTTPS
 * host with proxies turned off. getHeaders rebuilds the whole header map from device, app and
 * login state on every call, so a newly stored token shows up on the next call.
 */
package app.mall.net;

import android.os.Build;

import app.http.GlobalHttpConfig;
import app.util.AppConfigManager;
import app.util.DeviceIp;
import app.util.ObjectUtils;
import app.mall.bean.LoginInfo;
import app.login.AppPrefs;
import app.login.AppUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.net.Proxy;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ApiConfig extends GlobalHttpConfig {
    @Override
    public String getBaseUrl() {
        // AppUtils.isDevBuild alone picks the host. Both URLs end in a slash so relative paths
        // such as api/goods/list join straight onto them.
        if (AppUtils.isDevBuild()) {
            return "http://203.0.113.10:8686/";
        }
        return "https://shop.example/";
    }

    @Override
    public boolean isDebug() {
        // Always false, whatever the build type.
        return false;
    }

    @Override
    public void configOkHttp(OkHttpClient.Builder builder) {
        try {
            // Only non-dev builds get Proxy.NO_PROXY, which makes OkHttp connect straight to the
            // host and ignore any proxy set on the device.
            if (!AppUtils.isDevBuild()) {
                builder.proxy(Proxy.NO_PROXY);
            }
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // The verifier only prints the host name and then returns whatever the
                    // platform's default verifier decides, so the host check itself is unchanged.
                    System.out.println("主机:" + s);
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        } catch (Exception e) {
            // A failure here is only printed, and the builder keeps whatever settings were applied
            // before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public HashMap<String, String> getHeaders(Interceptor.Chain chain) {
        // A new map on each call, so nothing carries over from an earlier request except what is
        // read back from prefs.
        HashMap<String, String> heads = new HashMap<>();
        // osType is always the text 0.
        heads.put("osType", String.valueOf(0));
        heads.put("versionName", AppConfigManager.getVersionName());
        heads.put("versionNum", String.valueOf(AppConfigManager.getVersionCode()));
        // String.valueOf turns the channel metadata value into text before it is stored.
        heads.put("clientChannel", String.valueOf(AppConfigManager.getMetaData("UMENG_CHANNEL")));
        //设备信息
        heads.put("phoneModel", Build.BRAND + " " + Build.MODEL);
        heads.put("systemVersion", Build.VERSION.RELEASE);
        heads.put("deviceId", AppConfigManager.getDeviceId());
        heads.put("clientIp", DeviceIp.getIpAddress());
        //语言
        heads.put("language", AppPrefs.getLocale().toString());

        //授权
        LoginInfo loginInfo = AppPrefs.getLoginInfo();
        // The token header is added only when ObjectUtils.isNotNull accepts the stored login info.
        // Without login info there is no token key at all.
        if (ObjectUtils.isNotNull(loginInfo)) {
            heads.put("token", loginInfo.token);
        }
        return heads;
    }


}
