/*
 * Retrofit POSTs for resell goods: the listing, cancelling an entry, and two order lists. Every
 * call takes a JSON body. The two order lists share the ResellOrder type, so only the endpoint
 * path tells them apart.
 */
package app.net.api;

import app.mall.bean.ResellGoods;
import app.mall.bean.ResellOrder;
import app.mall.net.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface ResellApi {

    //获取重销商品列表
    @POST("mobile/mall/resell/list")
    Observable<ApiResult<List<ResellGoods>>> listResell(
            @Body RequestBody params
    );

    //取消重销
    @POST("mobile/mall/resell/cancel")
    Observable<ApiResult<Object>> cancelResell(
            @Body RequestBody params
    );

    //我重销的商品
    @POST("mobile/mall/resell/myResell")
    Observable<ApiResult<List<ResellOrder>>> listMyResell(
            @Body RequestBody params
    );

    //我被重销的商品
    @POST("mobile/mall/resell/myResold")
    Observable<ApiResult<List<ResellOrder>>> listMyResold(
            @Body RequestBody params
    );

}
