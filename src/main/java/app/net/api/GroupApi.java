/*
 * One Retrofit POST that sends a JSON body and returns a list of GroupGoods wrapped in ApiResult.
 */
package app.net.api;

import app.mall.bean.GroupGoods;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface GroupApi {
    @POST("api/mall/group/list")
    Observable<ApiResult<List<GroupGoods>>> listGroups(
            @Body RequestBody params
    );

}
