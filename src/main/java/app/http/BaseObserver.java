/*
 * Base RxJava observer for results that carry a success flag: onNext sends successful results to
 * onSuccess and others to onFailure with their code and message, while onError maps the throwable
 * to a default ErrorInfo and calls onFailure with a null result. The default onFailure shows the
 * message as a toast, but only on the main thread. Subclasses implement onSuccess and may override
 * onFailure or resolveError.
 */
package app.http;

import android.os.Looper;

import app.http.interceptor.ApiException;
import app.util.AppConfigManager;
import app.util.ToastUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

import org.json.JSONException;

/**
 * get result of request.
 */
public abstract class BaseObserver<R extends BaseResult> implements Observer<R> {
    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Stack traces print only when the app's HTTP config reports debug; this lookup needs a
        // non-null config.
        if (AppConfigManager.getApp().getGlobalHttpConfig().isDebug()) {
            throwable.printStackTrace();
        }
        final ErrorInfo errorInfo = resolveError(throwable);
        onFailure(errorInfo.getCode(), errorInfo.getMsg(), null);
    }

    /**
     * Checks run top to bottom and the first match wins: a SocketTimeoutException is an
     * InterruptedIOException, so it maps to timeoutError; anything unmatched, including a null
     * throwable, falls to unknownError.
     */
    public ErrorInfo resolveError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ErrorTypes.httpError;
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException) {
            return ErrorTypes.networkError;
        } else if (throwable instanceof InterruptedIOException
                || throwable instanceof TimeoutException) {
            return ErrorTypes.timeoutError;
        } else if (throwable instanceof ApiException) {
            return ErrorTypes.apiError;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof JsonSyntaxException
                || throwable instanceof MalformedJsonException
                || throwable instanceof ParseException) {
            return ErrorTypes.parseError;
        }
        return ErrorTypes.unknownError;
    }

    /**
     * @return {@code true} if the current thread is the main thread, or {@code false} if it
     * isn't
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * You can override this if you need, or just use {@link #resolveError(Throwable)} to
     * generate a error info default
     *
     * @param code error code
     * @param msg  error msg
     */
    public void onFailure(int code, String msg, R r) {
        // Off the main thread the toast is skipped, so such failures stay silent unless a subclass
        // overrides this.
        if (isMainThread()) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onNext(R r) {
        if (r.isSuccess()) {
            onSuccess(r);
        } else {
            onFailure(r.getCode(), r.getMsg(), r);
        }
    }

    /**
     * Called when the result reports success.
     */
    public abstract void onSuccess(R response);
}
