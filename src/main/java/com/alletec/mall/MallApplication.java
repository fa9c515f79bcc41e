package com.alletec.mall;

import android.content.Context;

import app.http.GlobalHttpConfig;
import app.mall.BasePushApplication;
import app.mall.net.ApiConfig;
import app.util.AppConfigManager;

/**
 * 描述：Application类作用是全局应用配置
 */
public class MallApplication extends BasePushApplication {

    /**
     * 作用: 创建当前应用程序特定的HTTP服务配置
     *
     * @return 返回一个全局配置信息
     */
    @Override
    public GlobalHttpConfig getGlobalHttpConfig() {
        // ApiConfig is the app-wide HTTP configuration handed to the base application.
        return new ApiConfig();
    }

    @Override
    public void onCreate() {
        // Base setup runs before AppConfigManager is initialised.
        super.onCreate();

        // 程序配置的应用
        AppConfigManager.init(this);

    }

    /**
     * RSA的key
     *
     * @param context 上下文
     * @param debug   是否调试
     * @param release 是否正式环境
     * @return key
     */
    public native String getRsaKey(Context context, boolean debug, boolean release);

    static {
        // The library loads when the class initialises, before any getRsaKey call. If loading
        // fails, class initialisation throws.
        System.loadLibrary("mall");
    }

}
