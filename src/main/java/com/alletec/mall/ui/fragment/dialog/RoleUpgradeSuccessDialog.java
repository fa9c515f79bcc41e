/*
 * Shows a role-upgrade message with a level icon and a confirm view that closes the dialog. The
 * MessageInfo is passed as a Serializable argument and read back in onViewCreated. Its title is
 * rendered as HTML, and the level code in its JSON content selects the icon. Confirming also
 * cancels the matching system notification when the message carries an id.
 */
package com.alletec.mall.ui.fragment.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.core.ui.dialog.BaseDialogFragment;
import app.util.AppConfigManager;
import app.util.ClickFilter;
import app.util.DensityUtils;
import app.util.ObjectUtils;
import app.mall.bean.MessageInfo;
import app.login.LevelUtils;
import app.push.PushHelper;

import com.alletec.tzall.R;

import org.json.JSONObject;

public class RoleUpgradeSuccessDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_msg)
    public TextView mTvMsg;

    /**
     * Filled in onViewCreated and read again by onClickView when confirm is tapped.
     */
    public MessageInfo msgDetail;

    public static RoleUpgradeSuccessDialog newInstance(MessageInfo msg) {
        RoleUpgradeSuccessDialog fragment = new RoleUpgradeSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgDetail", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msgDetail = (MessageInfo) getArguments().getSerializable("msgDetail");
        if (ObjectUtils.isNotNull(msgDetail)) {
            // messageTitle is parsed as HTML, so markup in it appears as styled text.
            mTvMsg.setText(Html.fromHtml(msgDetail.messageTitle));
        }
        try {
            // messageContent must be a JSON object with a "userLevel" string. Any exception from
            // parsing or the level lookup is printed, and the icon from the layout stays in place.
            String userLevel = new JSONObject(msgDetail.messageContent).getString("userLevel");
            mIvIcon.setImageResource(LevelUtils.getLevelIconRes(LevelUtils.parseLevelCode(userLevel)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_role_upgrade_success;
    }

    @Override
    public int getWidth() {
        // Multiplying before dividing keeps precision in integer math. For example, 1080 * 275 /
        // 375 = 792, whereas 275 / 375 alone would be 0.
        return DensityUtils.getScreenWidth(getContext()) * 275 / 375;
    }

    @OnClick(R.id.v_confirm)
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.v_confirm) {
            // Only positive ids cancel a notification. The dialog is dismissed either way.
            if (msgDetail.notificationId > 0L) {
                PushHelper.cancelNotification(AppConfigManager.getContext(), msgDetail.notificationId);
            }
            dismissDialog();
        }
    }
}
