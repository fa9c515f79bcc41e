package app.http;

/**
 * Used to describe error information, usually with error code and error message
 */
public interface ErrorInfo {
    /**
     * Code and message shown for a failed request.
     */
    int getCode();

    String getMsg();
}
