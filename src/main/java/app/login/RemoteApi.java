/*
 * Static wrappers around backend calls. Each one builds a request, binds it to the caller's
 * lifecycle through LifecycleTransformer and reports back through an ActivityApiCallback subclass
 * to an optional ResultCallback. The menu, user and withdraw calls use the shared RetrofitClient.
 * checkVersion instead assembles its own OkHttp and Retrofit clients and fetches a fixed version
 * URL. fetchUserInfo also stores the returned user in AppPrefs before calling back.
 */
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

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteApi {

  /**
   * 加载菜单。
   */
  public static void loadMenuGroup(
      LifecycleProvider<?> provider,
      String menuGroup,
      ResultCallback<List<MenuItem>> callback) {

    RequestParams params = new RequestParams();
    // The menu group name goes into the request body built by RequestParams.
    params.put("menuGroup", menuGroup);
    RequestBody body = params.build();
    RetrofitClient.
        getInstance()
        .createService(MenuApi.class)
        .listDynamicMenu(body)
        .compose(new LifecycleTransformer<>(provider))
        .subscribe(new ActivityApiCallback<ApiResult<List<MenuItem>>>(provider) {

          @Override
          public void onSuccess(ApiResult<List<MenuItem>> result) {

            // The callback is optional, and result.data is passed along as is, possibly null.
            if (ObjectUtils.isNotNull(callback)) {
              callback.onResult(result.data);
            }
          }
        });
  }

  public static void checkVersion(
      LifecycleProvider<?> provider,
      ResultCallback<VersionInfo> callback) {
    // A separate client with 30-second connect, read and write timeouts. The interceptors are
    // added in the order request, logging (debug config only), error.
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    TimeUnit secondsUnit = TimeUnit.SECONDS;
    httpClientBuilder.connectTimeout(30L, secondsUnit);
    httpClientBuilder.readTimeout(30L, secondsUnit);
    httpClientBuilder.writeTimeout(30L, secondsUnit);
    httpClientBuilder.addInterceptor(new RequestInterceptor());

    if (AppConfigManager.getInstance().getConfig().isDebug()) {
      httpClientBuilder.addInterceptor(new LoggingInterceptor());
    }
    httpClientBuilder.addInterceptor(new ErrorInterceptor());
    // RetrofitUrlManager wraps the builder so its URL-rewriting rules apply to this client.
    OkHttpClient httpClient = RetrofitUrlManager
        .getInstance()
        .with(httpClientBuilder)
        .build();

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.client(httpClient);
    retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
    retrofitBuilder.baseUrl(AppConfigManager.getInstance().getConfig().getBaseUrl());

    Retrofit plainRetrofit = retrofitBuilder.build();
    // isDevBuild returns false, so the second host is used. The "#url_ignore" suffix is
    // RetrofitUrlManager's marker for leaving this URL unrewritten.
    String baseUrl = AppUtils.isDevBuild() ? "http://203.0.113.10:8686/" : "https://api.example/";
    baseUrl += "api/version/get/0#url_ignore";
    plainRetrofit.create(UrlApi.class)
        .getByUrl(baseUrl)
        .compose(new LifecycleTransformer<>(provider))
        .subscribe(new ActivityApiCallback<ApiResult<VersionInfo>>(provider) {
          @Override
          public void showErrorMessage(int code, String msg, ApiResult<VersionInfo> result) {

            // On error the message is toasted and the callback still receives null, so callers
            // must handle a missing VersionInfo.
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
      LifecycleProvider<?> provider,
      ContextTransformer<ApiResult<UserInfo>> progress,
      ResultCallback<UserInfo> callback,
      Runnable failureCallback,
      boolean showErrorToast) {

    Observable<ApiResult<UserInfo>> request = RetrofitClient.
        getInstance()
        .createService(UserApi.class)
        .getMyPage()
        .compose(new LifecycleTransformer<>(provider));

    // The progress transformer is optional and is applied after the lifecycle binding.
    if (ObjectUtils.isNotNull(progress)) {
      request = request.compose(progress);
    }

    ActivityApiCallback<ApiResult<UserInfo>> subscriber = new ActivityApiCallback<ApiResult<UserInfo>>(provider) {
      @Override
      public void onSuccess(ApiResult<UserInfo> result) {

        if (ObjectUtils.isNotNull(result)) {
          // The user is saved before the callback runs, so AppPrefs.getUserInfo already reflects
          // it inside the callback.
          AppPrefs.saveUserInfo(result.data);
          if (ObjectUtils.isNotNull(callback)) {
            callback.onResult(result.data);
          }
        }
      }

      @Override
      public void showErrorMessage(int code, String msg, ApiResult<UserInfo> result) {

        // A failure callback replaces the default error handling entirely; without one, the base
        // class shows the error.
        if (ObjectUtils.isNotNull(failureCallback)) {
          failureCallback.run();
        } else {
          super.showErrorMessage(code, msg, result);
        }
      }
    };
    // The toast setting is applied before subscribing, so it governs the base error handling of
    // this request.
    subscriber.setShowErrorToast(showErrorToast);
    request.subscribe(subscriber);
  }

  /**
   * 获取提现配置信息。
   */
  public static void fetchWithdrawConfig(
      LifecycleProvider<?> provider,
      ResultCallback<AccountInfo> callback) {

    RetrofitClient.
        getInstance()
        .createService(WithdrawApi.class)
        .getWithdrawConfigInfo()
        .compose(new LifecycleTransformer<>(provider))
        .subscribe(new ActivityApiCallback<ApiResult<AccountInfo>>(provider) {
          @Override
          public void onSuccess(ApiResult<AccountInfo> result) {

            if (ObjectUtils.isNotNull(callback)) {
              callback.onResult(result.data);
            }
          }
        });
  }

}
