/*
 * Shows one Notice in a dialog that can be closed only through the close view. The Notice travels
 * in the arguments Bundle as a Serializable. onCreate reads it back and sets the dialog style, and
 * onViewCreated copies its fields into the four text views.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.core.ui.dialog.BaseDialogFragment;
import app.util.ClickFilter;
import app.util.DateUtil;
import app.util.DensityUtils;
import app.mall.bean.Notice;

import com.alletec.tzall.R;

public class NoticeDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_signature)
    public TextView mTvSignature;
    @BindView(R.id.tv_time)
    public TextView mTvTime;

    /**
     * Assigned in onCreate and read without a null check in onViewCreated, so newInstance must
     * receive a non-null Notice.
     */
    public Notice noticeInfo;

    public static NoticeDialog newInstance(Notice noticeInfo) {
        NoticeDialog dialog = new NoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("noticeInfo", noticeInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noticeInfo = (Notice) getArguments().getSerializable("noticeInfo");
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate and not in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.mall_dialog_fragment_style);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Back presses and outside taps no longer dismiss the dialog, so v_close is the only way
        // out.
        setCancelable(false);
        mTvTitle.setText(noticeInfo.title);
        mTvContent.setText(noticeInfo.content);
        mTvSignature.setText(noticeInfo.signature);
        // createTime is parsed as a full date and time, and it is shown as year, month and day
        // only.
        mTvTime.setText(DateUtil.reformat("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日", noticeInfo.createTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice_layout;
    }

    @Override
    public int getWidth() {
        return (int) (DensityUtils.getScreenWidth(getContext()) * 0.78);
    }

    @OnClick(R.id.v_close)
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.v_close) {
            // The id check repeats the binding, because only v_close is routed here.
            dismissDialog();
        }
    }
}
