package app.net.api;

import app.mall.bean.AgentLevelConfig;
import app.mall.bean.LoginInfo;
import app.mall.bean.RecommendUser;
import app.mall.bean.UserInfo;
import app.mall.net.ApiResult;
import app.data.model.TeamData;
import app.data.model.UserLevelInfo;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Login is the only call here that works without a token; the returned LoginInfo supplies the
 * token header.
 */
public interface UserApi {

    //登录
    @POST("mobile/consumer/login")
    f_2<ApiResult<LoginInfo>> login(
            @Body RequestBody params
    );

    //个人中心
    @POST("mobile/consumer/myPage")
    f_2<ApiResult<UserInfo>> getMyPage();

    //获取我的信息
    @POST("api/user/myInformation")
    f_2<ApiResult<RecommendUser>> getMyInformation();

    //绑定推荐人
    @POST("mobile/consumer/setRecommender")
    f_2<ApiResult<Object>> setRecommender(
            @Body RequestBody params
    );

    /**
     * Posts an apply request with no body; the response data is unused.
     */
    @POST("mobile/consumer/baseApply")
    f_2<ApiResult<Object>> applyBase();

    //获取升级条件
    @POST("mobile/consumer/upgradeCondition")
    f_2<ApiResult<AgentLevelConfig>> getUpgradeCondition();

    //获取升级信息
    @POST("mobile/consumer/upgrade")
    f_2<ApiResult<UserLevelInfo>> getUpgradeInfo();

    //获取团队信息
    @POST("api/user/myTeam")
    f_2<ApiResult<TeamData>> getMyTeam(
            @Body RequestBody params
    );

}
