package app.http.interceptor;

import java.io.IOException;

/**
 * Thrown by ErrorInterceptor when a request starts with the network down.
 */
public class ApiException extends IOException {
    /**
     * This extends IOException because Interceptor.intercept may throw only IOException as a
     * checked exception.
     */
    public ApiException(String message) {
        super(message);
    }
}
