/*
 * Rebuilds each outgoing request with the headers the global HTTP config returns for that chain,
 * then forwards it. A null map forwards an unchanged copy of the request.
 */
package app.http.interceptor;

import app.util.AppConfigManager;
import app.util.ObjectUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers of GlobalHttpConfig.getHeaders to each request; an empty name or a null value
 * is skipped.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Map<String, String> headers = AppConfigManager.getApp().getGlobalHttpConfig().getHeaders(chain);
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (ObjectUtils.isNotEmpty(header.getKey()) && header.getValue() != null) {
                    // header() replaces any value already set under the same name rather than
                    // adding a second one.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
