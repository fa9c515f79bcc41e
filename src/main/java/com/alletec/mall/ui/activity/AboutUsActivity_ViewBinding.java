/*
 * Binds AboutUsActivity's views: the constructor stores the two version TextViews into the
 * activity's fields. It then finds each clickable view, keeps it in a field and installs a
 * listener that forwards to onClickView, or to onLongClickView for the logo. unbind can run once
 * after construction. It clears the activity reference and the fields and detaches every listener,
 * so the views no longer reach the activity.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

/**
 * 描述：AboutUsActivity的视图绑定
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    public AboutUsActivity target;

    /**
     * The View fields below exist so that unbind can remove their listeners.
     */
    public View feedbackView;
    public View versionLogView;
    public View officialWebsiteView;
    public View updateView;
    public View logoutView;
    public View logoView;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // The description string names the field or method in ButterKnife's error message if the
        // id is missing from source.
        target.mTvVersionCurrent = Utils.findRequiredViewAsType(source, R.id.tv_version_current, "field 'mTvVersionCurrent'", TextView.class);
        target.mTvVersionNew = Utils.findRequiredViewAsType(source, R.id.v_version_new, "field 'mTvVersionNew'", TextView.class);

        feedbackView = Utils.findRequiredView(source, R.id.v_feedback, "method 'onClickView'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickView, which
        // then applies ClickFilter as well.
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        versionLogView = Utils.findRequiredView(source, R.id.v_version_log, "method 'onClickView'");
        versionLogView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        officialWebsiteView = Utils.findRequiredView(source, R.id.v_official_website, "method 'onClickView'");
        officialWebsiteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        updateView = Utils.findRequiredView(source, R.id.tv_update, "method 'onClickView'");
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        logoutView = Utils.findRequiredView(source, R.id.v_logout, "method 'onClickView'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        logoView = Utils.findRequiredView(source, R.id.v_logo, "method 'onLongClickView'");
        // Returning true marks the long press as handled.
        logoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.onLongClickView(v);
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of dereferencing views that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is held in a local, so the activity's fields can still be cleared after the
        // reference is dropped.
        this.target = null;

        target.mTvVersionCurrent = null;
        target.mTvVersionNew = null;

        feedbackView.setOnClickListener(null);
        feedbackView = null;
        versionLogView.setOnClickListener(null);
        versionLogView = null;
        officialWebsiteView.setOnClickListener(null);
        officialWebsiteView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;

        logoView.setOnLongClickListener(null);
        logoView = null;

    }
}
