package app.http;

/**
 * Base of a request result, with a code, a message and a success flag.
 */
public interface BaseResult {
    /**
     * Result of one request, which observers split into success or failure.
     */
    int getCode();

    String getMsg();

    boolean isSuccess();
}
