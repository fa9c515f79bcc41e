/*
 * Collects request fields in a HashMap and turns them into an application/json OkHttp body with
 * Gson. put returns the same object, so calls can be chained before build.
 */
package app.mall.net;

import app.util.ObjectUtils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class RequestParams {
    public HashMap<String, Object> params = new HashMap<>();

    public RequestParams() {
        this(null, null);
    }

    /**
     * Stores the first pair only when ObjectUtils.isNotEmpty accepts the key; the no-argument form
     * passes null for both.
     */
    public RequestParams(String key, Object value) {
        if (ObjectUtils.isNotEmpty(key)) {
            params.put(key, value);
        }
    }

    /**
     * Accepts any object, not just this map, and makes a new Gson on each call.
     */
    public static RequestBody toJsonBody(Object params) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }

    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * For example, new RequestParams("page", 1).put("size", 20).build() sends a JSON object with
     * page 1 and size 20. The key order is not fixed.
     */
    public RequestBody build() {
        return toJsonBody(params);
    }

}
