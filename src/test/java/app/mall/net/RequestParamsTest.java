/*
 * Writes RequestParams bodies into an okio Buffer to compare their exact JSON text and content
 * type.
 */
package app.mall.net;

import static org.junit.Assert.assertEquals;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

public class RequestParamsTest {

    private static String json(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void buildsAJsonBodyAndSkipsAnEmptyKey() throws Exception {
        // The constructor's pair has an empty key and is left out, while put adds page as a JSON
        // number, not a string.
        RequestBody body = new RequestParams("", "dropped").put("page", 2).build();
        assertEquals("application/json", body.contentType().type() + "/" + body.contentType().subtype());
        assertEquals("{\"page\":2}", json(body));
        assertEquals("{\"mobile\":\"13800000000\"}", json(new RequestParams("mobile", "13800000000").build()));
    }
}
