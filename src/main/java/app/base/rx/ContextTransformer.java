/*
 * Wraps an Observable so that a ProgressDialog, built once in the constructor, shows when the
 * chain is subscribed and is dismissed when the chain ends by completion, error or disposal. Both
 * dialog calls are posted to the main thread, so subscription may happen on any thread. The
 * shorter constructors pass a null message, and the one-argument form makes a cancelable dialog
 * that ignores outside touches.
 */
package app.base.rx;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Shows a progress dialog while the request runs.
 */
public class ContextTransformer<T> implements ObservableTransformer<T, T> {
    private final ProgressDialog dialog;

    public ContextTransformer(Context context) {
        this(context, true, false);
    }

    public ContextTransformer(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        this(context, null, cancelable, canceledOnTouchOutside);
    }

    public ContextTransformer(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public ContextTransformer<T> setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(d -> AndroidSchedulers.mainThread().scheduleDirect(dialog::show))
                .doFinally(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    // The isShowing check keeps doFinally from dismissing a dialog that was never
                    // shown or is already closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }));
    }
}
