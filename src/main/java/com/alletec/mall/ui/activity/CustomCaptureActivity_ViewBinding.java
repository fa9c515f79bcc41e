/*
 * Attaches a debounced click listener on from_album that forwards to the activity's onClickView.
 * unbind detaches the listener and drops the view and the target, and it throws if the bindings
 * were already cleared.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

/**
 * 描述：CustomCaptureActivity视图绑定
 */
public class CustomCaptureActivity_ViewBinding implements Unbinder {
    public CustomCaptureActivity target;

    /**
     * Kept only so that unbind can remove its listener.
     */
    public View fromAlbumView;

    public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target, View source) {
        this.target = target;

        // No activity field is set; the view is looked up only to carry the listener.
        fromAlbumView = Utils.findRequiredView(source, R.id.from_album, "method 'onClickView'");
        fromAlbumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomCaptureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the listener is removed, so a second unbind stops at the
        // null check above.
        this.target = null;

        fromAlbumView.setOnClickListener(null);
        fromAlbumView = null;
    }
}
