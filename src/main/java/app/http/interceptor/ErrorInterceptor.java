package app.http.interceptor;

import app.util.AppConfigManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with ApiException when the network is down.
 */
public class ErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        StatusProvider statusProvider = AppConfigManager.getApp().getGlobalHttpConfig().getStatusProvider();
        // This throws before chain.proceed, so no connection is attempted while the network is
        // down.
        if (!statusProvider.isConnected()) {
            throw new ApiException("no network");
        }
        return chain.proceed(chain.request());
    }
}
