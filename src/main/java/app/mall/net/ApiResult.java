/*
 * Wraps a server reply as a success flag, a string code, a message and a typed data payload, and
 * exposes them through BaseResult.
 */
package app.mall.net;

import android.text.TextUtils;

import app.http.BaseResult;

public class ApiResult<T> implements BaseResult {
    public T data;//数据
    public boolean success;
    public String code;
    public String message;


    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public int getCode() {
        // Maps the string code to an int. APP_USER_LOGOUT or -1 gives 10, 00039 gives 11 and 00037
        // gives 12. Anything else, including a null code, gives 0, because TextUtils.equals treats
        // null safely.
        if (TextUtils.equals(code, "APP_USER_LOGOUT") || TextUtils.equals(this.code, "-1")) {
            return 10;
        } else if (TextUtils.equals(this.code, "00039")) {
            return 11;
        } else if (TextUtils.equals(this.code, "00037")) {
            return 12;
        } else {
            return 0;
        }
    }
}
