/*
 * Retrofit endpoints for withdrawals: the record list, two config reads, the withdraw request and
 * saving the config. The two reads take no body, while the list, apply and save calls send JSON
 * bodies.
 */
package app.net.api;

import app.mall.bean.AccountInfo;
import app.mall.bean.WithdrawInfo;
import app.mall.bean.WithdrawRecord;
import app.mall.bean.WithdrawSetting;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * The two config reads use separate paths and return different types, AccountInfo and
 * WithdrawSetting, so they cannot be swapped.
 */
public interface WithdrawApi {

    //提现记录列表
    @POST("api/withdraw/queryPage")
    Observable<ApiResult<List<WithdrawRecord>>> listWithdraws(
            @Body RequestBody params
    );

    //提现配置信息
    @POST("api/withdraw/config/queryInfo")
    Observable<ApiResult<AccountInfo>> getWithdrawConfigInfo();

    //获取提现配置
    @POST("api/withdraw/queryWithdrawConfig")
    Observable<ApiResult<WithdrawSetting>> getWithdrawConfig();

    //申请提现
    @POST("api/withdraw/withdrawApply")
    Observable<ApiResult<WithdrawInfo>> applyWithdraw(
            @Body RequestBody params
    );

    //保存提现配置
    @POST("api/withdraw/config/save")
    Observable<ApiResult<Object>> saveWithdrawConfig(
            @Body RequestBody params
    );
}
