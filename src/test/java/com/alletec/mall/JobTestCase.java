package com.alletec.mall;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.http.RetrofitClient;
import app.login.AppPrefs;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;
import app.mall.net.RequestParams;
import app.net.api.CaptchaApi;
import app.net.api.UserApi;
import com.alletec.tzall.R;

import org.robolectric.shadows.ShadowToast;

/**
 * The job tests' helpers: what the latest toast says and a user signed in as the login screen
 * leaves one.
 */
public abstract class JobTestCase extends AppTestCase {

    /** The text of the latest toast, the app's own toast layout included; null when none. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView message = view == null ? null : view.findViewById(R.id.tv_msg);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Signs a seed user in: the login info and the user info the screens read. */
    protected void signIn(String userId, String phone) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.userId = userId;
        loginInfo.hasInviter = true;
        loginInfo.token = server.tokenFor(phone);
        AppPrefs.saveLoginInfo(loginInfo);
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        userInfo.userName = phone;
        AppPrefs.saveUserInfo(userInfo);
    }

    /** Signs a new phone up through the app's own calls; the new user has no inviter yet. */
    protected LoginInfo signUp(String phone) {
        RequestParams send = new RequestParams();
        send.put("optionType", "REGISTER");
        send.put("mobile", phone);
        RetrofitClient.getInstance().createService(CaptchaApi.class).sendInputCaptcha(send.build()).blockingFirst();
        RequestParams login = new RequestParams();
        login.put("phone", phone);
        login.put("code", server.lastCode(phone));
        LoginInfo loginInfo = RetrofitClient.getInstance().createService(UserApi.class).login(login.build()).blockingFirst().data;
        AppPrefs.saveLoginInfo(loginInfo);
        return loginInfo;
    }
}
