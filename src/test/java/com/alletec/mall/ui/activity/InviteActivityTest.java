/*
 * Opens InviteActivity as seed user u3 and checks the card: the masked phone, the invitation code,
 * and a QR bitmap that ZXing decodes back to the download URL with the code appended. Saving is
 * tested twice. With storage permissions granted it ends in a success toast. With the permission
 * request answered as denied it ends in a failure toast. open writes the login and user info to
 * AppPrefs before building the activity, because the screen reads them when it starts.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.login.AppPrefs;
import app.mall.UrlConstants;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;
import com.alletec.mall.AppTestCase;
import com.alletec.tzall.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The invitation card of user u3, code MALL03. */
public class InviteActivityTest extends AppTestCase {

    /**
     * Returns only once the QR view holds a BitmapDrawable, which both tests rely on and the first
     * one casts to.
     */
    private InviteActivity open() {
        LoginInfo login = new LoginInfo();
        login.userId = "u3";
        login.hasInviter = true;
        // The token is issued by the base case's server for the same phone that is saved as
        // userName below.
        login.token = server.tokenFor("13800000003");
        AppPrefs.saveLoginInfo(login);
        UserInfo user = new UserInfo();
        user.userName = "13800000003";
        user.invitationCode = "MALL03";
        AppPrefs.saveUserInfo(user);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, new Intent()).setup().get();
        waitUntil(() -> invite.mIvQRCode.getDrawable() instanceof BitmapDrawable);
        return invite;
    }

    /**
     * Copies the bitmap's pixels row by row, with a stride equal to the width, into ZXing's
     * luminance source. HybridBinarizer turns them into black and white for QRCodeReader, which
     * throws if it finds no code.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void cardWithTheCodeAndItsQrCodeIsSavedToTheGallery() throws Exception {
        InviteActivity invite = open();
        // The middle four digits of 13800000003 are masked: 138, then ****, then 0003.
        assertEquals("138****0003", invite.mTvPhone.getText().toString());
        assertEquals("MALL03", invite.mTvInviteCode.getText().toString());
        Bitmap qr = ((BitmapDrawable) invite.mIvQRCode.getDrawable()).getBitmap();
        assertEquals(UrlConstants.downloadUrl + "?invitationCode=MALL03", decode(qr));
        picture(invite, "invite-01-card");

        // Granting both storage permissions up front lets the save go ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(invite.findViewById(R.id.v_save));
        waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savingWithoutTheStoragePermissionToasts() {
        InviteActivity invite = open();
        click(invite.findViewById(R.id.v_save));
        // Nothing is granted here, so the click ends in a permission request; answering every
        // requested permission with DENIED drives the activity's own result callback.
        ShadowActivity.PermissionsRequest request = shadowOf(invite).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        invite.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        waitUntil(() -> "权限申请失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
