package app.base.rx;

/**
 * Observer of a permission request: each result goes to onResult.
 */
public abstract class PermissionCallback<T> extends RxObserver<T> {

    public abstract void onResult(T result);

    /**
     * Each result is forwarded. Errors fall through to RxObserver, which only prints them.
     */
    @Override
    public void onNext(T t) {
        onResult(t);
    }
}
