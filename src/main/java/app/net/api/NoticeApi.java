package app.net.api;

import app.mall.bean.Notice;
import app.mall.net.ApiResult;
import app.data.model.NoticeData;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NoticeApi {
    /**
     * The response is a NoticeData wrapper rather than a bare list.
     */
    @POST("mobile/notice/list")
    f_2<ApiResult<NoticeData>> listNotices(
            @Body RequestBody params
    );

    //公告详情
    @POST("mobile/notice/detail")
    f_2<ApiResult<Notice>> getNoticeDetail(
            @Body RequestBody params
    );


}
