package app.base;

import com.alletec.tzall.R;

/**
 * Codes of the request error types.
 */
public final class IntegerRes {
    /**
     * Resource ids, not the codes themselves; read the value with Resources.getInteger. Each pairs
     * with the message of the same name in ErrorStringRes.
     */
    public static final int parseErrorCode = R.integer.http_exception_parse_error_code;
    public static final int httpErrorCode = R.integer.http_exception_bad_network_code;
    public static final int networkErrorCode = R.integer.http_exception_connect_error_code;
    public static final int timeoutErrorCode = R.integer.http_exception_connect_timeout_code;
    public static final int apiErrorCode = R.integer.http_exception_connect_no_code;
    public static final int unknownErrorCode = R.integer.http_exception_unknown_error_code;
}
