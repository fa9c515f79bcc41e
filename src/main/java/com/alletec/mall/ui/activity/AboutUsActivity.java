/*
 * Builds the about-us screen: it shows the current version text and the latest version found in
 * saved prefs. Its rows open feedback, the version log or the official website, check for updates,
 * or log out. onClickView dispatches every click by view id. The update check fetches version info
 * remotely and saves it through AppPrefs, then calls showLatestVersion and checkUpdate. Both of
 * those read the saved value back rather than the fetched object. A long press on the logo hands
 * off to DebugActivity.
 */
package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alletec.mall.ui.fragment.dialog.CommonDialog;
import com.alletec.mall.ui.fragment.dialog.VersionDialog;
import com.alletec.tzall.R;

import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import app.mall.UrlConstants;
import app.mall.bean.VersionInfo;
import app.ui.base.BaseActivity;
import app.login.AppPrefs;
import app.login.LevelUtils;
import app.login.RemoteApi;

/**
 * 描述：关于我们页面
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version_current)
    public TextView mTvVersionCurrent;
    @BindView(R.id.v_version_new)
    public TextView mTvVersionNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setTitle(R.string.about_us);
        mTvVersionCurrent.setText("Version1.3.3");
        mTvVersionNew.setText(getString(R.string.version_no) + "v1.3.3");
        showLatestVersion();
    }

    /**
     * ClickFilter.filter runs first for every click. The feedback row opens an activity, and the
     * two web rows open WebViewActivity with a title resource and a URL. The update row starts a
     * remote check, and the logout row asks for confirmation first.
     */
    @OnClick({R.id.v_feedback, R.id.v_version_log, R.id.v_official_website, R.id.tv_update, R.id.v_logout})
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.v_feedback) {
            openActivity(FeedBackActivity.class);
        } else {
            int titleRes;
            String url;
            if (view.getId() == R.id.v_version_log) {
                titleRes = R.string.version_log;
                url = UrlConstants.versionLogUrl;
                WebViewActivity.startWithTitleRes(this, titleRes, url, null);
            } else if (view.getId() == R.id.v_official_website) {
                titleRes = R.string.official_website;
                url = UrlConstants.baseUrl;
                WebViewActivity.startWithTitleRes(this, titleRes, url, null);
            } else if (view.getId() == R.id.tv_update) {
                // The callback saves before it displays, so the version text and the dialog
                // reflect what was stored.
                RemoteApi.checkVersion(this, versionInfo -> saveAndShowUpdate(versionInfo));
            } else if (view.getId() == R.id.v_logout) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setTitle(getString(R.string.prompt));
                dialog.setMessage(getString(R.string.logout_msg));
                // Cancel sits on the right button and exit on the left. Only exit runs logout,
                // which dismisses the dialog before calling LevelUtils.logout.
                dialog.setRightButton(getString(R.string.cancel), commonDialog -> commonDialog.dismiss());
                dialog.setLeftButton(getString(R.string.exit), commonDialog -> logout(commonDialog));
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * 保存后更新显示
     */
    private void saveAndShowUpdate(VersionInfo versionInfo) {
        AppPrefs.saveVersionInfo(versionInfo);
        showLatestVersion();
        // When checkUpdate shows no dialog, this runnable shows the latest-version toast instead.
        checkUpdate(() -> ToastUtils.showToast(R.string.latest_version_no));
    }

    /**
     * 展示最新版本
     */
    public final void showLatestVersion() {
        VersionInfo versionInfo = AppPrefs.getVersionInfo();
        // With nothing saved, the text set in onContentViewCreated stays.
        if (ObjectUtils.isNotNull(versionInfo)) {
            mTvVersionNew.setText(getString(R.string.version_no) + "V" + versionInfo.versionName);
        }
    }

    /**
     * 检测更新
     */
    public final void checkUpdate(Runnable runnable) {
        VersionInfo versionInfo = AppPrefs.getVersionInfo();
        // The update dialog appears only when saved info exists and its versionNum is above 7.
        // Otherwise, including when nothing is saved, the runnable runs. For example, versionNum 8
        // shows VersionDialog, while 7 runs the runnable.
        if (ObjectUtils.isNotNull(versionInfo) && versionInfo.versionNum > 7) {
            VersionDialog.newInstance(versionInfo).show(getSupportFragmentManager());
        } else {
            runnable.run();
        }
    }

    /**
     * The binding class attaches this handler only to v_logo, and the id check repeats that limit.
     */
    @OnLongClick
    public void onLongClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.v_logo) {
            DebugActivity.checkMallDebugOpen(this);
        }
    }

    private void logout(CommonDialog dialog) {
        dialog.dismiss();
        LevelUtils.logout(this);
    }

}
