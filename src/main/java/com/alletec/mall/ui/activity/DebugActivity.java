/*
 * Developer screen for the mall module: it shows build and signing info and the API base URL,
 * opens a typed or scanned URL in WebViewActivity, logs out, and copies the info to the clipboard.
 * Other screens call checkMallDebugOpen, which fetches the server debug config through
 * requestMallDebug and opens this screen only when mallDebugOpen is true. Scanning starts in
 * requestCameraPermission. onCameraPermissionResult then launches CustomCaptureActivity with
 * request code 100, and onActivityResult reads the scanned text back into the URL field, so the
 * code 100 must match in both places.
 */
package com.alletec.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duxl.baselib.utils.AppSigning;
import com.alletec.tzall.R;

import app.http.RetrofitClient;

import app.mall.bean.MallConfig;

import app.mall.net.ApiResult;

import app.net.api.LeagueDebugApi;

import app.net.error.ActivityApiCallback;

import app.ui.base.BaseActivity;

import app.login.DebugPrefs;

import app.login.LevelUtils;

import app.base.rx.LifecycleTransformer;

import app.util.ObjectUtils;
import app.util.TextBuilder;
import app.util.ToastUtils;
import app.util.AppConfigManager;
import app.util.ClickFilter;

import app.base.callback.ResultCallback;

import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 开发者页面
 */
public class DebugActivity extends BaseActivity {
    @BindView(R.id.tv_base_url)
    public TextView mTvBaseUrl;
    @BindView(R.id.et_h5_url)
    public EditText mEtH5Url;
    @BindView(R.id.tv_version_info)
    public TextView mTvVersionInfo;

    /**
     * Fetches the debug config, tied to the activity's lifecycle, and passes result.data to
     * callback only when it is non-null. Null data or a request error leaves callback uncalled,
     * and since showErrorMessage is overridden with an empty body, no error message is shown
     * either.
     */
    public static void requestMallDebug(BaseActivity activity, final ResultCallback<MallConfig> callback) {
        //是否允许商城模块的开发者页面弹出
        RetrofitClient.getInstance().createService(LeagueDebugApi.class).getDebugConfig()
                .compose(new LifecycleTransformer<>(activity))
                .subscribe(new ActivityApiCallback<ApiResult<MallConfig>>(activity) {
                    @Override
                    public void onSuccess(ApiResult<MallConfig> result) {
                        if (result.data != null)
                            callback.onResult(result.data);
                    }

                    @Override
                    public void showErrorMessage(int errorCode, String errorMsg, ApiResult<MallConfig> result) {

                    }
                });
    }

    /**
     * Receives the combined grant from requestCameraPermission. True starts the scanner and
     * expects its result under requestCode; false only shows a toast saying authorization failed
     * and the camera could not be opened.
     */
    private void onCameraPermissionResult(final int requestCode, final Boolean grant) {
        if (grant) {
            openActivityForResult(CustomCaptureActivity.class, requestCode);
        } else {
            ToastUtils.showToast("授权失败，打开相机失败");
        }
    }

