/*
 * QR-code scanning screen: it shows an XQRCode capture fragment in fl_container under a
 * transparent status bar and title bar, and returns the decoded text to its caller. The live
 * camera and a picture picked from the album both feed the same scanCallback. On success the
 * callback sets RESULT_OK with result_type 1 and result_data holding the text; on failure it
 * toasts and finishes. If the camera fails to initialise, the no-permission tip is shown, and the
 * screen closes when its button is clicked.
 */
package com.alletec.mall.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alletec.tzall.R;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureActivity;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import app.util.ClickFilter;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import app.ui.base.BaseActivity;
import app.login.PathUtils;

/**
 * 描述：自定义相机扫码封装
 */
public class CustomCaptureActivity extends BaseActivity {

    /**
     * Copied from XQRCode's flash state once camera initialisation succeeds.
     */
    public boolean flashLightOpen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_capture;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        setFullScreenLayout();
        // Status bar area, title bar and icons are made transparent or white, so the camera view
        // in fl_container is not covered.
        getStatusBarView().setBackgroundColor(Color.TRANSPARENT);
        getActionBarView().getRlBar().setBackgroundColor(Color.TRANSPARENT);
        getActionBarView().getIvBack().setColorFilter(Color.WHITE);
        getActionBarView().getTvTitle().setTextColor(Color.WHITE);
        setTitle(R.string.scan_code);

        CaptureFragment cameraFragment = XQRCode.getCaptureFragment(R.layout.layout_custom_camera, false, 0L);
        cameraFragment.setAnalyzeCallback(scanCallback);
        cameraFragment.setCameraInitCallBack((exception) -> {
            if (exception != null) {
                CaptureActivity.showNoPermissionTip(this, (dialog, which) -> finish());
            } else {
                //相机初始化成功
                flashLightOpen = XQRCode.isFlashLightOpen();
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, cameraFragment);
        fragmentTransaction.commit();
    }

    public QRCodeAnalyzeUtils.AnalyzeCallback scanCallback = new QRCodeAnalyzeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the outcome from the returned extras under the keys result_type and
            // result_data.
            bundle.putInt("result_type", 1);
            bundle.putString("result_data", result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            CustomCaptureActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            //识别失败
            ToastUtils.showToast(R.string.parse_qr_code_failed);
            // Success and failure both finish the screen, so a single decode attempt ends it.
            finish();
        }
    };

    @OnClick(R.id.from_album)
    public void onClickView(View view) {
        ClickFilter.filter(view);
        if (view.getId() == R.id.from_album) {
            // The request code 0x0A links this picker launch to the check in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 0x0A);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data is handled; a cancelled pick leaves the camera
        // scanning.
        if (requestCode == 0x0A && resultCode == RESULT_OK && ObjectUtils.isNotNull(data)) {
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(CustomCaptureActivity.this.getContentResolver(), uri);
                if (ObjectUtils.isNotNull(bitmap)) {
                    XQRCode.analyzeQRCode(bitmap, scanCallback);
                } else {
                    // If the content resolver yields no bitmap, the file path resolved by
                    // PathUtils is analysed instead.
                    XQRCode.analyzeQRCode(PathUtils.getPath(this, uri), scanCallback);
                }
            } catch (Exception e) {
                // An image that fails to load is treated like a failed decode: toast, then finish.
                e.printStackTrace();
                ToastUtils.showToast(R.string.parse_qr_code_failed);
                finish();
            }

        }
    }
}
