/*
 * Retrofit endpoints for system messages. The list and feedback calls are POSTs with JSON bodies,
 * while the detail and token lookups are GETs.
 */
package app.net.api;

import app.mall.bean.MessageInfo;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

/**
 * getMessageDetail puts the message id into the URL path instead of a body, and Retrofit
 * URL-encodes the value before inserting it.
 */
public interface MessageApi {
    //系统消息列表
    @POST("mobile/consumer/system/message/list")
    Observable<ApiResult<List<MessageInfo>>> listSystemMessages(
            @Body RequestBody params
    );

    //获取消息明细
    @GET("mobile/consumer/system/message/getDetail/{messageId}")
    Observable<ApiResult<MessageInfo>> getMessageDetail(
            @Path("messageId") String id
    );

    //获取nlsToken
    @GET("mobile/consumer/system/message/getNlsToken")
    Observable<ApiResult<String>> getNlsToken();

    //留言
    @POST("mobile/consumer/system/message/submitFeedback")
    Observable<ApiResult<Object>> submitFeedback(
            @Body RequestBody params
    );
}
