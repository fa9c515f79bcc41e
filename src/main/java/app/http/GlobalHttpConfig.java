package app.http;

import app.http.interceptor.StatusProvider;
import app.util.AppConfigManager;
import app.util.DeviceIp;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.util.HashMap;

/**
 * Global configuration of http, all request will configure the information in this class by default.
 * Generally require the application to override this class to configure some request parameters.
 */
public abstract class GlobalHttpConfig {
    /**
     * Setting the base url of the app, all requests will based on this.
     *
     * @return base url of the app
     */
    public abstract String getBaseUrl();

    /**
     * In debug mode errors print stack traces and requests are logged.
     */
    public abstract boolean isDebug();

    /**
     * Extra headers to add to each request.
     *
     * @param chain params
     * @return other request headers
     */
    public abstract HashMap<String, String> getHeaders(Interceptor.Chain chain);

    /**
     * intercept the request, There is no interception by default
     *
     * @param chain params
     * @return return the fake Response
     */
    public Response interceptRequest(Interceptor.Chain chain) {
        // Returning null means no interception.
        return null;
    }

    /**
     * Global configuration of [OkHttpClient.Builder] configuration items
     */
    public abstract void configOkHttp(OkHttpClient.Builder builder);

    /**
     * The provided status is whether the network is connected.
     */
    public StatusProvider getStatusProvider() {
        return () -> DeviceIp.isNetworkConnected(AppConfigManager.getApp());
    }
}
