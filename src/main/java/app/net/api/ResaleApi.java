package app.net.api;

import app.mall.bean.PriceInfo;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import retrofit2.http.POST;

/**
 * These paths use a different prefix from the other services, but are still relative to the same
 * base URL.
 */
public interface ResaleApi {

    //重销支付
    @POST("zhangsan.pc/mall/openResalePay")
    f_2<ApiResult<Object>> openResalePay();

    //获取重销配置信息
    @POST("zhangsan.pc/mall/openResaleConfig")
    f_2<ApiResult<PriceInfo>> getResaleConfig();
}
