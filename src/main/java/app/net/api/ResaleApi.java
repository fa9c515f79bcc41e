/*
 * Two POSTs that take no body. One returns an untyped Object payload and the other returns
 * PriceInfo.
 */
package app.net.api;

import app.mall.bean.PriceInfo;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

public interface ResaleApi {

    //重销支付
    @POST("zhangsan.pc/mall/openResalePay")
    Observable<ApiResult<Object>> openResalePay();

    //获取重销配置信息
    @POST("zhangsan.pc/mall/openResaleConfig")
    Observable<ApiResult<PriceInfo>> getResaleConfig();
}
