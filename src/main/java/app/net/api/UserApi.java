/*
 * Retrofit endpoints for the consumer account: login, profile pages, the recommender link, upgrade
 * data and the team view. Login returns LoginInfo, the same type ApiConfig reads the token from.
 * Only login, setRecommender and getMyTeam take a JSON body; the rest are POSTs with no body.
 */
package app.net.api;

import app.mall.bean.AgentLevelConfig;
import app.mall.bean.LoginInfo;
import app.mall.bean.RecommendUser;
import app.mall.bean.UserInfo;
import app.mall.net.ApiResult;
import app.data.model.TeamData;
import app.data.model.UserLevelInfo;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    //登录
    @POST("mobile/consumer/login")
    Observable<ApiResult<LoginInfo>> login(
            @Body RequestBody params
    );

    //个人中心
    @POST("mobile/consumer/myPage")
    Observable<ApiResult<UserInfo>> getMyPage();

    //获取我的信息
    @POST("api/user/myInformation")
    Observable<ApiResult<RecommendUser>> getMyInformation();

    //绑定推荐人
    @POST("mobile/consumer/setRecommender")
    Observable<ApiResult<Object>> setRecommender(
            @Body RequestBody params
    );

    /**
     * No body and an untyped payload, so only the result flag, code and message carry meaning.
     */
    @POST("mobile/consumer/baseApply")
    Observable<ApiResult<Object>> applyBase();

    //获取升级条件
    @POST("mobile/consumer/upgradeCondition")
    Observable<ApiResult<AgentLevelConfig>> getUpgradeCondition();

    //获取升级信息
    @POST("mobile/consumer/upgrade")
    Observable<ApiResult<UserLevelInfo>> getUpgradeInfo();

    //获取团队信息
    @POST("api/user/myTeam")
    Observable<ApiResult<TeamData>> getMyTeam(
            @Body RequestBody params
    );

}
