package app.base;

import com.alletec.tzall.R;

/**
 * Messages of the request error types.
 */
public final class ErrorStringRes {
    /**
     * Resource ids of messages, not the text itself. Each pairs with the code of the same name in
     * IntegerRes.
     */
    public static final int parseError = R.string.http_exception_parse_error_msg;
    public static final int httpError = R.string.http_exception_bad_network_msg;
    public static final int networkError = R.string.http_exception_connect_error_msg;
    public static final int timeoutError = R.string.http_exception_connect_timeout_msg;
    public static final int apiError = R.string.http_exception_connect_no_msg;
    public static final int unknownError = R.string.http_exception_unknown_error_msg;
}
