package app.http.interceptor;

/**
 * Tells whether the network is up.
 */
public interface StatusProvider {
    /**
     * ErrorInterceptor checks this before every request, and false fails the request at once.
     */
    boolean isConnected();
}
