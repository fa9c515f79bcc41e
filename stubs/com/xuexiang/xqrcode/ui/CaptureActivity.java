// Stand-in for com.xuexiang.xqrcode.ui.CaptureActivity (XQRCode, not served by any registry):
// only its tip shown when the camera can't be opened.
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    /**
     * Tells the user the camera could not be opened; the button (the only way to close it) calls
     * listener.
     */
    public static void showNoPermissionTip(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("相机打开失败，请检查是否已授予相机权限")
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }
}
