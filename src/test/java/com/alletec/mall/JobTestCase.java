package com.alletec.mall;

import app.http.RetrofitClient;
import app.login.AppPrefs;
import app.mall.bean.LoginInfo;
import app.mall.net.RequestParams;
import app.net.api.CaptchaApi;
import app.net.api.UserApi;

/**
 * The job tests' helpers: what the latest toast says and a user signed in as the login screen
 * leaves one.
 */
public abstract class JobTestCase extends AppTestCase {

    /** Signs a new phone up through the app's own calls; the new user has no inviter yet. */
    protected LoginInfo signUp(String phone) {
        // Asks for a register code first, blocking, so the server holds a code before lastCode
        // reads it.
        RequestParams send = new RequestParams();
        send.put("optionType", "REGISTER");
        send.put("mobile", phone);
        RetrofitClient.getInstance().createService(CaptchaApi.class).sendInputCaptcha(send.build()).blockingFirst();
        RequestParams login = new RequestParams();
        login.put("phone", phone);
        login.put("code", server.lastCode(phone));
        // Unlike signIn, only the login info is saved; no user info is stored.
        LoginInfo loginInfo = RetrofitClient.getInstance().createService(UserApi.class).login(login.build()).blockingFirst().data;
        AppPrefs.saveLoginInfo(loginInfo);
        return loginInfo;
    }
}
