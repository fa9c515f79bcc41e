/*
 * Entry screen that decides where the app goes next and holds the user there for at least 500 ms.
 * If other activities are already open, it passes its intent data on and closes. Otherwise it
 * waits for the agreement to be accepted, records startTime, checks for a newer version, and
 * starts the RSA key request. After any update dialog closes, navigateAfterDelay waits out the
 * rest of the 500 ms, and startNextActivity opens the guide, login or main screen with the
 * incoming data URI.
 */
package com.alletec.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alletec.mall.MallApplication;
import com.alletec.mall.ui.fragment.dialog.VersionDialog;
import com.alletec.tzall.R;

import app.base.callback.ResultCallback;
import app.util.ActivityStack;
import app.util.AppConfigManager;
import app.util.ObjectUtils;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;
import app.mall.bean.VersionInfo;
import app.ui.base.BaseActivity;
import app.login.AppPrefs;
import app.login.AppUtils;
import app.login.DebugPrefs;
import app.login.DeepLinkRouter;
import app.login.LoginViewHelper;
import app.login.RemoteApi;

import java.util.List;

import com.blankj.utilcode.util.LogUtils;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SplashActivity extends BaseActivity {

    /**
     * Set in startSplash; navigateAfterDelay measures elapsed time from it.
     */
    public long startTime;

    private void onSplashReady(View contentView){
        startSplash(contentView);
    }

    private void continueToMain(){
        navigateAfterDelay();
    }

    /**
     * Declining the agreement closes the splash without going on; accepting saves that choice, so
     * later starts skip the dialog.
     */
    private void onAgreementResult(Runnable callback, Boolean isAgree){
        if(isAgree){
            AppPrefs.saveAgreementShown();
            callback.run();
        }else{
            finish();
        }
    }

    private void onVersionChecked(VersionInfo versionInfo){
        // Saved even when null, because fetchVersionInfo passes null whenever no newer version
        // exists.
        AppPrefs.saveVersionInfo(versionInfo);
        // Only a versionNum above 7 shows the update dialog; the flow continues when the dialog is
        // dismissed.
        if(ObjectUtils.isNotNull(versionInfo) && versionInfo.versionNum > 7){
            VersionDialog dialog = VersionDialog.newInstance(versionInfo);
            dialog.setDismissCallback(() -> continueToMain());
            dialog.show(getSupportFragmentManager());
        }else {
            navigateAfterDelay();
        }
    }

    private void startNextActivity() {
        Intent intent = null;
        // Guide comes first. After that, a missing login, a login without an inviter, or missing
        // user info all lead to login; only when all three are present does the app open main.
        if (!AppPrefs.isGuideShown()) {
            intent = new Intent(this, GuideActivity.class);
        }else {
            LoginInfo loginInfo = AppPrefs.getLoginInfo();
            UserInfo userInfo = AppPrefs.getUserInfo();
            if(ObjectUtils.isNull(loginInfo) || !loginInfo.hasInviter || ObjectUtils.isNull(userInfo)){
                intent = new Intent(this, LoginActivity.class);
            }else{
                intent = new Intent(this, MainActivity.class);
            }
        }
        // Carries the launching intent's data URI on to the next screen.
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    /**
     * Switches the global domain for all Retrofit calls, but only when a debug base URL is stored
     * and differs from the configured one.
     */
    public void applyServerDomain(){
        String debugBaseUrl = DebugPrefs.getDebugBaseUrl();
        if(ObjectUtils.isNotEmpty(debugBaseUrl) && !TextUtils.equals(debugBaseUrl, AppConfigManager.getInstance().getConfig().getBaseUrl())){
            RetrofitUrlManager.getInstance().setGlobalDomain(debugBaseUrl);
            LogUtils.d("------~接口地址已切换~------" + RetrofitUrlManager.getInstance().getGlobalDomain());
        }
    }

    public final void fetchVersionInfo(ResultCallback<VersionInfo> callback) {
        // Reduces the server's answer to a newer version or null, so the caller tests only for
        // null.
        RemoteApi.checkVersion(this, versionInfo -> {
            if(ObjectUtils.isNull(versionInfo)) {
                callback.onResult(null);
                return;
            }
            if (versionInfo.versionNum > 7) {
                callback.onResult(versionInfo);
            }else {
                callback.onResult(null);
            }
        });
    }

    public final void runWhenReady(Runnable callback){
        if(AppPrefs.isAgreementShown()){
            callback.run();
        }else{
            LoginViewHelper.showAgreementDialog(this, getSupportFragmentManager(), isAgree -> onAgreementResult(callback, isAgree));
        }
    }

    /**
     * startTime is recorded before the version request, so the time spent on that request counts
     * toward the minimum delay.
     */
    public final void startSplash(View contentView) {
        this.startTime = System.currentTimeMillis();
        fetchVersionInfo(versionInfo -> onVersionChecked(versionInfo));

        MallApplication application = (MallApplication) this.getApplication();
        application.getRsaKey(this,true,true);
    }

    /**
     * Waits 500 ms minus the time already spent, with the elapsed time capped at 500. Elapsed 200
     * ms gives a 300 ms wait; elapsed 800 ms gives 0.
     */
    public final void navigateAfterDelay() {
        long timeout = 500;
        long startupTime = Math.min(System.currentTimeMillis() - startTime, timeout);
        contentView.postDelayed(() -> startNextActivity(), timeout - startupTime);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // 隐藏状态栏
        hideStatusBar();
        // 隐藏标题栏
        hideActionBar();

        AppUtils.clearApkCache();
        applyServerDomain();

        // More than one activity means the app is already running, so the splash does no
        // navigation of its own.
        int size = ActivityStack.getInstance().getActivities().size();
        if (size > 1) {
            List<Activity> activityList = ActivityStack.getInstance().getActivities();
            boolean isExistMainActivity = false;
            String mainActivityName = MainActivity.class.getName();
            for (Activity activity: activityList) {
                String currentClass = activity.getComponentName().getClassName();
                if (mainActivityName.equals(currentClass)) {
                    isExistMainActivity = true;
                    break;
                }
            }
            // With main open, the deep link is handed to DeepLinkRouter. Otherwise the stack is
            // searched from the top for the newest guide, login or invite-code screen, which
            // receives this intent's data URI.
            if (isExistMainActivity) {
                DeepLinkRouter.handleIntent(this);
            }else {
                for (int i = activityList.size() - 1 ; i >= 0; i--) {
                    Activity activity = activityList.get(i);
                    if (activity instanceof GuideActivity || activity instanceof LoginActivity || activity instanceof InviteCodeActivity) {
                        activity.getIntent().setData(getIntent().getData());
                        break;
                    }
                }
            }
            finish();
        }else {
            // The splash sequence starts only after the agreement gate has passed.
            runWhenReady(() -> onSplashReady(contentView));
        }
    }

}
