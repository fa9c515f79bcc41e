/*
 * Retrofit endpoints for balances, the accounting list, cash income and transfers. Each call
 * returns a cold Observable, so nothing is sent until it is subscribed.
 */
package app.net.api;

import app.mall.bean.Assets;
import app.mall.bean.Money;
import app.mall.bean.Transaction;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface AccountApi {
    //余额
    @POST("api/mall/account/findAllBalance")
    Observable<ApiResult<List<Assets>>> findAllBalance();

    /**
     * The query fields go in the JSON body, for example one made by RequestParams.build().
     */
    @POST("api/mall/account/findOneBalance")
    Observable<ApiResult<Assets>> findOneBalance(
            @Body RequestBody params
    );

    //账单
    @POST("api/mall/accounting/findList")
    Observable<ApiResult<List<Transaction>>> findAccountingList(
            @Body RequestBody params
    );

    /**
     * Takes no parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("api/mall/account/findCreateCashIncomeForUser")
    Observable<ApiResult<Money>> findCreateCashIncome();

    //创建转账
    @POST("api/mall/reward/transfer/create")
    Observable<ApiResult<Object>> createTransfer(
            @Body RequestBody params
    );


}
