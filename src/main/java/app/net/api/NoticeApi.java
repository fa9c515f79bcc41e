/*
 * Retrofit POSTs for notices. The list returns a NoticeData object rather than a plain list, and
 * the detail call fetches one Notice chosen by the fields in its JSON body.
 */
package app.net.api;

import app.mall.bean.Notice;
import app.mall.net.ApiResult;
import app.data.model.NoticeData;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NoticeApi {
    @POST("mobile/notice/list")
    Observable<ApiResult<NoticeData>> listNotices(
            @Body RequestBody params
    );

    //公告详情
    @POST("mobile/notice/detail")
    Observable<ApiResult<Notice>> getNoticeDetail(
            @Body RequestBody params
    );


}
