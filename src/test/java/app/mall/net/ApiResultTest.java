/*
 * Builds ApiResult envelopes directly, with no JSON parsing, and checks getCode, isSuccess and
 * getMsg against the fields that were set.
 */
package app.mall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The server's string codes in the envelope become the integer codes that the error handling
 * reads (10: session expired).
 */
public class ApiResultTest {

    private static ApiResult<Object> result(boolean success, String code, String message) {
        ApiResult<Object> r = new ApiResult<>();
        r.success = success;
        r.code = code;
        r.message = message;
        return r;
    }

    @Test
    public void serverCodesMapToIntegerCodes() {
        assertEquals(10, result(false, "APP_USER_LOGOUT", "").getCode());
        // Two different server codes both become 10.
        assertEquals(10, result(false, "-1", "").getCode());
        assertEquals(11, result(false, "00039", "").getCode());
        assertEquals(12, result(false, "00037", "").getCode());
        // A code with no mapping gives 0 even on a failed result, and so does a success with a
        // null code, so getCode copes with null.
        assertEquals(0, result(false, "00038", "").getCode());
        assertEquals(0, result(true, null, "").getCode());
    }

    @Test
    public void successAndMessageComeFromTheEnvelope() {
        ApiResult<Object> failed = result(false, "00001", "验证码错误");
        assertFalse(failed.isSuccess());
        assertEquals("验证码错误", failed.getMsg());
        // A null message does not affect isSuccess.
        assertTrue(result(true, "0", null).isSuccess());
    }
}
