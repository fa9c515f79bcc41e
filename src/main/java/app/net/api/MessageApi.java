package app.net.api;

import app.mall.bean.MessageInfo;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

/**
 * Message endpoints mix POST list and feedback calls with GET detail and token lookups.
 */
public interface MessageApi {
    //系统消息列表
    @POST("mobile/consumer/system/message/list")
    f_2<ApiResult<List<MessageInfo>>> listSystemMessages(
            @Body RequestBody params
    );

    //获取消息明细
    @GET("mobile/consumer/system/message/getDetail/{messageId}")
    f_2<ApiResult<MessageInfo>> getMessageDetail(
            @Path("messageId") String id
    );

    //获取nlsToken
    @GET("mobile/consumer/system/message/getNlsToken")
    f_2<ApiResult<String>> getNlsToken();

    //留言
    @POST("mobile/consumer/system/message/submitFeedback")
    f_2<ApiResult<Object>> submitFeedback(
            @Body RequestBody params
    );
}
