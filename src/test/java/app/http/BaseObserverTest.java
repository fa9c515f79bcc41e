/*
 * Drives one anonymous BaseObserver directly through onError and onNext, and records what reaches
 * its onFailure and onSuccess in the test's code and msg fields. assertFailure feeds in one
 * throwable and then checks the recorded code, the message and the latest Robolectric toast, so
 * the observer's default onFailure is expected to toast the message. The two fields are never
 * reset between assertFailure calls, so each check reads what the most recent call wrote.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import app.http.interceptor.ApiException;
import app.http.interceptor.ErrorInterceptor;
import app.mall.net.ApiResult;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each failure of a request reaches onFailure as its error type's code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Only onFailure writes this field, which is why the last test resets it to 0 before passing
     * in a successful result.
     */
    private int code;
    /**
     * Both callbacks write this field: onFailure stores the failure message and onSuccess stores
     * the result's data, so one field checks either path.
     */
    private String msg;
    private final BaseObserver<ApiResult<String>> observer = new BaseObserver<ApiResult<String>>() {
        @Override
        public void onSuccess(ApiResult<String> response) {
            msg = response.data;
        }

        @Override
        public void onFailure(int code, String msg, ApiResult<String> r) {
            // The base onFailure runs first, so the toast that assertFailure checks is still
            // shown.
            super.onFailure(code, msg, r);
            // The qualified names are needed because the parameters shadow the outer fields.
            BaseObserverTest.this.code = code;
            BaseObserverTest.this.msg = msg;
        }
    };

    private void assertFailure(int expectedCode, String expectedMsg, Throwable error) {
        observer.onError(error);
        assertEquals(expectedCode, code);
        assertEquals(expectedMsg, msg);
        // Only the latest toast is read, so each call in a sequence can check its own toast only
        // if every failure shows one.
        assertEquals(expectedMsg, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachErrorBecomesItsType() {
        // This HttpException is built from a 500 response with a plain body, and the test expects
        // it to map to -1002.
        assertFailure(-1002, "网络出错", new HttpException(Response.error(500, ResponseBody.create(null, "x"))));
        assertFailure(-1003, "网络连接出错", new ConnectException());
        assertFailure(-1004, "网络连接超时", new SocketTimeoutException());
        // An ApiException maps to -1005 whatever message it carries. The next test gets one from
        // ErrorInterceptor.
        assertFailure(-1005, "没有连接网络", new ApiException("no network"));
        assertFailure(-1001, "解析数据出错", new JsonSyntaxException("bad json"));
        // Any other throwable falls to -1006. It shares its message text with the HTTP case but
        // not its code.
        assertFailure(-1006, "网络出错", new IllegalStateException());
    }

    @Test
    public void noNetworkStopsTheRequestAsApiException() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports that no network is
        // present, and the interceptor must act on this before any connection is made.
        shadowOf(manager).setActiveNetworkInfo(null);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ErrorInterceptor()).build();
        try {
            // The call has to throw ApiException; fail() is reached only if execute returns.
            client.newCall(new Request.Builder().url("http://127.0.0.1:9/").build()).execute();
            fail();
        } catch (ApiException e) {
            // The caught exception goes through the same mapping as the directly built one.
            assertFailure(-1005, "没有连接网络", e);
        }
    }

    @Test
    public void anUnsuccessfulResultFailsWithItsOwnCode() {
        ApiResult<String> result = new ApiResult<>();
        result.success = false;
        result.code = "APP_USER_LOGOUT";
        result.message = "登录已过期";
        // The string code APP_USER_LOGOUT is expected to arrive as integer 10 (see ApiResultTest),
        // and onFailure receives the envelope's message.
        observer.onNext(result);
        assertEquals(10, code);
        assertEquals("登录已过期", msg);

        ApiResult<String> ok = new ApiResult<>();
        ok.success = true;
        ok.data = "done";
        // This reset lets the next assertion prove that onSuccess did not go through onFailure;
        // without it, the 10 from above would remain.
        code = 0;
        observer.onNext(ok);
        assertEquals(0, code);
        assertEquals("done", msg);
    }
}
