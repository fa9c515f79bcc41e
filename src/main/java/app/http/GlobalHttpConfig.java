package app.http;

import app.http.interceptor.StatusProvider;
import app.util.AppConfigManager;
import app.util.DeviceIp;

import j.a0;
import j.d0;
import j.i0;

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
    public abstract HashMap<String, String> getHeaders(a0.a_2 chain);

    /**
     * intercept the request, There is no interception by default
     *
     * @param chain params
     * @return return the fake Response
     */
    public i0 interceptRequest(a0.a_2 chain) {
        // Returning null means no interception.
        return null;
    }

    /**
     * Global configuration of [d0.b_2] configuration items
     */
    public abstract void configOkHttp(d0.b_2 builder);

    /**
     * The provided status is the device IP address.
     */
    public StatusProvider getStatusProvider() {
        return () -> {
            String deviceIp = DeviceIp.get(AppConfigManager.getApp());
            return deviceIp;
        };
    }
}
