package com.alletec.mall.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.alletec.tzall.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    public NoticeDialog target;
    public View closeView;

    public NoticeDialog_ViewBinding(NoticeDialog target, View view) {
        this.target = target;
        target.mTvTitle = c_2.d(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = c_2.d(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvSignature = c_2.d(view, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        target.mTvTime = c_2.d(view, R.id.tv_time, "field 'mTvTime'", TextView.class);

        View closeView = c_2.c(view, R.id.v_close, "method 'onClickView'");
        this.closeView = closeView;
        closeView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void a() {
        NoticeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvSignature = null;
        target.mTvTime = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
