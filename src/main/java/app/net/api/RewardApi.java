/*
 * Retrofit endpoints for reward income. The totals of each kind come back as TeamIncome and the
 * listings as lists of OrderItem, while the rolling list is a GET returning RewardInfo. Most calls
 * take a JSON body, but the rolling list and the resale income take none.
 */
package app.net.api;

import app.mall.bean.OrderItem;
import app.mall.bean.RewardInfo;
import app.mall.bean.TeamIncome;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

public interface RewardApi {
    /**
     * The body carries the query fields for this total, which shares the TeamIncome type with the
     * resale, direct and group calls.
     */
    @POST("api/mall/reward/income")
    Observable<ApiResult<TeamIncome>> getIncome(
            @Body RequestBody params
    );

    //获取跑马灯数据
    @GET("api/mall/reward/income/list/rolling")
    Observable<ApiResult<List<RewardInfo>>> listRollingIncome();

    //获取重销收益
    @POST("api/mall/reward/income/resale")
    Observable<ApiResult<TeamIncome>> getResaleIncome();

    //获取直推收益
    @POST("api/mall/reward/income/direct")
    Observable<ApiResult<TeamIncome>> getDirectIncome(
            @Body RequestBody params
    );

    //获取团队收益
    @POST("api/mall/reward/income/group")
    Observable<ApiResult<TeamIncome>> getGroupIncome(
            @Body RequestBody params
    );

    //获取收益列表
    @POST("api/mall/reward/income/list")
    Observable<ApiResult<List<OrderItem>>> listIncome(
            @Body RequestBody params
    );

    //获取冻结的团队收益列表
    @POST("api/mall/reward/income/list/group/frozen")
    Observable<ApiResult<List<OrderItem>>> listFrozenGroupIncome(
            @Body RequestBody params
    );
}
