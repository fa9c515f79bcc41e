/*
 * Builds a generic dialog whose title, message and up to two buttons are configured through
 * chained setters before it is shown. The setters write text and button flags into the arguments
 * Bundle, and the button listeners are kept in fields. onViewCreated then reads the Bundle to fill
 * each view and to show or hide it. A tap on either button reaches onClickView, which hands the
 * dialog to the matching listener. The dialog is not dismissed here, so any closing has to happen
 * in the listener.
 */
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

    /**
     * Listeners live only in these fields, not in the Bundle, so they must be set on the same
     * instance that is shown.
     */
    public ClickListener leftListener;
    public ClickListener rightListener;

    /**
     * An empty Bundle is attached here so that every setter can write into getArguments(). An
     * instance made with the plain constructor has null arguments, and any setter called on it
     * would throw.
     */
    public static CommonDialog newInstance() {
        Bundle bundle = new Bundle();
        CommonDialog fragment = new CommonDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("title");
        mTvTitle.setText(title);
        // A null or empty title hides the title view, so the message sits at the top.
        mTvTitle.setVisibility(ObjectUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        // The message may have been stored as a plain String or as a CharSequence
        String msg = getArguments().getString("message");
        // Bundle.getString returns null when the stored value is not a String. A message set
        // through setMessageSequence therefore falls through to getCharSequence, which keeps its
        // spans.
        if (ObjectUtils.isEmpty(msg)) {
            mTvMsg.setText(getArguments().getCharSequence("message"));
        } else {
            mTvMsg.setText(msg);
        }
        // LinkMovementMethod lets clickable spans in the message react to taps.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());

        mTvOptLeft.setText(getArguments().getString("leftBtnText"));
        mTvOptRight.setText(getArguments().getString("rightBtnText"));
        // getBoolean defaults to false, so a button stays hidden unless its setter ran before the
        // view was created.
        mTvOptLeft.setVisibility(getArguments().getBoolean("leftBtnShow") ? View.VISIBLE : View.GONE);
        mTvOptRight.setVisibility(getArguments().getBoolean("rightBtnShow") ? View.VISIBLE : View.GONE);
        // Without a title, the message gets a 130dp minimum height so the dialog body does not
        // collapse to a single line.
        if (ObjectUtils.isEmpty(title)) {
            mTvMsg.setMinHeight(DensityUtils.dpToPx(getContext(), 130.0F));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_dialog;
    }

    @Override
    public int getWidth() {
        // The width is 78% of the screen width, truncated; for example, 1080 px gives 842 px.
        return (int) (0.78 * DensityUtils.getScreenWidth(getContext()));
    }

    public CommonDialog setTitle(String title) {
        getArguments().putString("title", title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        getArguments().putString("message", message);
        return this;
    }

    /**
     * This setter shares the "message" key with setMessage, so whichever runs last wins.
     */
    public CommonDialog setMessageSequence(CharSequence message) {
        getArguments().putCharSequence("message", message);
        return this;
    }

    public CommonDialog setLeftButton(String btnStr, ClickListener clickListener) {
        getArguments().putString("leftBtnText", btnStr);
        getArguments().putBoolean("leftBtnShow", true);
        leftListener = clickListener;
        return this;
    }

    public CommonDialog setRightButton(String btnStr, ClickListener clickListener) {
        getArguments().putString("rightBtnText", btnStr);
        getArguments().putBoolean("rightBtnShow", true);
        rightListener = clickListener;
        return this;
    }

    @OnClick({R.id.tv_opt_left, R.id.tv_opt_right})
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.tv_opt_left) {
            // With no listener the tap does nothing, and the dialog stays open.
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
