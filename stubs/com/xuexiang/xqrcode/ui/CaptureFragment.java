// Stand-in for com.xuexiang.xqrcode.ui.CaptureFragment (XQRCode, not served by any registry): the
// scanner screen without a camera. It shows the given layout and no preview.
package com.xuexiang.xqrcode.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils.AnalyzeCallback;

/**
 * The camera counts as opened when the device has one and the CAMERA permission is granted; the
 * init callback is told so once the view is made. No frames are scanned, so the analyze callback
 * only keeps the host's callback.
 */
public class CaptureFragment extends Fragment {

    private static final String KEY_LAYOUT_ID = "layout_id";

    public interface CameraInitCallBack {

        /**
         * e is null when the camera opened, else why it did not.
         */
        void callBack(Exception e);
    }

    private AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;

    public static CaptureFragment newInstance(int layoutId) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAnalyzeCallback(AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(KEY_LAYOUT_ID);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (cameraInitCallBack == null) {
            return;
        }
        Exception error = null;
        if (!requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            error = new IllegalStateException("No camera on this device");
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            error = new SecurityException("Camera permission not granted");
        }
        cameraInitCallBack.callBack(error);
    }
}
