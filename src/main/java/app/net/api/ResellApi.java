package app.net.api;

import app.mall.bean.ResellGoods;
import app.mall.bean.ResellOrder;
import app.mall.net.ApiResult;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * Resell endpoints under mobile/mall/resell; each takes a JSON body.
 */
public interface ResellApi {

    //获取重销商品列表
    @POST("mobile/mall/resell/list")
    f_2<ApiResult<List<ResellGoods>>> listResell(
            @Body RequestBody params
    );

    //取消重销
    @POST("mobile/mall/resell/cancel")
    f_2<ApiResult<Object>> cancelResell(
            @Body RequestBody params
    );

    //我重销的商品
    @POST("mobile/mall/resell/myResell")
    f_2<ApiResult<List<ResellOrder>>> listMyResell(
            @Body RequestBody params
    );

    //我被重销的商品
    @POST("mobile/mall/resell/myResold")
    f_2<ApiResult<List<ResellOrder>>> listMyResold(
            @Body RequestBody params
    );

}
