package app.base.rx;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs the request on the io thread, delivers on the main thread and ends it with the lifecycle
 * of the given activity or fragment.
 */
public class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    private final LifecycleProvider<?> provider;

    public LifecycleTransformer(LifecycleProvider<?> provider) {
        this.provider = provider;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn puts the request on the io thread, and bindToLifecycle ends the stream at
        // the matching lifecycle event. observeOn comes last, so every downstream callback runs on
        // the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .compose(provider.<T>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
