/*
 * Base observer for single API calls made from a screen. resolveError first tries to read a
 * structured error body through ErrorHandler. onFailure fills in a default message when none is
 * given and lets ErrorHandler treat code 10 as an expired session; otherwise it shows a warning
 * toast. The screen is held softly, so once it has been cleared the session check is skipped and
 * only the toast path runs.
 */
package app.net.error;

import app.http.BaseObserver;
import app.http.ErrorInfo;
import app.mall.net.ApiResult;
import app.util.AppConfigManager;
import app.util.ObjectUtils;
import app.ui.common.ToastBuilder;

import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.ref.SoftReference;

public abstract  class ActivityApiCallback<R extends ApiResult> extends BaseObserver<R> {

    /**
     * A soft reference lets the collector clear the screen, so every get() must allow for null.
     */
    public SoftReference<LifecycleProvider> activityRef;

    /**
     * Passed to hideTitle on the toast, so true hides the toast's title.
     */
    public boolean showErrorToast = false;

    public ActivityApiCallback(LifecycleProvider activity) {
        this.activityRef = new SoftReference<>(activity);
    }

    @Override
    public ErrorInfo resolveError(Throwable e) {
        ErrorInfo errInfo = ErrorHandler.parseErrorResponse(e);
        if (errInfo == null)
            return super.resolveError(e);
        return errInfo;
    }

    @Override
    public void onFailure(final int code,  String msg, R errResult ) {
        // An empty server message is replaced by the generic unknown-error text from resources.
        final String message = ObjectUtils.isEmpty(msg)? AppConfigManager.getContext().getString(com.alletec.tzall.R.string.http_exception_unknown_error_msg):msg;
        ErrorHandler handler = new ErrorHandler<R>();
        if(ObjectUtils.isNotNull(activityRef) && ObjectUtils.isNotNull(activityRef.get())) {
            // handleSessionExpired returns true when it has handled the code, and that suppresses
            // the toast.
            if (!handler.handleSessionExpired(activityRef.get(), code, message, errResult)) {
                showErrorMessage(code, message, errResult);
            }
        }else{
            showErrorMessage(code, message, errResult);
        }
    }

    public void showErrorMessage( int code,   String errorMessage,  R t) {
        // Toasts only on the main thread; on any other thread nothing is shown.
        if (isMainThread()) {
            ToastBuilder toast = ToastBuilder.makeWarning(errorMessage);
            toast.hideTitle(showErrorToast);
            toast.show();
        }
    }

    /**
     * Returns this so the flag can be set inline where the callback is created.
     */
    public ActivityApiCallback<R> setShowErrorToast(boolean
            showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

}
