/*
 * Runs a request through RequestInterceptor and then through a capturing interceptor that answers
 * with an empty 200 response, so no network is used and the test sees the exact headers the
 * request left with. It sends once with no login info and once after saving a LoginInfo. This
 * shows that the token header depends on what AppPrefs holds when the request is sent.
 */
package app.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import app.login.AppPrefs;
import app.mall.bean.LoginInfo;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests carry ApiConfig's headers; the token only once login info is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorTest {

    private static Request send() throws IOException {
        // A one-element array lets the lambda hand the captured request back out.
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/").build()).execute();
        return sent[0];
    }

    @Test
    public void sendsTheAppHeadersAndTheTokenOnlyAfterLogin() throws IOException {
        Request request = send();
        assertEquals("0", request.header("osType"));
        assertEquals("1.3.3", request.header("versionName"));
        assertEquals("7", request.header("versionNum"));
        assertEquals("official", request.header("clientChannel"));
        assertEquals("zh_CN", request.header("language"));
        // assertNull means the header is absent, not present with an empty value.
        assertNull(request.header("token"));

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.token = "token-1";
        // send builds a fresh client each time, so the saved token appears on the very next
        // request.
        AppPrefs.saveLoginInfo(loginInfo);
        assertEquals("token-1", send().header("token"));
    }
}
