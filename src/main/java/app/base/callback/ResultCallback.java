package app.base.callback;

/**
 * Hands on the result of an operation.
 */
public interface ResultCallback<T> {
    /**
     * Called with the result once the operation has finished.
     */
    void onResult(T result);
}
