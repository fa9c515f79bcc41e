package app.net.api;

import app.mall.bean.OrderItem;
import app.mall.bean.RewardInfo;
import app.mall.bean.TeamIncome;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

/**
 * Reward income endpoints; each income variant returns the same TeamIncome shape.
 */
public interface RewardApi {
    @POST("api/mall/reward/income")
    f_2<ApiResult<TeamIncome>> getIncome(
            @Body RequestBody params
    );

    //获取跑马灯数据
    @GET("api/mall/reward/income/list/rolling")
    f_2<ApiResult<List<RewardInfo>>> listRollingIncome();

    //获取重销收益
    @POST("api/mall/reward/income/resale")
    f_2<ApiResult<TeamIncome>> getResaleIncome();

    //获取直推收益
    @POST("api/mall/reward/income/direct")
    f_2<ApiResult<TeamIncome>> getDirectIncome(
            @Body RequestBody params
    );

    //获取团队收益
    @POST("api/mall/reward/income/group")
    f_2<ApiResult<TeamIncome>> getGroupIncome(
            @Body RequestBody params
    );

    //获取收益列表
    @POST("api/mall/reward/income/list")
    f_2<ApiResult<List<OrderItem>>> listIncome(
            @Body RequestBody params
    );

    //获取冻结的团队收益列表
    @POST("api/mall/reward/income/list/group/frozen")
    f_2<ApiResult<List<OrderItem>>> listFrozenGroupIncome(
            @Body RequestBody params
    );
}
