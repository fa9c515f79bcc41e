/*
 * Connects VersionDialog's version text, message, cancel button, progress bar and action row to
 * the layout. It routes taps on the cancel and update views to VersionDialog.onClickView. The
 * constructor fills the fields and attaches debouncing listeners, and it keeps both clickable
 * views so that unbind can detach them. unbind clears every field and listener once and throws if
 * called again.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

public class VersionDialog_ViewBinding implements Unbinder {
    public VersionDialog target;
    public View cancelView;
    public View updateView;

    public VersionDialog_ViewBinding(VersionDialog target, View view) {
        this.target = target;
        target.mTvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);

        // The cancel view is both a dialog field and a click target. It is looked up once, cast
        // for mTvCancel, and kept in cancelView.
        View tvCancel = Utils.findRequiredView(view, R.id.v_cancel, "field 'mTvCancel' and method 'onClickView'");
        target.mTvCancel = Utils.castView(tvCancel, R.id.v_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = tvCancel;
        // The listener calls onClickView on the constructor's target argument, so it stays active
        // until unbind removes it.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.bar_progress, "field 'mProgressBar'", ProgressBar.class);
        // The action row is bound as a plain View, since the dialog only changes its visibility.
        target.mLlOpt = Utils.findRequiredView(view, R.id.ll_opt, "field 'mLlOpt'");

        // The update view has no dialog field and is kept only for removing its listener.
        View updateView = Utils.findRequiredView(view, R.id.v_update, "method 'onClickView'");
        this.updateView = updateView;
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the dialog's fields be nulled after the field is cleared. A second
        // call finds null and throws.
        VersionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvVersion = null;
        target.mTvMsg = null;
        target.mTvCancel = null;
        target.mProgressBar = null;
        target.mLlOpt = null;
        // Removing both listeners stops later taps from reaching onClickView, whose fields are now
        // null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}