    public static void checkMallDebugOpen(final BaseActivity activity) {
        requestMallDebug(activity, new ResultCallback<MallConfig>() {
            @Override
            public void onResult(MallConfig config) {
                // config is non-null here because requestMallDebug skips the callback when data is
                // null.
                if (config.mallDebugOpen) {
                    activity.openActivity(DebugActivity.class);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        setTitle("开发者");
        // The dark gray bars with an orange title and back arrow mark this as a developer page.
        // The right action text is the copy button, handled in onClickActionBarRight.
        getStatusBarView().setBackgroundColor(Color.parseColor("#333333"));
        getActionBarView().setBarBackgroundColor(Color.parseColor("#333333"));
        getActionBarView().getIvBack().setColorFilter(Color.parseColor("#FF9900"));
        getActionBarView().getTvTitle().setTextColor(Color.parseColor("#FF9900"));
        getActionBarView().setRightText("复制");
        setFullScreenLayout(); //全屏布局

        //版本信息
        showVersionInfo();

        //Api地址
        String baseUrl = DebugPrefs.getDebugBaseUrl();
        // A non-empty base URL saved in DebugPrefs takes precedence; an empty or missing one falls
        // back to the base URL from AppConfigManager's config.
        if (ObjectUtils.isNotEmpty(baseUrl)) {
            mTvBaseUrl.setText(baseUrl);
        } else {
            mTvBaseUrl.setText(AppConfigManager.getInstance().getConfig().getBaseUrl());
        }
    }

    @OnClick({R.id.iv_h5_qr, R.id.tv_open_url, R.id.login_out})
    public void onClickView(final View view) {

        ClickFilter.filter(view);

        switch (view.getId()) {
            case R.id.iv_h5_qr:
                // onActivityResult checks for the same request code 100, so changing one without
                // the other means scan results are no longer handled.
                requestCameraPermission(100);
                break;
            case R.id.tv_open_url:
                String url = mEtH5Url.getText().toString();
                // An empty field shows the field's own hint as the toast instead of opening a
                // blank page.
                if (ObjectUtils.isEmpty(url)) {
                    ToastUtils.showToast(mEtH5Url.getHint());
                    break;
                }
                Bundle bundle = new Bundle();
                // The typed text is passed unchanged under the key url; no scheme or format check
                // is made here.
                bundle.putString("url", url);
                openActivityWithBundle(WebViewActivity.class, bundle);
                break;
            case R.id.login_out:
                LevelUtils.logout(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return under code 100 is handled, and a cancelled scan, null data or
        // missing extras does nothing. result_type 1 puts result_data into the URL field and moves
        // the cursor to its end. result_type 2 shows a decode-failed toast, and any other value is
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (ObjectUtils.isNotNull(data)) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_data");
                        mEtH5Url.setText(result);
                        mEtH5Url.setSelection(mEtH5Url.length());
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.showToast("解析二维码失败");
                    }
                }
            }
        }
    }

    //复制到粘贴板
    @Override
    public void onClickActionBarRight(View view) {
        // Builds the clipboard text from what the labels currently show: the version header, the
        // version block, a blank line, the interface header, then a line reading api地址 = followed
        // by the base URL label text.
        TextBuilder textBuilder = new TextBuilder();
        textBuilder.append("版本信息") //版本信息
                .append("\n")
                .append(mTvVersionInfo.getText())
                .append("\n")
                .append("\n")
                .append("接口信息")//接口信息
                .append("\n")
                .append("api地址 = " + mTvBaseUrl.getText())
                .append("\n");
        AppConfigManager.copyToClipboard(textBuilder.build().toString());
        ToastUtils.showToast("已复制到剪切板");
    }

    /**
     * Writes the build facts as key = value lines, one per line. Most values are fixed; two are
     * looked up at run time: the channel meta-data value from AppConfigManager and the MD5 signing
     * info that AppSigning returns for this package.
     */
    public final void showVersionInfo() {
        TextBuilder textBuilder = new TextBuilder();
        textBuilder.append("versionCode = ").append(String.valueOf(7)).append("\n")
                .append("versionName = ").append("1.3.3").append("\n")
                .append("buildTime = ").append("11/24 13:54").append("\n")
                .append("buildType = ").append("release").append("\n")
                .append("flavors = ").append("produce").append("\n")
                .append("channel = ").append(AppConfigManager.getMetaData("UMENG_CHANNEL")).append("\n")
                .append("isGooglePlay = ").append(String.valueOf(false)).append("\n")
                .append("minifyEnabled = ").append("opened").append("\n")
                .append("printOKHttpLog = ").append(String.valueOf(false)).append("\n")
                .append("signMD5 = ")
                .append(AppSigning.getSingInfo(this, getPackageName(), "MD5"))
                .append("\n");
        mTvVersionInfo.setText(textBuilder.build());
    }

    /**
     * RxPermissions requests camera and storage read together. For a multi-permission request it
     * emits a single true only when all of them are granted, so denying storage also blocks
     * scanning.
     */
    public final void requestCameraPermission(final int requestCode) {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(grant -> onCameraPermissionResult(requestCode, grant));
    }
}
