package com.alletec.mall.ui.fragment.dialog;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.core.ui.dialog.BaseDialogFragment;
import app.util.ClickFilter;
import app.util.DensityUtils;
import app.util.ObjectUtils;

import com.alletec.tzall.R;

public class CommonDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_msg)
    public TextView mTvMsg;
    @BindView(R.id.tv_opt_left)
    public TextView mTvOptLeft;
    @BindView(R.id.tv_opt_right)
    public TextView mTvOptRight;

    public ClickListener leftListener;
    public ClickListener rightListener;

    public static CommonDialog newInstance() {
        Bundle bundle = new Bundle();
        CommonDialog fragment = new CommonDialog();
        fragment.z1(bundle);
        return fragment;
    }

    @Override
    public void S0(View view, Bundle savedInstanceState) {
        super.S0(view, savedInstanceState);
        String title = y().getString("title");
        mTvTitle.setText(title);
        mTvTitle.setVisibility(ObjectUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        // The message may have been stored as a plain String or as a CharSequence
        String msg = y().getString("message");
        if (ObjectUtils.isEmpty(msg)) {
            mTvMsg.setText(y().getCharSequence("message"));
        } else {
            mTvMsg.setText(msg);
        }
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());

        mTvOptLeft.setText(y().getString("leftBtnText"));
        mTvOptRight.setText(y().getString("rightBtnText"));
        mTvOptLeft.setVisibility(y().getBoolean("leftBtnShow") ? View.VISIBLE : View.GONE);
        mTvOptRight.setVisibility(y().getBoolean("rightBtnShow") ? View.VISIBLE : View.GONE);
        if (ObjectUtils.isEmpty(title)) {
            mTvMsg.setMinHeight(DensityUtils.dp2px(getContext(), 130.0F));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_dialog;
    }

    @Override
    public int getWidth() {
        return (int) (0.78 * DensityUtils.getScreenWidth(getContext()));
    }

    public CommonDialog setTitle(String title) {
        y().putString("title", title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        y().putString("message", message);
        return this;
    }

    public CommonDialog setMessageSequence(CharSequence message) {
        y().putCharSequence("message", message);
        return this;
    }

    public CommonDialog setLeftButton(String btnStr, ClickListener clickListener) {
        y().putString("leftBtnText", btnStr);
        y().putBoolean("leftBtnShow", true);
        leftListener = clickListener;
        return this;
    }

    public CommonDialog setRightButton(String btnStr, ClickListener clickListener) {
        y().putString("rightBtnText", btnStr);
        y().putBoolean("rightBtnShow", true);
        rightListener = clickListener;
        return this;
    }

    @OnClick({R.id.tv_opt_left, R.id.tv_opt_right})
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.tv_opt_left) {
            if (!ObjectUtils.isNotNull(leftListener)) {
                return;
            }
            leftListener.onClick(CommonDialog.this);
        } else if (view.getId() == R.id.tv_opt_right) {
            if (!ObjectUtils.isNotNull(rightListener)) {
                return;
            }
            rightListener.onClick(CommonDialog.this);
        }
    }

    public interface ClickListener {
        void onClick(CommonDialog dialog);
    }
}
