/*
 * A single Retrofit POST that asks for a verification code to be sent. The payload type is Object,
 * so only the flag, code and message are typed.
 */
package app.net.api;

import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CaptchaApi {
    //发送验证码
    @POST("mobile/captcha/messageForInput")
    Observable<ApiResult<Object>> sendInputCaptcha(
            @Body RequestBody params
    );
}
