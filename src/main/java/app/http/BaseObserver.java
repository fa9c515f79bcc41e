package app.http;

import android.os.Looper;

import app.http.interceptor.ApiException;
import app.util.AppConfigManager;
import app.util.ToastUtils;

import e.g.b.p;
import e.g.b.u;

import f.a.a.b.k_2;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import l.j_2;

import org.json.JSONException;

/**
 * get result of request.
 */
public abstract class BaseObserver<R extends BaseResult> implements k_2<R> {
    /**
     * Base observer that turns errors and unsuccessful results into onFailure calls.
     */
    public BaseObserver() {
    }

    @Override
    public void b(f.a.a.c.c_2 d) {
    }

    @Override
    public void a() {
    }

    /**
     * Every error is mapped to one of the fixed ErrorTypes; the result passed to onFailure is
     * always null here.
     */
    @Override
    public void c(Throwable throwable) {
        if (AppConfigManager.getApp().getGlobalHttpConfig().isDebug()) {
            throwable.printStackTrace();
        }
        final ErrorInfo errorInfo = resolveError(throwable);
        onFailure(errorInfo.getCode(), errorInfo.getMsg(), null);
    }

    /**
     * Order matters: the first matching type wins, and anything unmatched becomes unknownError.
     */
    public ErrorInfo resolveError(Throwable throwable) {
        if (throwable instanceof j_2) {
            return ErrorTypes.httpError;
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException) {
            return ErrorTypes.networkError;
        } else if (throwable instanceof InterruptedIOException
                || throwable instanceof TimeoutException) {
            return ErrorTypes.timeoutError;
        } else if (throwable instanceof ApiException) {
            return ErrorTypes.apiError;
        } else if (throwable instanceof p
                || throwable instanceof JSONException
                || throwable instanceof u
                || throwable instanceof e.g.b.b0.d_2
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
        // Toast only on the main thread, since showing one from a worker thread can fail.
        if (isMainThread()) {
            ToastUtils.show(msg);
        }
    }

    /**
     * A result with isSuccess false is treated as a failure with its own code and message.
     */
    @Override
    public void d(R r) {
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
