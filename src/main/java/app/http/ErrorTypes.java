/*
 * Defines six default ErrorInfo constants, each returned by BaseObserver.resolveError for one
 * family of throwables. Every getter reads through the application's resources on each call, the
 * code from an integer resource and the message from a string resource, so nothing is cached and
 * the values follow the current configuration.
 */
package app.http;

import app.base.ErrorStringRes;
import app.base.IntegerRes;
import app.util.AppConfigManager;

/**
 * All default error information descriptions. These error information can be called
 * <pre>{@link BaseObserver#onFailure(int, String, BaseResult)}</pre> this method to get
 */
public interface ErrorTypes {
    /**
     * Returned for Gson and org.json parse failures and for java.text.ParseException.
     */
    ErrorInfo parseError = new ErrorInfo() {
        @Override
        public int getCode() {
            return AppConfigManager.getApp().getResources().getInteger(IntegerRes.parseErrorCode);
        }

        @Override
        public String getMsg() {
            return AppConfigManager.getString(ErrorStringRes.parseError);
        }
    };
    /**
     * Used when the error is an HttpException.
     */
    ErrorInfo httpError = new ErrorInfo() {
        @Override
        public int getCode() {
            return AppConfigManager.getApp().getResources().getInteger(IntegerRes.httpErrorCode);
        }

        @Override
        public String getMsg() {
            return AppConfigManager.getString(ErrorStringRes.httpError);
        }
    };
    /**
     * Returned for ConnectException and UnknownHostException.
     */
    ErrorInfo networkError = new ErrorInfo() {
        @Override
        public int getCode() {
            return AppConfigManager.getApp().getResources().getInteger(IntegerRes.networkErrorCode);
        }

        @Override
        public String getMsg() {
            return AppConfigManager.getString(ErrorStringRes.networkError);
        }
    };
    /**
     * Returned for InterruptedIOException, including its subclasses, and for TimeoutException.
     */
    ErrorInfo timeoutError = new ErrorInfo() {
        @Override
        public int getCode() {
            return AppConfigManager.getApp().getResources().getInteger(IntegerRes.timeoutErrorCode);
        }

        @Override
        public String getMsg() {
            return AppConfigManager.getString(ErrorStringRes.timeoutError);
        }
    };
    /**
     * Returned for the app's ApiException.
     */
    ErrorInfo apiError = new ErrorInfo() {
        @Override
        public int getCode() {
            return AppConfigManager.getApp().getResources().getInteger(IntegerRes.apiErrorCode);
        }

        @Override
        public String getMsg() {
            return AppConfigManager.getString(ErrorStringRes.apiError);
        }
    };
    /**
     * Returned for any throwable that matches none of the earlier checks in resolveError.
     */
    ErrorInfo unknownError = new ErrorInfo() {
        @Override
        public int getCode() {
            return AppConfigManager.getApp().getResources().getInteger(IntegerRes.unknownErrorCode);
        }

        @Override
        public String getMsg() {
            return AppConfigManager.getString(ErrorStringRes.unknownError);
        }
    };
}
