package app.login;

import app.util.AppConfigManager;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import app.base.callback.ResultCallback;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.http.RetrofitClient;
import app.http.interceptor.ErrorInterceptor;
import app.http.interceptor.LoggingInterceptor;
import app.http.interceptor.RequestInterceptor;
import app.mall.bean.AccountInfo;
import app.mall.bean.MenuItem;
import app.mall.bean.UserInfo;
import app.mall.bean.VersionInfo;
import app.mall.net.ApiResult;
import app.mall.net.RequestParams;
import app.net.api.MenuApi;
import app.net.api.UrlApi;
import app.net.api.UserApi;
import app.net.api.WithdrawApi;
import app.net.error.ActivityApiCallback;

import e.m.a.a_2;

import f.a.a.b.f_2;

import j.d0;
import j.h0;

import java.util.List;
import java.util.concurrent.TimeUnit;

import l.u;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class RemoteApi {

  /**
   * 加载菜单。
   */
  public static void loadMenuGroup(
      a_2 provider,
      String menuGroup,
      ResultCallback<List<MenuItem>> callback) {

    RequestParams params = new RequestParams();
    params.put("menuGroup", menuGroup);
    h0 body = params.build();
    RetrofitClient.
        getInstance()
        .createService(MenuApi.class)
        .listDynamicMenu(body)
        .n(new LifecycleTransformer<>(provider))
        .e(new ActivityApiCallback<ApiResult<List<MenuItem>>>(provider) {

          @Override
          public void onSuccess(ApiResult<List<MenuItem>> result) {

            if (ObjectUtils.isNotNull(callback)) {
              callback.onResult(result.data);
            }
          }
        });
  }

  public static void checkVersion(
      a_2 provider,
      ResultCallback<VersionInfo> callback) {
    d0.b_2 httpClientBuilder = new d0.b_2();
    TimeUnit secondsUnit = TimeUnit.SECONDS;
    httpClientBuilder.c(30L, secondsUnit);
    httpClientBuilder.g(30L, secondsUnit);
    httpClientBuilder.f(30L, secondsUnit);
    httpClientBuilder.a(new RequestInterceptor());

    if (AppConfigManager.getInstance().getConfig().isDebug()) {
      httpClientBuilder.a(new LoggingInterceptor());
    }
    httpClientBuilder.a(new ErrorInterceptor());
    d0 httpClient = RetrofitUrlManager
        .getInstance()
        .with(httpClientBuilder)
        .b();

    u.b_2 retrofitBuilder = new u.b_2();
    retrofitBuilder.g(httpClient);
    retrofitBuilder.a(l.z.a.h_2.d());
    retrofitBuilder.b(l.a0.a.a_2.f());
    retrofitBuilder.c(AppConfigManager.getInstance().getConfig().getBaseUrl());

    u plainRetrofit = retrofitBuilder.e();
    String baseUrl = AppUtils.isDevBuild() ? "http://203.0.113.10:8686/" : "https://api.example/";
    baseUrl += "api/version/get/0#url_ignore";
    plainRetrofit.b(UrlApi.class)
        .getByUrl(baseUrl)
        .n(new LifecycleTransformer<>(provider))
        .e(new ActivityApiCallback<ApiResult<VersionInfo>>(provider) {
          @Override
          public void showErrorMessage(int code, String msg, ApiResult<VersionInfo> result) {

            ToastUtils.showToast(msg);
            if (ObjectUtils.isNotNull(callback)) {
              callback.onResult(null);
            }
          }

          @Override
          public void onSuccess(ApiResult<VersionInfo> result) {

            if (ObjectUtils.isNotNull(callback)) {
              callback.onResult(result.data);
            }
          }
        });
  }

  /**
   * 获取用户信息。
   */
  public static void fetchUserInfo(
      a_2 provider,
      ContextTransformer<ApiResult<UserInfo>> onSubscribe,
      ResultCallback<UserInfo> callback,
      Runnable failureCallback,
      boolean showErrorToast) {

    f_2<ApiResult<UserInfo>> observer = RetrofitClient.
        getInstance()
        .createService(UserApi.class)
        .getMyPage()
        .n(new LifecycleTransformer<>(provider));

    if (ObjectUtils.isNotNull(onSubscribe)) {
      observer = observer.n(onSubscribe);
    }

    ActivityApiCallback<ApiResult<UserInfo>> subscriber = new ActivityApiCallback<ApiResult<UserInfo>>(provider) {
      @Override
      public void onSuccess(ApiResult<UserInfo> result) {

        if (ObjectUtils.isNotNull(result)) {
          AppPrefs.saveUserInfo(result.data);
          if (ObjectUtils.isNotNull(callback)) {
            callback.onResult(result.data);
          }
        }
      }

      @Override
      public void showErrorMessage(int code, String msg, ApiResult<UserInfo> result) {

        if (ObjectUtils.isNotNull(failureCallback)) {
          failureCallback.run();
        } else {
          super.showErrorMessage(code, msg, result);
        }
      }
    };
    subscriber.setShowErrorToast(showErrorToast);
    observer.e(subscriber);
  }

  /**
   * 获取提现配置信息。
   */
  public static void fetchAppSettings(
      a_2 provider,
      ResultCallback<AccountInfo> callback) {

    RetrofitClient.
        getInstance()
        .createService(WithdrawApi.class)
        .getWithdrawConfigInfo()
        .n(new LifecycleTransformer<>(provider))
        .e(new ActivityApiCallback<ApiResult<AccountInfo>>(provider) {
          @Override
          public void onSuccess(ApiResult<AccountInfo> result) {

            if (ObjectUtils.isNotNull(callback)) {
              callback.onResult(result.data);
            }
          }
        });
  }

}
