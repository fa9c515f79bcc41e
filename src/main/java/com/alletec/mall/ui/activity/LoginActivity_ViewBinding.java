/*
 * Connects LoginActivity's phone, code, get-code and agreement fields. It routes clicks on
 * get-code, agreement and login to onClickView, and long-clicks on the logo to onLongClickView.
 * unbind clears every field and listener, and throws if called again.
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
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    public LoginActivity target;

    public View getCodeView;
    public View agreementView;
    public View loginView;
    public View logoView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);

        // This view is both a field and a click target, so it is looked up once, cast into
        // mTvGetCode, and also given the click listener.
        View getCodeLocal = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClickView'");
        target.mTvGetCode = Utils.castView(getCodeLocal, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        getCodeView = getCodeLocal;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onClickView.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        // Same single lookup for the agreement text, which is both the mTvAgreement field and a
        // click target.
        View agreementLocal = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClickView'");
        target.mTvAgreement = Utils.castView(agreementLocal, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        agreementView = agreementLocal;
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        // The login button has no field; only its click is bound.
        loginView = Utils.findRequiredView(source, R.id.v_login, "method 'onClickView'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        logoView = Utils.findRequiredView(source, R.id.v_logo, "method 'onLongClickView'");
        // A plain listener with no debouncing; onLongClickView applies ClickFilter itself.
        logoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.onLongClickView(p0);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mTvAgreement = null;

        // Every listener is detached so the views no longer reference the activity through them.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        logoView.setOnLongClickListener(null);
        logoView = null;
    }
}
