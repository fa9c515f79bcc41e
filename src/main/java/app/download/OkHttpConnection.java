package app.download;

import e.h.a.e0.b_2;
import e.h.a.o0.c_2;

import j.d0;
import j.g0;
import j.i0;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Adapts an OkHttp call to the downloader's connection interface; the request is built lazily and
 * the response is cached.
 */
public class OkHttpConnection implements b_2 {
    public d0 client;
    public g0.a_2 requestBuilder;
    public i0 response;
    public g0 request;

    /**
     * If building the request fails, requestBuilder stays null and later header or execute calls
     * will fail.
     */
    public OkHttpConnection(final String url, d0 client) {
        try {
            g0.a_2 builder = new g0.a_2();
            builder.h(url);
            requestBuilder = builder;
            this.client = client;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void q(String name, String value) {
        requestBuilder.a(name, value);
    }

    @Override
    public boolean o(String method, long contentLength) {
        return false;
    }

    @Override
    public void l() throws IOException {
        // Builds the request only once, so headers added after the first execute or header read
        // are not sent.
        if (request == null) {
            request = requestBuilder.b();
        }
        response = client.a(request).l();
    }

    @Override
    public Map<String, List<String>> u() {
        if (request == null) {
            request = requestBuilder.b();
        }
        return request.e().i();
    }

    @Override
    public int p() {
        // Status and body need execute to have run first; header lookups just return null instead.
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.n();
    }

    @Override
    public String r(String name) {
        return response == null ? null : response.p(name);
    }

    @Override
    public Map<String, List<String>> n() {
        return response == null ? null : response.L().i();
    }

    @Override
    public InputStream m() {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.l().m();
    }

    @Override
    public void s() {
        // Drops both so the next execute rebuilds the request from requestBuilder.
        request = null;
        response = null;
    }

    @Override
    public boolean t(String url) {
        return true;
    }

    public static class Factory implements c_2.b_2 {
        public d0 client;
        public d0.b_2 clientBuilder;

        public Factory() {
        }

        public Factory(final d0.b_2 clientBuilder) {
            this.clientBuilder = clientBuilder;
        }

        @Override
        public OkHttpConnection a(String url) {
            // Double-checked creation so all connections share one client; the builder is released
            // once it is used.
            if (client == null) {
                synchronized (Factory.class) {
                    if (client == null) {
                        // With no builder, a client with default settings is used.
                        client = clientBuilder != null ? clientBuilder.b() : new d0();
                        this.clientBuilder = null;
                    }
                }
            }
            return new OkHttpConnection(url, client);
        }
    }
}
