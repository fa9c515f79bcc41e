/*
 * Every callback is empty except onError, which prints the stack trace, so an error a subclass
 * does not handle still leaves a trace in the log.
 */
package app.base.rx;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer with empty callbacks; override the ones needed.
 */
public class RxObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
