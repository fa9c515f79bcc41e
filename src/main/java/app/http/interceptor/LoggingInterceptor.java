/*
 * Gives the global HTTP config the first chance to answer the chain. When it returns null, the
 * request line and headers are logged, then the response code, the elapsed milliseconds and part
 * of the body.
 */
package app.http.interceptor;

import android.util.Log;

import app.util.AppConfigManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug only: lets GlobalHttpConfig.interceptRequest answer first, else logs the request and the
 * response.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response intercepted = AppConfigManager.getApp().getGlobalHttpConfig().interceptRequest(chain);
        if (intercepted != null) {
            return intercepted;
        }
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // peekBody copies at most 64 KB and leaves the body readable for the caller. A nanoTime
        // difference of 250,000,000 is divided by 1,000,000 and logs as 250ms.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)\n" + response.peekBody(64 * 1024).string());
        return response;
    }
}
