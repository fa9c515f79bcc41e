/*
 * Connects IntegralSwapActivity's balance, asset-type and input fields, and its confirm and "all"
 * buttons, to views found under a source view; unbind undoes all of it. Both buttons call the same
 * onClickView, which tells them apart by view id. Each lookup is "required", so the layout must
 * contain every listed id. unbind can succeed only once; a second call throws because target is
 * already null.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alletec.tzall.R;

/**
 *
 * ButterKnife自动为控件和点击事件生成的代码
 */
public class IntegralSwapActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and checked by unbind to detect a second call.
     */
    public IntegralSwapActivity target;

    public View confirmView;
    public View allView;

    public IntegralSwapActivity_ViewBinding(final IntegralSwapActivity target, View source) {
        this.target = target;

        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvAssetsType = Utils.findRequiredViewAsType(source, R.id.tv_assets_type, "field 'mTvAssetsType'", TextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);

        confirmView = Utils.findRequiredView(source, R.id.v_confirm, "method 'onClickView'");
        // ButterKnife's DebouncingOnClickListener suppresses repeated clicks in quick succession
        // before they reach onClickView.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        allView = Utils.findRequiredView(source, R.id.v_all, "method 'onClickView'");
        allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralSwapActivity target = this.target;
        // A second unbind fails here instead of clearing fields of an activity that is no longer
        // bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBalance = null;
        target.mTvAssetsType = null;
        target.mEtInput = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners, which capture target.
        confirmView.setOnClickListener(null);
        confirmView = null;
        allView.setOnClickListener(null);
        allView = null;
    }
}
