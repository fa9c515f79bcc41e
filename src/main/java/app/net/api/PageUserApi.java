/*
 * One POST with no parameter that returns a list of TeamMember. Retrofit sends it with an empty
 * request body.
 */
package app.net.api;

import app.mall.bean.TeamMember;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

import java.util.List;

public interface PageUserApi {
    @POST("mobile/consumer/myPageUsers")
    Observable<ApiResult<List<TeamMember>>> listMyPageUsers();
}
