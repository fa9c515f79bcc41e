package app.net.api;

import app.mall.bean.GroupGoods;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface GroupApi {
    /**
     * The body carries the list query parameters, such as paging or filters.
     */
    @POST("api/mall/group/list")
    f_2<ApiResult<List<GroupGoods>>> listGroups(
            @Body RequestBody params
    );

}
