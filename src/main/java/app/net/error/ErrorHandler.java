/*
 * Shared error logic for the API callbacks. parseErrorResponse turns an HTTP error body into an
 * ErrorInfo when the body has the expected JSON shape. handleSessionExpired reacts to code 10 by
 * showing the message and logging out through the host's Context. Both callback classes call
 * parseErrorResponse from resolveError and create a new handler in onFailure; the class keeps no
 * fields.
 */
package app.net.error;

import android.content.Context;

import app.fragment.BaseSmartFragment;
import app.http.ErrorInfo;
import app.login.LevelUtils;
import app.mall.net.ApiResult;
import app.ui.base.BaseActivity;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle4.LifecycleProvider;

import retrofit2.HttpException;

import org.json.JSONObject;

public class ErrorHandler<T> {


  /**
   * Returns null unless the throwable is an HttpException whose body is a JSON object carrying all four of
   * success, message, requestPath and code; callers then use their default error handling.
   */
  public static ErrorInfo parseErrorResponse(Throwable throwable) {
    if (throwable instanceof HttpException) {
      HttpException error = (HttpException) throwable;
      if (ObjectUtils.isNotNull(error.response()) && ObjectUtils.isNotNull(error.response().errorBody())) {
        try {
          // An OkHttp response body can be read only once, so the text is kept in a local and
          // parsed twice from that copy.
          String responseBody = error.response().errorBody().string();
          if (ObjectUtils.isBlank(responseBody)) {
            return null;
          }
          JSONObject json = new JSONObject(responseBody);
          //判断是否有:success message requestPath code 这几个字段
          if (json.has("success") && json.has("message") && json.has("requestPath") && json.has("code")) {
            // Gson maps the whole body onto ApiResult, and the anonymous ErrorInfo reads code and
            // message from that result each time it is asked.
            final ApiResult result = new Gson().fromJson(responseBody, ApiResult.class);
            return new ErrorInfo() {
              @Override
              public int getCode() {
                return result.getCode();
              }

              @Override
              public String getMsg() {
                return result.message;
              }
            };
          }
        } catch (Exception e) {
          // Unreadable or malformed bodies are logged and fall through to the final null.
          e.printStackTrace();
        }
      }
    }
    return null;
  }

  public boolean handleSessionExpired(LifecycleProvider host, int code, String msg, T data) {
    switch (code) {
      // Code 10 always returns true. A null host, or a host that is neither BaseActivity nor
      // BaseSmartFragment, skips the logout but still counts as handled.
      case 10:
        ToastUtils.showToast(msg);
        if (host != null) {
          Context context;
          if (host instanceof BaseActivity) {
            context = ((BaseActivity) host);
          } else if (host instanceof BaseSmartFragment) {
            context = ((BaseSmartFragment) host).getContext();
          } else {
            return true;
          }
          LevelUtils.logout(context);
        }
        return true;

    }
    // Any other code returns false, so the caller shows its own error.
    return false;
  }

}
