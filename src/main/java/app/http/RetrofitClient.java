package app.http;

import app.http.interceptor.ErrorInterceptor;
import app.http.interceptor.LoggingInterceptor;
import app.http.interceptor.RequestInterceptor;
import app.util.AppConfigManager;
import app.util.ObjectUtils;

import j.d0;

import java.util.concurrent.TimeUnit;

import l.u;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Network request manager, implemented as Singleton
 */
public class RetrofitClient {
    public u retrofit;

    /**
     * Throws unless the application supplies a config with a non-empty base URL.
     */
    public RetrofitClient() {
        if (ObjectUtils.isNull(AppConfigManager.getApp().getGlobalHttpConfig())
                || ObjectUtils.isEmptyString(AppConfigManager.getApp().getGlobalHttpConfig().getBaseUrl())) {
            throw new IllegalArgumentException("需要将你的Appliaction继承至BaseApplication，并重写getGlobalHttpConfig和实现getBaseUrl方法，getBaseUrl不能为空");
        }
        final d0.b_2 builder = new d0.b_2();
        builder.c(30, TimeUnit.SECONDS);
        builder.g(30, TimeUnit.SECONDS);
        builder.f(30, TimeUnit.SECONDS);
        // Interceptors run in the order added: request, then logging in debug only, then error.
        builder.a(new RequestInterceptor());
        if (AppConfigManager.getApp().getGlobalHttpConfig().isDebug()) {
            builder.a(new LoggingInterceptor());
        }
        builder.a(new ErrorInterceptor());
        AppConfigManager.getApp().getGlobalHttpConfig().configOkHttp(builder);
        // Wrapped by RetrofitUrlManager so the base URL can change at runtime.
        final d0 client = RetrofitUrlManager.getInstance()
                .with(builder)
                .b();
        final u.b_2 retrofitBuilder = new u.b_2();
        retrofitBuilder.g(client)
                .a(l.z.a.h_2.d())
                .b(l.a0.a.a_2.f())
                .c(AppConfigManager.getApp().getGlobalHttpConfig().getBaseUrl());
        retrofit = retrofitBuilder.e();
    }

    /**
     * The holder creates the client on first use; class loading makes it a single instance.
     */
    public static class SingletonHolder {
        public static final RetrofitClient instance = new RetrofitClient();

        public static RetrofitClient getInstance() {
            return instance;
        }
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Builds a service implementation for the given interface.
     */
    public <T> T createService(Class<T> clazz) {
        return retrofit.b(clazz);
    }
}
