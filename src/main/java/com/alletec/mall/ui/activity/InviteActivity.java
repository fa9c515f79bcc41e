/*
 * Invite screen that shows the stored user's masked phone number, their invitation code and a QR
 * code. The QR code encodes the download URL with that code attached. All three come from
 * AppPrefs.getUserInfo(); when it returns null, the views keep their layout content and no QR code
 * is made. The save button first asks for storage read and write permissions. It captures
 * mLlScreenshot into a bitmap and saves it to the gallery only when the combined permission result
 * is granted.
 */
package com.alletec.mall.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alletec.tzall.R;

import app.base.rx.PermissionCallback;
import app.util.PhoneUtils;
import app.util.ObjectUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ClickFilter;
import app.mall.UrlConstants;
import app.mall.bean.UserInfo;
import app.ui.base.BaseActivity;
import app.login.AppPrefs;
import app.login.BitmapUtils;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

//邀请好友界面
public class InviteActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.iv_qr_code)
    public ImageView mIvQRCode;
    @BindView(R.id.ll_screenshot)
    public View mLlScreenshot;
    @BindView(R.id.tv_invite_code)
    public TextView mTvInviteCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        setTitle(R.string.invite_friend);

        UserInfo userInfo = AppPrefs.getUserInfo();
        if (ObjectUtils.isNotNull(userInfo)) {
            // The phone number is masked with "*" before display, and StringUtils.orDefault
            // supplies "--" as the fallback.
            mTvPhone.setText(StringUtils.orDefault(PhoneUtils.maskPhone(userInfo.userName, "*"), "--"));
            mTvInviteCode.setText(StringUtils.orDefault(userInfo.invitationCode, "--"));

            //控件大小确定后再生成二维码
            mIvQRCode.post(() -> showQrCode(userInfo));
        }
    }

    @OnClick(R.id.v_save)
    public void onClickView(View v) {
        ClickFilter.filter(v);
        if (v.getId() == R.id.v_save) {
            new RxPermissions(this)
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new PermissionCallback<Permission>() {
                        @Override
                        public void onResult(Permission permission) {
                            if (permission.granted) {
                                // Captures the whole mLlScreenshot view, so the saved image
                                // contains whatever that container shows, including the QR code.
                                Bitmap bitmap = BitmapUtils.createBitmapFromView(mLlScreenshot);
                                BitmapUtils.saveBitmapToGallery(bitmap);
                            } else {
                                ToastUtils.showToast(R.string.permission_application_failed);
                            }
                        }
                    });
        }
    }

    /**
     * 生成二维码
     *
     * @param userInfo the user info
     */
    private void showQrCode(UserInfo userInfo) {
        // Appends the code as the invitationCode query parameter of the download URL, so the
        // scanned link carries the inviter's code.
        String url = UrlConstants.downloadUrl + "?invitationCode=" + userInfo.invitationCode;
        Bitmap logo = null;
        // The QR bitmap is sized to the view's measured size, which is why showQrCode is called
        // through post.
        Bitmap bitmap = BitmapUtils.createQrCode(url, mIvQRCode.getMeasuredWidth(), mIvQRCode.getMeasuredHeight(), logo);
        mIvQRCode.setImageBitmap(bitmap);
    }

}
