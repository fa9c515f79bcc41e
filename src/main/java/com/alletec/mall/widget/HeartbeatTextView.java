/*
 * A text view that calls a listener on the main thread at a fixed period while its window is
 * visible. Becoming visible starts an RxJava interval that ticks immediately, then once every
 * interval timeUnit. The Disposable is kept in a field so that hiding the window or calling
 * stopHeartbeat can cancel it. A running timer keeps the period it was built with, so setInterval
 * affects only the next start.
 */
package com.alletec.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ObjectUtils;
import app.base.rx.RxObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HeartbeatTextView extends AppCompatTextView {
    public interface OnHeartbeatListener {
        public void onHeartbeat(HeartbeatTextView view);
    }

    /**
     * Read on every tick, so it can be swapped while running; null means ticks are ignored.
     */
    public OnHeartbeatListener heartbeatListener;
    /**
     * Set in onSubscribe and cleared by stopHeartbeat.
     */
    public Disposable disposable;

    /**
     * Defaults give one tick per second.
     */
    public long interval = 1;
    public TimeUnit timeUnit = TimeUnit.SECONDS;

    public HeartbeatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public final void init(Context context) {
    }

    public void setOnHeartbeatListener(OnHeartbeatListener listener) {
        this.heartbeatListener = listener;
    }

    /**
     * 心跳间隔
     * @param interval 间隔时间
     * @param timeUnit 间隔单位
     */
    public void setInterval(long interval, TimeUnit timeUnit) {
        this.interval = interval;
        this.timeUnit = timeUnit;
    }

    public final void startHeartbeat() {
        // Initial delay 0 fires the first heartbeat right after subscribing. Ticks come from the
        // computation scheduler, and observeOn hands them to the main thread so the listener may
        // touch views.
        Observable.interval(0, interval, timeUnit)
                .take(Long.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        // Kept so stopHeartbeat can cancel this timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        super.onNext(tick);

                        if(ObjectUtils.isNotNull(heartbeatListener)) {
                            heartbeatListener.onHeartbeat(HeartbeatTextView.this);
                        }
                    }
                });
    }

    public final void stopHeartbeat() {
        // Does nothing when no timer was started, and nulling the field makes a repeat call return
        // early.
        if(ObjectUtils.isNotNull(disposable)) {
            if(!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // INVISIBLE and GONE both stop the timer.
        if(visibility == VISIBLE) {
            startHeartbeat();
        }
        else {
            stopHeartbeat();
        }
    }
}
