/*
 * Finds clipViewLayout in source and stores it into the activity's mClipViewLayout. unbind clears
 * that field and the target, and it throws if the bindings were already cleared.
 */
package com.alletec.mall.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.duxl.baselib.widget.clip.ClipViewLayout;
import com.alletec.tzall.R;

/**
 * 描述：ClipImageActivity视图绑定
 */
public class ClipImageActivity_ViewBinding implements Unbinder {
    public ClipImageActivity target;

    public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
        this.target = target;
        target.mClipViewLayout = Utils.findRequiredViewAsType(source, R.id.clipViewLayout, "field 'mClipViewLayout'", ClipViewLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is nulled, so the activity's view field
        // can still be cleared.
        ClipImageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mClipViewLayout = null;

    }
}
