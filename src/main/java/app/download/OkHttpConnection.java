/*
 * Adapts OkHttp to FileDownloader's connection contract: headers collect in a Request.Builder,
 * execute() builds the request once and runs a blocking call, and code, headers and body stream
 * are read from the stored response until ending() clears both. The nested Factory builds one
 * OkHttpClient lazily and shares it across every connection it creates.
 */
package app.download;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class OkHttpConnection implements FileDownloadConnection {
    public OkHttpClient client;
    public Request.Builder requestBuilder;
    public Response response;
    public Request request;

    /**
     * A url that can't build a request fails here, and the downloader reports the task's error.
     */
    public OkHttpConnection(final String url, OkHttpClient client) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            requestBuilder = builder;
            this.client = client;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        return false;
    }

    @Override
    public void execute() throws IOException {
        // The request is built once and kept, so headers added after this build, or after
        // getRequestHeaderFields, are not sent until ending() resets it.
        if (request == null) {
            request = requestBuilder.build();
        }
        response = client.newCall(request).execute();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public int getResponseCode() {
        // Code and body access throw before execute(), while the header getters return null
        // instead.
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public InputStream getInputStream() {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.body().byteStream();
    }

    @Override
    public void ending() {
        // Only the references are dropped; the builder keeps every header, so a later execute()
        // rebuilds the request with all of them.
        request = null;
        response = null;
    }

    @Override
    public boolean setRequestMethod(String method) {
        // Leaves the builder untouched, so every request goes out as OkHttp's default GET.
        return true;
    }

    public static class Factory implements FileDownloadHelper.ConnectionCreator {
        public OkHttpClient client;
        public OkHttpClient.Builder clientBuilder;

        public Factory() {
        }

        public Factory(final OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
        }

        @Override
        public OkHttpConnection create(String url) {
            // Double-checked creation: the first create() builds from the given builder, or a
            // default client if none was given, and clears the builder; later calls reuse that
            // client.
            if (client == null) {
                synchronized (Factory.class) {
                    if (client == null) {
                        client = clientBuilder != null ? clientBuilder.build() : new OkHttpClient();
                        this.clientBuilder = null;
                    }
                }
            }
            return new OkHttpConnection(url, client);
        }
    }
}
