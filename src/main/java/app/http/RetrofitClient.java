/*
 * Builds one Retrofit instance from the app's GlobalHttpConfig and creates service implementations
 * from it. The constructor fails fast without a config or base URL, then assembles an OkHttp
 * client with 30-second timeouts and interceptors, lets the app adjust it, wraps it through
 * RetrofitUrlManager, and adds RxJava3 and Gson support.
 */
package app.http;

import app.http.interceptor.ErrorInterceptor;
import app.http.interceptor.LoggingInterceptor;
import app.http.interceptor.RequestInterceptor;
import app.util.AppConfigManager;
import app.util.ObjectUtils;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network request manager, implemented as Singleton
 */
public class RetrofitClient {
    public Retrofit retrofit;

    public RetrofitClient() {
        if (ObjectUtils.isNull(AppConfigManager.getApp().getGlobalHttpConfig())
                || ObjectUtils.isEmptyString(AppConfigManager.getApp().getGlobalHttpConfig().getBaseUrl())) {
            throw new IllegalArgumentException("需要将你的Appliaction继承至BaseApplication，并重写getGlobalHttpConfig和实现getBaseUrl方法，getBaseUrl不能为空");
        }
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Interceptors run in the order added: request first, then logging only in debug, then the
        // error interceptor, with any added by configOkHttp after them.
        builder.addInterceptor(new RequestInterceptor());
        if (AppConfigManager.getApp().getGlobalHttpConfig().isDebug()) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        builder.addInterceptor(new ErrorInterceptor());
        // Runs after the defaults, so the app can override the 30-second timeouts and append
        // interceptors.
        AppConfigManager.getApp().getGlobalHttpConfig().configOkHttp(builder);
        final OkHttpClient client = RetrofitUrlManager.getInstance()
                .with(builder)
                .build();
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppConfigManager.getApp().getGlobalHttpConfig().getBaseUrl());
        retrofit = retrofitBuilder.build();
    }

    /**
     * Holder-class idiom: the instance is created when the holder is first initialized, on the
     * first getInstance call, so construction is lazy and happens once.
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

    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
