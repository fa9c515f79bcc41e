/*
 * List-loading counterpart of ActivityApiCallback. It hands the adapter, refresh host and content
 * host to BaseListObserver and uses the same error flow: a structured body through ErrorHandler, a
 * default message when none is given, and the code 10 session check. Failures not handled there go
 * to the list observer's onFailure through notifyFailure instead of a toast.
 */
package app.net.error;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.BaseListObserver;
import app.http.ErrorInfo;
import app.mall.net.ApiResult;
import app.ui.host.ContentHost;
import app.ui.host.RefreshHost;
import app.util.AppConfigManager;
import app.util.ObjectUtils;

import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.ref.SoftReference;

public abstract class TypedApiCallback<R extends ApiResult, T> extends BaseListObserver<R, T> {


	/**
	 * A soft reference lets the collector clear the screen; when it is cleared the session check
	 * is skipped.
	 */
	public SoftReference<LifecycleProvider> activityRef;

	public TypedApiCallback(LifecycleProvider activity, BaseQuickAdapter adapter,
	                        RefreshHost loadMoreLayout,
	                        ContentHost contentView) {
		super(adapter, loadMoreLayout, contentView);
		this.activityRef = new SoftReference<>(activity);
	}

	@Override
	public ErrorInfo resolveError(Throwable e) {
		ErrorInfo errInfo = ErrorHandler.parseErrorResponse(e);
		if (errInfo == null) {
			return super.resolveError(e);
		}
		return errInfo;
	}

	@Override
	public void onFailure(final int code, String msg, R errResult) {
		// msg is reassigned, so both the session handler and notifyFailure see the default text
		// when the server sent none.
		if (ObjectUtils.isEmpty(msg)) {
			msg = AppConfigManager.getContext().getString(com.alletec.tzall.R.string.http_exception_unknown_error_msg);
		}
		ErrorHandler handler = new ErrorHandler<R>();
		if (this.activityRef != null && this.activityRef.get() != null) {
			if (!handler.handleSessionExpired(this.activityRef.get(), code, msg, errResult)) {
				notifyFailure(code, msg, errResult);
			}
		} else {
			notifyFailure(code, msg, errResult);
		}
	}

	/**
	 * Calls BaseListObserver.onFailure. A subclass can override this to change how failures are
	 * shown while onFailure still runs the session check first.
	 */
	public void notifyFailure(int code, String errorMessage, R t) {
		super.onFailure(code, errorMessage, t);
	}
}
