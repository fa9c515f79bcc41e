package app.net.api;

import app.mall.bean.TeamMember;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import retrofit2.http.POST;

import java.util.List;

public interface PageUserApi {
    /**
     * POST without a body; the user is identified only by the token header.
     */
    @POST("mobile/consumer/myPageUsers")
    f_2<ApiResult<List<TeamMember>>> listMyPageUsers();
}
