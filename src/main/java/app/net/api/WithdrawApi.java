package app.net.api;

import app.mall.bean.AccountInfo;
import app.mall.bean.WithdrawInfo;
import app.mall.bean.WithdrawRecord;
import app.mall.bean.WithdrawSetting;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * Withdrawal endpoints; the two config calls take no body, while save and apply take JSON.
 */
public interface WithdrawApi {

    //提现记录列表
    @POST("api/withdraw/queryPage")
    f_2<ApiResult<List<WithdrawRecord>>> listWithdraws(
            @Body RequestBody params
    );

    //提现配置信息
    @POST("api/withdraw/config/queryInfo")
    f_2<ApiResult<AccountInfo>> getWithdrawConfigInfo();

    //获取提现配置
    @POST("api/withdraw/queryWithdrawConfig")
    f_2<ApiResult<WithdrawSetting>> getWithdrawConfig();

    //申请提现
    @POST("api/withdraw/withdrawApply")
    f_2<ApiResult<WithdrawInfo>> applyWithdraw(
            @Body RequestBody params
    );

    //保存提现配置
    @POST("api/withdraw/config/save")
    f_2<ApiResult<Object>> saveWithdrawConfig(
            @Body RequestBody params
    );
}
