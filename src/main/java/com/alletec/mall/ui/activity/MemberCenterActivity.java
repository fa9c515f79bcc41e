/*
 * Shows the signed-in member's current level and the conditions for reaching the next one, and
 * lets the member act on them. onContentViewCreated fills in the phone number and fetches the
 * level config only when stored user info exists. loadMemberInfo stores that config in memberInfo,
 * and updateLevelViews renders it. The upgrade tap depends on memberInfo.userIdentity: "0"
 * requests an upgrade and shows a success dialog, while "1" submits an application. Both paths
 * call loadMemberInfo afterwards, so the screen reflects the server's new state.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.alletec.mall.ui.fragment.dialog.RoleUpgradeSuccessDialog;
import com.alletec.tzall.R;

import app.http.RetrofitClient;
import app.base.rx.ContextTransformer;
import app.base.rx.LifecycleTransformer;
import app.base.core.ui.dialog.BaseDialogFragment;
import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.mall.bean.AgentLevelConfig;
import app.mall.bean.MessageInfo;
import app.mall.bean.UserInfo;
import app.mall.net.ApiResult;
import app.net.api.UserApi;
import app.net.error.ActivityApiCallback;
import app.data.model.UserLevelInfo;
import app.ui.base.BaseActivity;
import app.login.AppPrefs;
import app.login.LevelUtils;
import app.login.LoginViewHelper;
import com.google.gson.JsonObject;

public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.iv_current_level_bg)
    public ImageView mIvCurrentLevelBg;
    @BindView(R.id.iv_current_level_icon)
    public ImageView mIvCurrentLevelIcon;
    @BindView(R.id.tv_current_level_name)
    public TextView mTvCurrentLevelName;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_upgrade_task)
    public TextView mTvUpgradeTask;
    @BindView(R.id.tv_current_level_name2)
    public TextView mTvCurrentLevelName2;
    @BindView(R.id.tv_highest_member)
    public TextView mTvHighestMember;
    @BindView(R.id.ll_condition)
    public View mLlCondition;
    @BindView(R.id.v_invite)
    public View mVInvite;
    @BindView(R.id.v_upgrade)
    public RoundTextView mVUpgrade;

    /**
     * Null until the first load succeeds, and updateLevelViews draws nothing while it is null.
     */
    public AgentLevelConfig memberInfo;

    public final void loadMemberInfo() {
        // This load composes only the lifecycle transformer, while the two actions below also
        // compose ContextTransformer.
        RetrofitClient.getInstance().createService(UserApi.class)
                .getUpgradeCondition()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<AgentLevelConfig>>(this) {
                    @Override
                    public void onSuccess(ApiResult<AgentLevelConfig> result) {
                        // Replaces any earlier config. If data is null, the screen keeps its
                        // previous content, because updateLevelViews returns early.
                        memberInfo = result.data;
                        updateLevelViews();
                    }
                });
    }

    /**
     * Turns identity and level into a level code through LevelUtils and then sets the images and
     * names. It then picks the next level's code and either hides the condition area or fills up
     * to four condition rows. The upgrade button is enabled only if every shown condition is met.
     */
    public final void updateLevelViews() {
        if (ObjectUtils.isNull(memberInfo)) {
            return;
        }

        // 当前等级信息
        int currentLevel = LevelUtils.parseLevelCode(LevelUtils.getLevelValue(memberInfo.userIdentity, memberInfo.level));
        // 设置背景与图标
        mIvCurrentLevelBg.setImageResource(LevelUtils.getLevelBgRes(currentLevel));
        mIvCurrentLevelIcon.setImageResource(LevelUtils.getLevelIconRes(currentLevel));
        // 等级名称
        String currentLevelName = LevelUtils.getLevelName(currentLevel);
        mTvCurrentLevelName.setText(currentLevelName);

        // 下级等级名称
        String upgradeLevel;
        // The next-level value has three sources: code 2006 uses the fixed "999", identity "1"
        // uses "888", and everything else uses memberInfo.nextLevel.
        if (currentLevel == 2006) {
            upgradeLevel = "999";
        } else {
            if ("1".equals(memberInfo.userIdentity)) {
                upgradeLevel = "888";
            } else {
                upgradeLevel = LevelUtils.getLevelValue(memberInfo.userIdentity, memberInfo.nextLevel);
            }
        }
        // Parsed the same way as the current level. For example, identity "1" below code 2006
        // names the level for "888" in the task text.
        int nextLevel = LevelUtils.parseLevelCode(upgradeLevel);
        mTvUpgradeTask.setText(getString(R.string.upgrade_x_task_format, LevelUtils.getLevelName(nextLevel)));
        mTvCurrentLevelName2.setText(currentLevelName);

        // Identity "2" shows only the highest-member label. Task text, conditions and button are
        // hidden, and no condition below is evaluated.
        if ("2".equals(memberInfo.userIdentity)) {
            mTvUpgradeTask.setVisibility(View.GONE);
            mTvHighestMember.setVisibility(View.VISIBLE);
            mLlCondition.setVisibility(View.GONE);
            mVUpgrade.setVisibility(View.GONE);
        } else {
            mTvUpgradeTask.setVisibility(View.VISIBLE);
            mTvHighestMember.setVisibility(View.GONE);
            mLlCondition.setVisibility(View.VISIBLE);
            mVUpgrade.setVisibility(View.VISIBLE);

            // Each row starts hidden and appears only if its branch below turns it visible. The
            // rows are rebuilt on every render, which also hides rows shown by an earlier load.
            ConditionRowViews direct = new ConditionRowViews(R.id.ll_direct_condition,
                    R.id.tv_direct_condition, R.id.tv_direct_progress);
            ConditionRowViews team = new ConditionRowViews(R.id.ll_team_condition,
                    R.id.tv_team_condition, R.id.tv_team_progress);
            ConditionRowViews contract = new ConditionRowViews(R.id.ll_contract_condition,
                    R.id.tv_contract_condition, R.id.tv_contract_progress);
            ConditionRowViews agreement = new ConditionRowViews(R.id.ll_agreement_condition,
                    R.id.tv_agreement_condition, R.id.tv_agreement_progress);

            // Starts true, and each shown condition can only make it false. With no configured
            // condition and identity "0", the button stays enabled.
            boolean enable = true;
            // A config of 0 or less means the condition does not apply and its row stays hidden.
            // With directPushConfig 5 and directPushNum 3, the row shows "3/5" and the button is
            // disabled; a count of 5 or more leaves it enabled.
            if (memberInfo.directPushConfig > 0) {
                direct.layoutView.setVisibility(View.VISIBLE);
                direct.titleView.setText(getString(R.string.direct_user_count_format, memberInfo.directPushConfig));
                direct.progressView.setText(memberInfo.directPushNum + "/" + memberInfo.directPushConfig);
                if (memberInfo.directPushNum < memberInfo.directPushConfig) {
                    enable = false;
                }
            }

            // The team and order rows follow the same rule: a row is shown only for a positive
            // config, and fails when the count is below that config.
            if (memberInfo.teamConfig > 0) {
                team.layoutView.setVisibility(View.VISIBLE);
                team.titleView.setText(getString(R.string.team_count_format, memberInfo.teamConfig));
                team.progressView.setText(memberInfo.teamNum + "/" + memberInfo.teamConfig);
                if (memberInfo.teamNum < memberInfo.teamConfig) {
                    enable = false;
                }
            }

            if (memberInfo.orderConfig > 0) {
                contract.layoutView.setVisibility(View.VISIBLE);
                contract.titleView.setText(getString(R.string.contract_count_format, memberInfo.orderConfig));
                contract.progressView.setText(memberInfo.orderNum + "/" + memberInfo.orderConfig);
                if (memberInfo.orderNum < memberInfo.orderConfig) {
                    enable = false;
                }
            }

            // Identity "1" always shows the agreement row as complete ("1/1"), and the button text
            // turns into an application label.
            if ("1".equals(memberInfo.userIdentity)) {
                agreement.layoutView.setVisibility(View.VISIBLE);
                agreement.progressView.setText("1/1");
                mVUpgrade.setText(R.string.apply_be_base);
                // an application already submitted keeps the button disabled
                if (memberInfo.applyFlag) {
                    mVUpgrade.setText(R.string.apply_be_base2);
                    enable = false;
                }
            }

            // Applied once, after all checks, so any single unmet condition or an existing
            // application leaves the button disabled.
            LoginViewHelper.setButtonState(mVUpgrade, enable, true);
        }
    }

    /**
     * The returned level info goes straight to the success dialog. The screen reloads only from
     * that dialog's dismiss listener.
     */
    public final void requestUpgrade() {
        RetrofitClient.getInstance().createService(UserApi.class)
                .getUpgradeInfo()
                .compose(new ContextTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<UserLevelInfo>>(this) {
                    @Override
                    public void onSuccess(ApiResult<UserLevelInfo> result) {
                        showUpgradeSuccess(result.data);
                    }
                });
    }

    public final void showUpgradeSuccess(UserLevelInfo userLevelInfo) {
        // Computed as in updateLevelViews. The raw string is sent in the dialog payload and its
        // display name in the title.
        String userLevel = LevelUtils.getLevelValue(userLevelInfo.userIdentity, userLevelInfo.level);
        String userLevelName = LevelUtils.getLevelName(LevelUtils.parseLevelCode(userLevel));

        MessageInfo announcement = new MessageInfo();
        // The title is HTML text: the localized prefix, then the level name wrapped in a font tag
        // with a fixed colour.
        announcement.messageTitle = getString(R.string.upgrade_x_success) + "<font color='#ff9900'>" + userLevelName + "</font>";
        // The content is a JSON object with the single property userLevel holding the raw level
        // string, serialized into messageContent.
        JsonObject content = new JsonObject();
        content.addProperty("userLevel", userLevel);
        announcement.messageContent = content.toString();

        BaseDialogFragment noticeDialog = RoleUpgradeSuccessDialog.newInstance(announcement);
        // Reloading from the dismiss listener refreshes the screen after the dialog closes, not at
        // the moment the request succeeds.
        noticeDialog.setDismissListener((dialog) -> {
            onUpgradeDialogConfirm(dialog);
        });
        noticeDialog.show(getSupportFragmentManager());
    }

    private void onUpgradeDialogConfirm(BaseDialogFragment dialog) {
        loadMemberInfo();
    }

    public final void submitUpgradeApply() {
        RetrofitClient.getInstance()
                .createService(UserApi.class)
                .applyBase()
                .compose(new ContextTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ActivityApiCallback<ApiResult<Object>>(this) {
                    @Override
                    public void onSuccess(ApiResult<Object> result) {
                        // Reloading after the toast makes the rendered button state come from the
                        // server after the submission.
                        ToastUtils.showToast(R.string.apply_submit_success);
                        loadMemberInfo();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.member_center);
        // Without stored user info, neither the phone number nor the member info is loaded, and
        // the layout keeps its default content.
        UserInfo userInfo = AppPrefs.getUserInfo();
        if (ObjectUtils.isNotNull(userInfo)) {
            // The phone number is masked with "*" and falls back to "--" through
            // StringUtils.orDefault.
            mTvPhone.setText(StringUtils.orDefault(PhoneUtils.maskPhone(userInfo.userName, "*"), "--"));
            loadMemberInfo();
        }
    }

    /**
     * An inner class so it can use the activity's findViewById. It groups one condition row's
     * container, title and progress views, and hides the container as soon as it is built.
     */
    public class ConditionRowViews {
        public View layoutView;
        public TextView titleView;
        public TextView progressView;

        public ConditionRowViews(int layoutId, int titleId, int progressId) {
            layoutView = findViewById(layoutId);
            titleView = findViewById(titleId);
            progressView = findViewById(progressId);

            layoutView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.v_invite, R.id.v_upgrade})
    public void onClickView(View v) {
        ClickFilter.filter(v);

        // Upgrade taps act only for identities "0" and "1"; any other identity does nothing here.
        if (v.getId() == R.id.v_invite) {
            openActivity(InviteActivity.class);
        } else if (v.getId() == R.id.v_upgrade) {
            if ("0".equals(memberInfo.userIdentity)) {
                requestUpgrade();
            } else if ("1".equals(memberInfo.userIdentity)) {
                submitUpgradeApply();
            }
        }
    }
}
