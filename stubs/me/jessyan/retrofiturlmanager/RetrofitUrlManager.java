// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not on Maven Central): switches
// the host of every request to a global domain at runtime. Written from the project's callers.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends every request to the global domain (scheme, host and port replaced) once one is set.
 * A URL whose fragment is {@link #IGNORE} keeps its own host; the marker is dropped before sending.
 * Runs here have no outside hosts: the setting {@link #IGNORED_DOMAIN} (a system property, e.g.
 * "http://127.0.0.1:8080/") sends those URLs to this machine instead.
 */
public class RetrofitUrlManager {
    public static final String IGNORE = "url_ignore";
    public static final String IGNORED_DOMAIN = "retrofiturlmanager.ignoredDomain";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    private final Interceptor interceptor = chain -> chain.proceed(rewrite(chain.request()));

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the domain switch first in the builder's interceptors and returns the builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        builder.interceptors().add(0, interceptor);
        return builder;
    }

    /**
     * @param domain a url such as "http://127.0.0.1:8080/"; null or empty turns the switch off
     */
    public void setGlobalDomain(String domain) {
        if (domain == null || domain.isEmpty()) {
            globalDomain = null;
            return;
        }
        HttpUrl url = HttpUrl.parse(domain);
        if (url == null) {
            throw new IllegalArgumentException("Invalid domain: " + domain);
        }
        globalDomain = url;
    }

    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    private Request rewrite(Request request) {
        HttpUrl url = request.url();
        if (IGNORE.equals(url.fragment())) {
            // The library only drops the marker and keeps the URL's own host; this stub moves such
            // URLs to the system-property host, or leaves them unchanged when it is unset.
            HttpUrl local = HttpUrl.parse(System.getProperty(IGNORED_DOMAIN, ""));
            return moveTo(request.newBuilder().url(url.newBuilder().fragment(null).build()).build(), local);
        }
        return moveTo(request, globalDomain);
    }

    private static Request moveTo(Request request, HttpUrl domain) {
        if (domain == null) {
            return request;
        }
        HttpUrl target = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return request.newBuilder().url(target).build();
    }
}
